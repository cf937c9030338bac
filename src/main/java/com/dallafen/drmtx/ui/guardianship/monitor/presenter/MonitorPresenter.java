/*
 * Connects the monitoring view to MonitorModel, turning each model callback into a view update.
 * Downloads report through a plain Observer and are sorted by target path into JSON or MP3
 * results. Deletion wraps the request in a loading dialog. The hospital-server lookup shows no
 * dialog and routes a fixed set of error codes to a permission handler.
 */
package com.dallafen.drmtx.ui.guardianship.monitor.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BasePresenter;
import com.dl.common.utils.ToastUtil;
import com.dallafen.drmtx.net.response.HospitalServerResponse;
import com.dallafen.drmtx.ui.guardianship.monitor.contract.IMonitorContract;
import com.dallafen.drmtx.ui.guardianship.monitor.model.MonitorModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MonitorPresenter extends BasePresenter<IMonitorContract.View, IMonitorContract.Model> implements IMonitorContract.Presenter {
    @Override
    protected IMonitorContract.Model createModel() {
        return new MonitorModel();
    }


    @Override
    public void downFile(String url, final String path) {
        // onSubscribe and onComplete are empty, so the disposable is not kept and the view is
        // updated only from onNext and onError.
        mModel.downFile(url, path, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                mView.dismissUILoading();
                // The test is on the local target path, not the url or the emitted value: a path
                // ending in record.json goes to onJsonSuccess, while any path without "json", such
                // as audio.mp3, goes to onMp3Success.
                if (path.contains("json")) {
                    mView.onJsonSuccess(s);
                } else {
                    mView.onMp3Success(s);
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.errorDialog(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void deleteGuardianship(int recordId) {
        // The loading dialog opened in onRequestStart is closed in onRequestEnd; server error
        // codes only show their message as a toast.
        mModel.deleteGuardianship(recordId, new BaseDataObserver<Boolean>() {

            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                mView.deleteGuardianship(aBoolean);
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
    public void getHospitalServer(final String deviceNumber) {

        mModel.getHospitalServer(deviceNumber, new BaseDataObserver<HospitalServerResponse>() {

            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(HospitalServerResponse data) {
                mView.getHospitalServer(data);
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
                // Codes 10044 to 10048 inclusive go to onNoPermission with both code and message;
                // any other code shows the message as an error toast.
                if (code == 10044 || code == 10045 || code == 10046 || code == 10047 || code == 10048) {
                    mView.onNoPermission(code, msg);
                }else{
                    ToastUtil.error(msg);
                }
            }

            @Override
            public void onRequestEnd() {

            }
        });
    }


}
