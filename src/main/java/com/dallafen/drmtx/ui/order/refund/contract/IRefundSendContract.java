package com.dallafen.drmtx.ui.order.refund.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BaseNoDataObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.ui.order.bean.ExpressNumberBean;
import com.dallafen.drmtx.ui.order.bean.TransportCompanyBean;

import java.util.List;
import java.util.Map;

/**
 * Contract for shipping returned goods: pick a courier, verify the tracking number, then mark the
 * goods as sent.
 */
public interface IRefundSendContract {
    /**
     * getCompany yields a list and checkNumber a single ExpressNumberBean, while send reports no
     * payload. All arguments are strings, so checkNumber's order of company, number, uid must be
     * kept.
     */
    interface Model extends IModel {
        /**
         * 获取快递公司列表
         *
         * @param orderId
         * @param uid
         * @param observer
         */
        void getCompany(String orderId, String uid, BaseListObserver<TransportCompanyBean> observer);

        /**
         * 验证快递单号
         *
         * @param company
         * @param number
         * @param uid
         * @param observer
         */
        void checkNumber(String company, String number, String uid, BaseDataObserver<ExpressNumberBean> observer);

        /**
         * 已发货
         *
         * @param map
         * @param observer
         */
        void send(Map<String, String> map, BaseNoDataObserver observer);
    }

    /**
     * Each callback answers one presenter call, in the same order as the model methods.
     */
    interface View extends IView {
        /**
         * 设置快递公司列表
         *
         * @param list
         */
        void setCompanyList(List<TransportCompanyBean> list);

        /**
         * 验证快递单号成功
         *
         * @param data
         */
        void checkSuccess(ExpressNumberBean data);

        /**
         * 发货成功回调
         */
        void sendSuccess();
    }

    /**
     * Same calls as the model, minus the observers.
     */
    interface Presenter extends IPresenter<View> {
        /**
         * 获取快递公司列表
         *
         * @param orderId
         * @param uid
         */
        void getCompany(String orderId, String uid);

        /**
         * 验证快递单号
         *
         * @param company
         * @param number
         * @param uid
         */
        void checkNumber(String company, String number, String uid);

        /**
         * 已发货
         *
         * @param map
         */
        void send(Map<String, String> map);
    }
}
