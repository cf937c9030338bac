/*
 * Declares the three roles of the order-creation flow: a Presenter bound to a View calls Model
 * methods, each of which takes an observer, and the View receives the results. Model calls report
 * back asynchronously through that observer. The presenter turns each result into one View
 * callback, so createOrder leads to createSuccess and rentOrder leads to rentSuccess.
 */
package com.dallafen.drmtx.ui.order.create.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.ui.address.bean.AddressBean;
import com.dallafen.drmtx.ui.order.bean.FreightBean;
import com.dallafen.drmtx.ui.order.bean.OrderListBean;
import com.dallafen.drmtx.ui.product.bean.CardBean;
import com.dallafen.drmtx.ui.product.bean.ProductBean;

import java.util.List;
import java.util.Map;

public interface ICreateOrderContract {

    interface View extends IView {


        void setProductList(List<ProductBean> beans);

        /**
         * Receives the integer list returned by the createOrder request, passed through unchanged.
         */
        void createSuccess(List<Integer> beans);

        void checkSuccess(String code);

        /**
         * Receives the custody order id of the rented order, already converted to a string by the
         * presenter.
         */
        void rentSuccess(String json);
        void getCardList(List<CardBean> beans);

        void setDefaultAddress(AddressBean bean);


        void getFreightSuc(FreightBean bean);
    }

    interface Model extends IModel {

        void getProductList(BaseListObserver<ProductBean> observer);

        void getCardList(String userId,String token, BaseListObserver<CardBean> observer);

        // 创建 订单
        void createOrder(String token, String customersId, String custodyProductId,
                         BaseListObserver<Integer> observer);


        // 办理 托管
        void rentOrder(Map<String, String> map,
                   BaseDataObserver<OrderListBean> observer);


        void checkPay(String json, String userId, String token,
                      BaseDataObserver<String> observer);


        /**
         * Fetches the default address; the implementation passes the two strings to the network
         * call in the same positions they arrive in.
         */
        void getDefaultAddress(String userId, String token,
                               BaseDataObserver<AddressBean> observer);


        void getFreight( BaseDataObserver<FreightBean> observer);
    }


    interface Presenter extends IPresenter<View> {

        void getProductList();

        void createOrder(String token, String customersId, String custodyProductId);
        void getCardList(String userId,String token);

        // 办理托管
        void rentOrder( Map<String, String> map);


        void checkPay(String json, String userId, String token);


        void getDefaultAddress(String userId, String token);


        void getFreight();
    }
}
