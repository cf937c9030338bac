/*
 * Connects the home monitoring screen's view to its model. Each public method passes its arguments
 * to the matching model call along with an anonymous callback, and that callback sends the outcome
 * back to the view. The delay-time, user and upload-check requests wrap the call in a loading
 * dialog. The card, notarize-log and tip requests update the view without showing one. mView and
 * mModel come from BasePresenter, which gets its model from createModel.
 */
package com.dallafen.drmtx.ui.home_monitor.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BasePresenter;
import com.dallafen.drmtx.ui.home.bean.TipBean;
import com.dallafen.drmtx.ui.home_monitor.bean.DelayTimeBean;
import com.dallafen.drmtx.ui.home_monitor.contract.IHomeMonitorContract;
import com.dallafen.drmtx.ui.home_monitor.model.HomeMonitorModel;
import com.dallafen.drmtx.ui.inner.recard_active.bean.CardVolumesBean;
import com.dallafen.drmtx.ui.user.bean.UserBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class HomeMonitorPresenter extends BasePresenter<IHomeMonitorContract.View, IHomeMonitorContract.Model> implements IHomeMonitorContract.Presenter {
    @Override
    protected IHomeMonitorContract.Model createModel() {
        return new HomeMonitorModel();
    }

    @Override
    public void getDelayTime(String uid) {
        // A plain RxJava Observer has no single end hook, so the loading dialog is dismissed in
        // both onNext and onError before the data or error reaches the view.
        mModel.getDelayTime(uid, new Observer<DelayTimeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showDialogLoading();
            }

            @Override
            public void onNext(DelayTimeBean data) {
                mView.dismissDialogLoading();
                mView.setDelay(data);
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
    public void getUser(String member_id, String token) {
        // BaseDataObserver brackets the request, so the dialog is shown in onRequestStart and
        // dismissed in onRequestEnd rather than in onSuccess or onFailure.
        mModel.getUser(member_id, token, new BaseDataObserver<UserBean>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(UserBean bean) {
                mView.setUserInfo(bean);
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
    public void getCardVolumes(String uid, String token) {
        // Loads without a loading dialog; on success the bean goes to the view's getCardVolumes,
        // and on failure the view shows an error dialog.
        mModel.getCardVolumes(uid, token, new BaseDataObserver<CardVolumesBean>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(CardVolumesBean bean) {
                mView.getCardVolumes(bean);
            }
            @Override
            public void onRequestEnd() {

            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }
        });
    }

    @Override
    public void insertUserNotarizeLog(String vref_name, String macId) {
        // The server's message string is passed straight to the view on success; a failure
        // triggers no view call.
        mModel.insertUserNotarizeLog(vref_name, macId, new BaseDataObserver<String>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String msg) {
                mView.insertUserNotarizeLog(msg);
            }

            @Override
            public void onRequestEnd() {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    @Override
    public void getTip() {
        // Fetches the tip with no loading dialog and shows an error dialog on failure.
        mModel.getTip(new BaseDataObserver<TipBean>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(TipBean bean) {
                mView.setTip(bean);
            }

            @Override
            public void onRequestEnd() {

            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }
        });
    }

    @Override
    public void getUserVarCanUpload(String member_id, String varname, String servicetime, String endtime, String token) {
        // The result reaches the view only through onErrorCode; a successful response body and a
        // plain failure trigger no view call beyond closing the dialog.
        mModel.getUserVarCanUpload(member_id,varname,servicetime,endtime, token, new BaseDataObserver<String>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onRequestEnd() {
                mView.dismissDialogLoading();
            }

            @Override
            public void onFailure(Throwable e) {

            }

            @Override
            public void onErrorCode(String code, String msg) {
                // Runs BaseDataObserver's own handling of the error code first, then tells the
                // view that the upload check was refused.
                super.onErrorCode(code, msg);
                mView.getUserVarCanUploadError();
            }
        });
    }
}
