package com.dallafen.drmtx.ui.order.fragment.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver2;
import com.dl.common.base.BaseNoDataObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.ui.order.bean.OrderListBean;
import com.dallafen.drmtx.ui.order.bean.OrderSignBean;

import java.util.List;
import java.util.Map;

/**
 * Groups the view, model and presenter roles of the order item screen, so each side depends only
 * on these interfaces.
 */
public interface IOrderItemContract {
    interface View extends IView {
        /**
         * Receives one page of orders together with the total page count, which the view can use
         * to decide whether more pages remain.
         */
        void setOrderList(List<OrderListBean> orderBeans, int totalPage);

        void updateSuccess();

        /**
         * 查询订单是否支付
         *
         * @param data
         */
        void checkSuccess(String data);

        /**
         * 查询是否签署协议
         *
         * @param orderSignBean
         */
        void checkAgreementSuccess(OrderSignBean orderSignBean);
    }

    /**
     * Model methods return nothing; results and errors arrive only through the observer passed in.
     */
    interface Model extends IModel {
        void getOrderList(Map<String, String> params, BaseListObserver2<OrderListBean> baseObserver);

        void updateStatus(Map<String, String> params, BaseNoDataObserver baseObserver);

        /**
         * 查询订单是否支付
         *
         * @param token        token
         * @param userId       用户id
         * @param orderId      订单号
         * @param dataObserver
         */
        void checkPay(String token, String userId, String orderId, BaseDataObserver<String> dataObserver);

        /**
         * 查询是否需要签订协议
         *
         * @param token        token
         * @param userId       用户id
         * @param orderId      订单号
         * @param dataObserver
         */
        void checkAgreement(String token, String userId, String orderId, BaseDataObserver<OrderSignBean> dataObserver);
    }

    /**
     * Mirrors the model methods without observers, because the presenter builds them and forwards
     * results to the View.
     */
    interface Presenter extends IPresenter<IOrderItemContract.View> {
        void getOrderList(Map<String, String> params);

        void updateStatus(Map<String, String> params);

        /**
         * 查询订单是否支付
         *
         * @param token     token
         * @param userId    用户id
         * @param orderId   订单号
         */
        void checkPay(String token, String userId, String orderId);

        /**
         * 查询是否需要签订协议
         *
         * @param token     token
         * @param userId    用户id
         * @param orderId   订单号
         */
        void checkAgreement(String token, String userId, String orderId);
    }
}
