package com.dallafen.drmtx.ui.order.refund.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseNoDataObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.ui.order.bean.OrderDetailBean;

import java.util.Map;

/**
 * Contract for the return detail screen: load the order, withdraw the request, and confirm or
 * reject receipt.
 */
public interface IRefundDetailContract {
    /**
     * Mind the argument order. getOrderDetail takes orderId, uid, orderType, while cancel takes
     * refundId, uid, orderId. All are strings, so a swap still compiles.
     */
    interface Model extends IModel {
        /**
         * 获取申请退货的订单详情
         *
         * @param orderId
         * @param uid
         * @param orderType
         * @param observer
         */
        void getOrderDetail(String orderId, String uid, String orderType, BaseDataObserver<OrderDetailBean> observer);

        /**
         * 撤销退货申请
         *
         * @param refundId
         * @param uid
         * @param orderId
         * @param observer
         */
        void cancel(String refundId, String uid, String orderId, BaseNoDataObserver observer);

        /**
         * 确认收货/拒绝收货
         *
         * @param map
         * @param observer
         */
        void updateStatus(Map<String, String> map, BaseNoDataObserver observer);
    }

    /**
     * Each callback answers one presenter call: setOrderDetail, cancelSuccess and updateSuccess.
     */
    interface View extends IView {
        /**
         * 获取订单详情成功回调
         *
         * @param data
         */
        void setOrderDetail(OrderDetailBean data);

        /**
         * 撤销退货申请成功
         */
        void cancelSuccess();

        /**
         * 确认收货/拒绝收货成功
         */
        void updateSuccess();
    }

    /**
     * updateStatus serves both confirm and reject receipt, and the map carries which one.
     */
    interface Presenter extends IPresenter<View> {
        /**
         * 获取申请退货的订单详情
         *
         * @param orderId
         * @param uid
         * @param orderType
         */
        void getOrderDetail(String orderId, String uid, String orderType);

        /**
         * 撤销退货申请
         *
         * @param refundId
         * @param uid
         * @param orderId
         */
        void cancel(String refundId, String uid, String orderId);

        /**
         * 确认收货/拒绝收货
         *
         * @param map
         */
        void updateStatus(Map<String, String> map);
    }
}
