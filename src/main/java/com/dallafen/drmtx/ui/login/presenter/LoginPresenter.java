/*
 * Forwards each login or verification-code request from the login view to LoginModel and reports
 * the results back to the same view. Every call passes a BaseDataObserver that shows the loading
 * dialog when the request starts and hides it when it ends. A success goes to the view method of
 * the same name, and a token failure goes to onTokenFail. A thrown error opens an error dialog,
 * while a server error code shows only its message as a toast. mView and mModel come from
 * BasePresenter, and the model is built by createModel.
 */
package com.dallafen.drmtx.ui.login.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BasePresenter;
import com.dl.common.utils.ToastUtil;
import com.dallafen.drmtx.net.param.LoginParam;
import com.dallafen.drmtx.net.response.LoginResponse;
import com.dallafen.drmtx.ui.login.contract.ILoginContract;
import com.dallafen.drmtx.ui.login.model.LoginModel;

public class LoginPresenter extends BasePresenter<ILoginContract.View, ILoginContract.Model> implements ILoginContract.Presenter {
    @Override
    protected ILoginContract.Model createModel() {
        // createModel returns a fresh LoginModel, so the presenter has no shared state of its own
        // beyond what BasePresenter keeps.
        return new LoginModel();
    }

    /**
     * Exchanges the one-click login token in param for a login response, which is then handed to
     * the view's authorization method.
     */
    @Override
    public void authorization(LoginParam param) {
        mModel.authorization(param, new BaseDataObserver<LoginResponse>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(LoginResponse loginResponse) {
                mView.authorization(loginResponse);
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

            // The numeric code is dropped; only msg reaches the user, and the view is not told
            // about the failure.
            @Override
            public void onErrorCode(int code, String msg) {
                ToastUtil.error(msg);
            }
        });
    }

    /**
     * Asks for an SMS code for the given phone number; the server's message string goes to the
     * view, which starts the resend countdown.
     */
    @Override
    public void getVerification(String phone) {
        mModel.getVerification(phone, new BaseDataObserver<String>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(String msg) {
                mView.getVerification(msg);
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

    /**
     * Submits the phone number and SMS code in param; the result goes to the view's loginCode.
     */
    @Override
    public void loginCode(LoginParam param) {
        mModel.loginCode(param, new BaseDataObserver<LoginResponse>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(LoginResponse loginResponse) {
                mView.loginCode(loginResponse);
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

    /**
     * Submits the username and password in param; the result goes to the view's loginPwd.
     */
    @Override
    public void loginPwd(LoginParam param) {
        mModel.loginPwd(param, new BaseDataObserver<LoginResponse>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(LoginResponse loginResponse) {
                mView.loginPwd(loginResponse);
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

            // The same toast-only handling as the other calls, so a rejected password gets no view
            // callback.
            @Override
            public void onErrorCode(int code, String msg) {
                ToastUtil.error(msg);
            }
        });
    }
}
