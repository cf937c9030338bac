/*
 * Connects the upload view to MonitorUploadModel for the two upload calls. Both methods follow one
 * pattern: a loading dialog opens on request start and closes on request end, success passes the
 * response straight to the matching view method, a token failure goes to onTokenFail, a thrown
 * error to an error dialog, and any server error code to an error toast.
 */
package com.dallafen.drmtx.ui.guardianship.monitor.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BasePresenter;
import com.dl.common.utils.ToastUtil;
import com.dallafen.drmtx.net.param.GuardianshipUploadParam;
import com.dallafen.drmtx.net.response.UploadSuccessResponse;
import com.dallafen.drmtx.ui.guardianship.monitor.contract.IMonitorUploadContract;
import com.dallafen.drmtx.ui.guardianship.monitor.model.MonitorUploadModel;

import java.util.List;

import okhttp3.MultipartBody;

public class MonitorUploadPresenter extends BasePresenter<IMonitorUploadContract.View, IMonitorUploadContract.Model> implements IMonitorUploadContract.Presenter {
    @Override
    protected IMonitorUploadContract.Model createModel() {
        return new MonitorUploadModel();
    }

    @Override
    public void uploadRecord(GuardianshipUploadParam param) {
        mModel.uploadRecord(param, new BaseDataObserver<Boolean>() {

            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                // The Boolean from the server is forwarded unchanged, so the view decides what a
                // false result means.
                mView.uploadRecord(aBoolean);
            }

            @Override
            public void onRequestEnd() {
                mView.dismissDialogLoading();
            }

            @Override
            public void onTokenFail() {
                mView.onTokenFail();
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                ToastUtil.error(msg);
            }
        });
    }

    @Override
    public void uploadFetalFile(List<MultipartBody.Part> fileList) {
        // The parts list is passed through as the caller built it; this presenter neither reads
        // nor changes it.
        mModel.uploadFetalFile(fileList, new BaseDataObserver<UploadSuccessResponse>() {

            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(UploadSuccessResponse data) {
                mView.uploadFetalFile(data);
            }

            @Override
            public void onRequestEnd() {
                mView.dismissDialogLoading();
            }

            @Override
            public void onTokenFail() {
                mView.onTokenFail();
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                // The code is ignored here; only the message reaches the user.
                ToastUtil.error(msg);
            }
        });
    }


}
