/*
 * Drives the monitor detail screen: each method asks the model from createModel to start one
 * request and supplies an observer that turns the outcome into view calls. These calls are loading
 * indicators, data callbacks or error dialogs. Plain RxJava observers show loading in onSubscribe
 * and handle results in onNext and onError. BaseDataObserver ones use onSuccess, onFailure and the
 * onRequestStart and onRequestEnd hooks. mView and mModel come from BasePresenter, and every
 * callback uses mView without a null check.
 */
package com.dallafen.drmtx.ui.monitor.detail.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BasePresenter;
import com.dallafen.drmtx.ui.home.bean.TipBean;
import com.dallafen.drmtx.ui.home_monitor.bean.DelayTimeBean;
import com.dallafen.drmtx.ui.inner.recard_active.bean.CardVolumesBean;
import com.dallafen.drmtx.ui.monitor.bean.MonitorDetailBean;
import com.dallafen.drmtx.ui.monitor.detail.contract.IMonitorDetailContract;
import com.dallafen.drmtx.ui.monitor.detail.model.MonitorDetailModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MonitorDetailPresenter extends BasePresenter<IMonitorDetailContract.View, IMonitorDetailContract.Model> implements IMonitorDetailContract.Presenter {


    /**
     * Called by BasePresenter to obtain mModel; returning another Model implementation swaps the
     * data source without changing the callbacks below.
     */
    @Override
    protected IMonitorDetailContract.Model createModel() {
        return new MonitorDetailModel();
    }

    @Override
    public void getRecordDetail(String vId) {
        // UI loading begins as soon as the request is subscribed; the view then gets either the
        // detail bean or errorUI.
        mModel.getRecordDetail(vId, new Observer<MonitorDetailBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showUILoading();
            }

            @Override
            public void onNext(MonitorDetailBean bn) {
                mView.setRecordDetail(bn);
            }

            @Override
            public void onError(Throwable e) {
                mView.errorUI();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void downFile(final String url, final String filePath) {
        mModel.downFile(url, filePath, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String path) {
                mView.dismissUILoading();
                // Chooses the callback from the requested filePath, not the returned path. For
                // example, "cache/a.json" goes to onJsonSuccess and "cache/a.mp3" to onMp3Success.
                // "json" anywhere in the path, including a folder name, also selects the JSON
                // branch.
                if (filePath.contains("json")) {
                    mView.onJsonSuccess(path);
                } else {
                    mView.onMp3Success(path);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any download or save failure, including one thrown while writing the file,
                // arrives here as a dialog.
                mView.errorDialog(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getCardVolumes(String uid, String token) {
        // No loading indicator is tied to this request; the view only sees the volumes bean or an
        // error dialog.
        mModel.getCardVolumes(uid, token, new BaseDataObserver<CardVolumesBean>() {
            @Override
            public void onSuccess(CardVolumesBean volumesBean) {
                mView.getCardVolumes(volumesBean);
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }
        });
    }

    @Override
    public void getDelayTime(String uid) {
        mModel.getDelayTime(uid, new Observer<DelayTimeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The dialog loading shown here is dismissed in both onNext and onError, each time
                // before the result or error reaches the view.
                mView.showDialogLoading();
            }

            @Override
            public void onNext(DelayTimeBean delayTimeBean) {
                mView.dismissDialogLoading();
                mView.setDelay(delayTimeBean);
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissDialogLoading();
                mView.errorDialog(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getTip() {
        // The tip request shows no loading state; a failure still raises an error dialog.
        mModel.getTip(new BaseDataObserver<TipBean>() {
            @Override
            public void onSuccess(TipBean tipBean) {
                mView.setTip(tipBean);
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }
        });

    }

    @Override
    public void getUserVarCanUpload(String vvAmount, String version, String ctype, String orgid, String accmanageid) {
        mModel.getUserVarCanUpload(vvAmount, version, ctype, orgid, accmanageid, new BaseDataObserver<String>() {
            // A failed request is shown as a network error; a server error code reaches the view
            // through onErrorCode.
            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }

            @Override
            public void onRequestStart() {
                // Loading follows the BaseDataObserver request start and end hooks, so it is
                // dismissed in onRequestEnd rather than in each result callback.
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(String json) {
                mView.getUserVarCanUpload(json);
            }

            @Override
            public void onErrorCode(String errorCode, String msg) {
                // The base handling for the error code runs first, then the view is told that the
                // check failed.
                super.onErrorCode(errorCode, msg);
                mView.getUserVarCanUploadError();
            }

            @Override
            public void onRequestEnd() {
                mView.dismissDialogLoading();
            }
        });
    }
}
