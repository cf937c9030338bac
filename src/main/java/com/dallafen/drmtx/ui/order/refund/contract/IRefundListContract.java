package com.dallafen.drmtx.ui.order.refund.contract;

import com.dl.common.base.BaseListObserver2;
import com.dl.common.base.BaseNoDataObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.ui.order.bean.OrderListBean;

import java.util.List;
import java.util.Map;

/**
 * Contract for the return order list, with withdraw and reject actions per item.
 */
public interface IRefundListContract {
    /**
     * Here cancel's third argument is a remark, while in the detail contract it is an orderId.
     * Both are strings, so mixing them up still compiles. The list arrives through
     * BaseListObserver2.
     */
    interface Model extends IModel {
        /**
         * 获取退货订单列表
         *
         * @param map
         * @param observer
         */
        void getOrderList(Map<String, String> map, BaseListObserver2<OrderListBean> observer);

        /**
         * 撤销退货申请
         *
         * @param refundId
         * @param uid
         * @param remark
         * @param observer
         */
        void cancel(String refundId, String uid, String remark, BaseNoDataObserver observer);

        /**
         * 拒绝退货
         *
         * @param map
         * @param observer
         */
        void updateStatus(Map<String, String> map, BaseNoDataObserver observer);
    }

    /**
     * setOrderList passes a separate size alongside the list.
     */
    interface View extends IView {
        /**
         * 设置订单列表
         *
         * @param list
         */
        void setOrderList(List<OrderListBean> list,int size);

        /**
         * 撤销退货申请成功回调
         */
        void cancelSuccess();

        /**
         * 拒绝退货成功回调
         */
        void updateSuccess();
    }

    /**
     * Mirrors the model calls without observers; the results map to the three View callbacks.
     */
    interface Presenter extends IPresenter<View> {
        /**
         * 获取退货订单列表
         *
         * @param map
         */
        void getOrderList(Map<String, String> map);

        /**
         * 撤销退货申请
         *
         * @param refundId
         * @param uid
         * @param remark
         */
        void cancel(String refundId, String uid, String remark);

        /**
         * 拒绝退货
         *
         * @param map
         */
        void updateStatus(Map<String, String> map);
    }
}
