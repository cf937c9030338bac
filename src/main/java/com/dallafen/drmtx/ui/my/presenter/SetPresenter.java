/*
 * Serves the settings screen with four account requests: logging out, requesting verification for
 * a phone number, unregistering the account and fetching version information. Each method hands
 * the model an observer that shows the loading dialog at start and dismisses it at end, then
 * forwards the result to the view method of the same name. Token failure, exceptions and server
 * error codes are reported through onTokenFail, errorDialog and a toast. The presenter keeps no
 * state between calls, so any ordering of these requests is left to the view.
 */
package com.dallafen.drmtx.ui.my.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BasePresenter;
import com.dl.common.utils.ToastUtil;
import com.dallafen.drmtx.net.param.LogoutParam;
import com.dallafen.drmtx.net.response.VersionResponse;
import com.dallafen.drmtx.ui.my.contract.ISetContract;
import com.dallafen.drmtx.ui.my.model.SetModel;

/**
 * 设置
 *
 */

public class SetPresenter extends BasePresenter<ISetContract.View, ISetContract.Model> implements ISetContract.Presenter {
    @Override
    protected ISetContract.Model createModel() {
        // Overrides the base hook with a SetModel.
        return new SetModel();
    }

    @Override
    public void logout() {
        // A false result arrives through onSuccess just like true, so telling them apart is up to
        // the view's logout.
        mModel.logout(new BaseDataObserver<Boolean>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(Boolean data) {
                mView.logout(data);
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
            public void onErrorCode(int errorCode, String msg) {
                ToastUtil.error(msg);
            }
        });
    }

    @Override
    public void getVerification(String phone) {
        // The phone string is passed on unchecked; an empty or malformed number is left to the
        // server, and its rejection, if reported as an error code, is shown only as a toast.
        mModel.getVerification(phone, new BaseDataObserver<String>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(String data) {
                mView.getVerification(data);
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
            public void onErrorCode(int errorCode, String msg) {
                ToastUtil.error(msg);
            }
        });
    }

    @Override
    public void unregister(LogoutParam param) {
        // Typed as Object because the result is only forwarded; the view's unregister receives
        // whatever the observer delivers, unchanged.
        mModel.unregister(param, new BaseDataObserver<Object>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(Object data) {
                mView.unregister(data);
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
            public void onErrorCode(int errorCode, String msg) {
                ToastUtil.error(msg);
            }
        });
    }

    @Override
    public void getVersion() {
        // The VersionResponse goes to getVersion unchanged; no comparison with the installed
        // version is made here.
        mModel.getVersion(new BaseDataObserver<VersionResponse>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(VersionResponse data) {
                mView.getVersion(data);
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
            public void onErrorCode(int errorCode, String msg) {
                ToastUtil.error(msg);
            }
        });
    }
}
