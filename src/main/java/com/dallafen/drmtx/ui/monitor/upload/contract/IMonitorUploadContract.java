/*
 * Defines the three roles of an upload feature: the Presenter passes each request to the Model,
 * the Model reports through an observer the Presenter supplies, and the Presenter then calls the
 * View. Each request has a matching View result: uploadFile leads to uploadFileSuccess, uploadData
 * to uploadSuccess, getDelayTime to setDelay, and getCardVolumes to the View's getCardVolumes.
 */
package com.dallafen.drmtx.ui.monitor.upload.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseNoDataObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.ui.home_monitor.bean.DelayTimeBean;
import com.dallafen.drmtx.ui.inner.recard_active.bean.CardVolumesBean;
import com.dallafen.drmtx.net.response.UploadSuccessResponse;

import io.reactivex.Observer;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public interface IMonitorUploadContract {
    interface View extends IView {

        void uploadFileSuccess(UploadSuccessResponse bean);

        void setDelay(DelayTimeBean bean);

        void uploadSuccess();

        void getCardVolumes(CardVolumesBean cardVolumesBean);

        void dismissWait();

        void showWait();
    }

    interface Model extends IModel {
        void uploadFile(Map<String, String> params, List<MultipartBody.Part> parts, BaseDataObserver<UploadSuccessResponse> dataObserver);

        void uploadData(Map<String, String> params, BaseNoDataObserver noDataObserver);

        /**
         * Unlike the other model calls, this takes a plain RxJava Observer, so callers handle
         * onSubscribe, onNext and onError directly rather than the base observer hooks.
         */
        void getDelayTime(String uid, Observer<DelayTimeBean> observer);

        void getCardVolumes(String uid, String token, BaseDataObserver<CardVolumesBean> dataObserver);
    }

    interface Presenter extends IPresenter<View> {

        void uploadFile(Map<String, String> params, List<MultipartBody.Part> parts);

        void uploadData(Map<String, String> params);

        void getDelayTime(String uid);

        void getCardVolumes(String uid, String token);
    }

}
