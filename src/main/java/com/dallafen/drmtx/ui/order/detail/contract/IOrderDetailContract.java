/*
 * Declares the three roles of the order detail screen. The Model issues the requests and reports
 * through observers, the View receives results, and the Presenter is what the screen calls. Each
 * Presenter method has a Model method of the same name and a View success callback: getOrderDetail
 * pairs with setOrderDetail, updateStatus with updateSuccess, checkPay with checkSuccess, and
 * checkAgreement with checkAgreementSuccess.
 */
package com.dallafen.drmtx.ui.order.detail.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseNoDataObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.ui.order.bean.OrderDetailBean;
import com.dallafen.drmtx.ui.order.bean.OrderSignBean;

import java.util.Map;

public interface IOrderDetailContract {

    interface Model extends IModel {
        void getOrderDetail(String token, String userId, String id, BaseDataObserver<OrderDetailBean> observer);

        /**
         * Unlike the other three requests, the status update takes its parameters as a free-form
         * map instead of token, user id and order id.
         */
        void updateStatus(Map<String, String> map, BaseNoDataObserver observer);

        void checkPay(String token, String userId, String id, BaseDataObserver<String> observer);

        void checkAgreement(String token, String userId, String id, BaseDataObserver<OrderSignBean> observer);
    }

    interface View extends IView {
        void setOrderDetail(OrderDetailBean orderDetailBean);

        void updateSuccess();

        void checkSuccess(String url);

        void checkAgreementSuccess(OrderSignBean bean);
    }

    interface Presenter extends IPresenter<View> {
        void getOrderDetail(String token, String userId, String orderId);

        void updateStatus(Map<String, String> map);

        void checkPay(String token, String userId, String orderId);

        void checkAgreement(String token, String userId, String orderId);
    }

}
