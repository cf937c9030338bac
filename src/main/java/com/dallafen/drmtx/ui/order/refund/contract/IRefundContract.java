/*
 * Declares the roles for a return request. The presenter submits a first or a repeat refund form
 * as a string map and uploads files. The model runs each call through an observer. The view has
 * callbacks only for a successful refund and for a finished upload with its result list.
 */
package com.dallafen.drmtx.ui.order.refund.contract;

import com.dl.common.base.BaseNoDataObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;

import io.reactivex.Observer;

import java.util.List;
import java.util.Map;

public interface IRefundContract {
    /**
     * The refund calls report no data. Upload reports a list of strings through a plain RxJava
     * Observer instead of a base observer.
     */
    interface Model extends IModel {
        /**
         * 退货首次申请
         *
         * @param map
         * @param observer
         */
        void refund(Map<String, String> map, BaseNoDataObserver observer);

        /**
         * 退货再次申请
         *
         * @param map
         * @param observer
         */
        void refundAgain(Map<String, String> map, BaseNoDataObserver observer);

        /**
         * 上传文件
         *
         * @param list
         */
        void upload(List<String> list, String type, String bucket, String region, Observer<List<String>> observer);
    }

    interface View extends IView {
        /**
         * 申请退货成功
         */
        void refundSuccess();

        /**
         * 上传文件成功
         * @param list
         */
        void uploadSuccess(List<String> list);
    }

    /**
     * Mirrors the model without observers, so the presenter owns the callbacks.
     */
    interface Presenter extends IPresenter<View> {
        /**
         * 退货首次申请
         *
         * @param map
         */
        void refund(Map<String, String> map);

        /**
         * 退货再次申请
         *
         * @param map
         */
        void refundAgain(Map<String, String> map);

        /**
         * 上传文件
         *
         * @param list
         */
        void upload(List<String> list, String type, String bucket, String region);
    }
}
