/*
 * Connects the monitor view to its model by handing the model an observer for each request. The
 * observer shows a loading dialog when the request starts and hides it when the request ends. It
 * forwards the result to the matching view method and routes failures to the view's error dialog.
 */
package com.dallafen.drmtx.ui.monitor.monitor.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BasePresenter;
import com.dallafen.drmtx.ui.monitor.monitor.contract.IMonitorContract;
import com.dallafen.drmtx.ui.monitor.monitor.model.MonitorModel;

public class MonitorPresenter extends BasePresenter<IMonitorContract.View, IMonitorContract.Model> implements IMonitorContract.Presenter {

    @Override
    protected IMonitorContract.Model createModel() {
        return new MonitorModel();
    }

    @Override
    public void getServiceTime() {
        // The time string is passed to the view unchanged; no parsing happens here.
        mModel.getServiceTime(new BaseDataObserver<String>() {

            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(String timeStr) {
                mView.getServiceTimeSuc(timeStr);
            }

            @Override
            public void onRequestEnd() {
                mView.dismissDialogLoading();
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }
        });
    }

    @Override
    public void getUserVarCanUpload(String uid, String accessToken, String type, String monitorId, String monitor) {

        mModel.getUserVarCanUpload(uid, accessToken, type, monitorId, monitor,
                new BaseDataObserver<String>() {

                    @Override
                    public void onRequestStart() {
                        mView.showDialogLoading();
                    }

                    @Override
                    public void onSuccess(String data) {
                        // The raw result string goes to the view, which is left to interpret it.
                        mView.getUserVarCanUpload(data);
                    }

                    @Override
                    public void onRequestEnd() {
                        mView.dismissDialogLoading();
                    }

                    // Failures go to the view's error dialog. Server error codes reach the view
                    // through onErrorCode.
                    @Override
                    public void onFailure(Throwable e) {
                        mView.errorDialog(e);
                    }

                    @Override
                    public void onErrorCode(String errCode, String msg) {
                        // The base handling runs first; then the view gets the code and message,
                        // so it can react to a server error code separately from the generic error
                        // dialog used for failures.
                        super.onErrorCode(errCode, msg);
                        mView.getUserVarCanUploadError(errCode, msg);
                    }
                });
    }
}
