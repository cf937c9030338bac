/*
 * Defines the MVP contract for the monitoring screen: the View receives hospital-server info, a
 * no-permission notice, downloaded JSON or MP3 paths and a delete result, the Model issues the
 * matching network calls, and the Presenter takes plain arguments and bridges the two.
 */
package com.dallafen.drmtx.ui.guardianship.monitor.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.net.response.HospitalServerResponse;

import io.reactivex.Observer;

/**
 * 监护契约类
 */
public interface IMonitorContract {

    interface View extends IView {
        void onNoPermission(int code, String msg);

        void getHospitalServer(HospitalServerResponse data);

        void onJsonSuccess(String path);

        void onMp3Success(String path);

        void deleteGuardianship(Boolean aBoolean);
    }

    interface Model extends IModel {
        void getHospitalServer(String deviceNumber, BaseDataObserver<HospitalServerResponse> callback);

        /**
         * The saved file's local path comes back through a plain RxJava Observer, not a
         * BaseDataObserver.
         */
        void downFile(String url, String path, Observer<String> dataObserver);

        void deleteGuardianship(int recordId, BaseDataObserver<Boolean> observer);
    }

    interface Presenter extends IPresenter<IMonitorContract.View> {
        void getHospitalServer(String deviceNumber);

        void downFile(String url, String path);

        void deleteGuardianship(int recordId);
    }


}
