/*
 * Declares the MVP contract for uploading a monitoring session: the Presenter accepts a record
 * parameter or a list of multipart file parts, hands each to the Model's network call with an
 * observer, and the View receives the Boolean record result or the file-upload response.
 */
package com.dallafen.drmtx.ui.guardianship.monitor.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.net.param.GuardianshipUploadParam;
import com.dallafen.drmtx.net.response.UploadSuccessResponse;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * 监护契约类
 */
public interface IMonitorUploadContract {

    interface View extends IView {

        void uploadRecord(Boolean aBoolean);

        void uploadFetalFile(UploadSuccessResponse result);
    }

    interface Model extends IModel {

        void uploadRecord(GuardianshipUploadParam param, BaseDataObserver<Boolean> callback);

        void uploadFetalFile(List<MultipartBody.Part> fileList, BaseDataObserver<UploadSuccessResponse> observer);
    }

    interface Presenter extends IPresenter<IMonitorUploadContract.View> {

        void uploadRecord(GuardianshipUploadParam param);

        void uploadFetalFile(List<MultipartBody.Part> fileList);
    }


}
