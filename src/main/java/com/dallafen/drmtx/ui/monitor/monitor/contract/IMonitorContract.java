/*
 * Declares the three roles of the monitor screen. The model issues the server-time and
 * upload-permission requests. The presenter calls the model and relays the results. The view
 * receives the success string or, for the upload check, an error code and message.
 */
package com.dallafen.drmtx.ui.monitor.monitor.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;

public interface IMonitorContract {

    interface Model extends IModel {
        void getServiceTime(BaseDataObserver<String> baseDataObserver);
        void getUserVarCanUpload(String uid, String accessToken,
                                 String type, String monitorId, String monitor,
                                 BaseDataObserver<String> baseDataObserver);
    }

    interface View extends IView {
        void getServiceTimeSuc(String timeStr);
        void getUserVarCanUpload(String result);
        void getUserVarCanUploadError(String code, String message);
    }

    interface Presenter extends IPresenter<View> {
        void getServiceTime();
        void getUserVarCanUpload(String uid, String accessToken,
                                 String type, String monitorId, String monitor);
    }
}
