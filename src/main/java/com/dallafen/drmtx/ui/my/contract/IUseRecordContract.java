/*
 * Declares the contract for the usage record screen, which covers listing orders, loading one
 * order's details and fetching the agreements available to sign. Presenter methods take a param
 * object. The Model adds a list or single-item observer, and View gets the matching result.
 */
package com.dallafen.drmtx.ui.my.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.net.param.AgreementParam;
import com.dallafen.drmtx.net.param.OrderParam;
import com.dallafen.drmtx.net.response.AgreementResponse;
import com.dallafen.drmtx.net.response.OrderResponse;

import java.util.List;

public interface IUseRecordContract {
    interface View extends IView {
        void getOrderList (List<OrderResponse> entity);

        void getOrderDetails(OrderResponse entity);

        /**
         * Agreements come back as a single AgreementResponse, not as a list.
         */
        void getAgreements(AgreementResponse entity);
    }


    interface Presenter extends IPresenter<View> {
        //获取订单列表
        void getOrderList (OrderParam params);
        //获取订单详情
        void getOrderDetails(OrderParam params);
        //获取可签协议
        void getAgreements(AgreementParam params);
    }


    interface Model extends IModel {

        /**
         * Only the order list uses a BaseListObserver. getOrderDetails takes the same OrderParam
         * type but receives one OrderResponse.
         */
        void getOrderList(OrderParam params, BaseListObserver<OrderResponse> baseObserver);

        void getOrderDetails(OrderParam params, BaseDataObserver<OrderResponse> baseObserver);

        void getAgreements(AgreementParam params, BaseDataObserver<AgreementResponse> baseObserver);

    }

}
