/*
 * Handles the password change screen with two requests: requesting verification for a phone number
 * and sending the new password data. Both show the loading dialog at start and dismiss it at end,
 * send success data to the matching view method, and route token failure, exceptions and server
 * error codes to onTokenFail, errorDialog and a toast.
 */
package com.dallafen.drmtx.ui.my.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BasePresenter;
import com.dl.common.utils.ToastUtil;
import com.dallafen.drmtx.net.param.UpdataPwdParam;
import com.dallafen.drmtx.ui.my.contract.IUpdataPwdContract;
import com.dallafen.drmtx.ui.my.model.UpdataPwdModel;

public class UpdataPwdPresenter extends BasePresenter<IUpdataPwdContract.View, IUpdataPwdContract.Model> implements IUpdataPwdContract.Presenter {
    @Override
    protected IUpdataPwdContract.Model createModel() {
        // Overrides the base hook with an UpdataPwdModel.
        return new UpdataPwdModel();
    }

    @Override
    public void getVerification(String phone) {
        // Same flow as the verification request on the settings screen; the string result is
        // forwarded to getVerification unchanged.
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

    /**
     * Sends the UpdataPwdParam; the Boolean result goes to the view's updatePassword.
     */
    @Override
    public void updatePassword(UpdataPwdParam updataPwdParam) {
        mModel.updatePassword(updataPwdParam, new BaseDataObserver<Boolean>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(Boolean data) {
                mView.updatePassword(data);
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
                // Only msg is toasted; errorCode is ignored and no view method is called, so the
                // view gets no callback when the server rejects the change with an error code.
                ToastUtil.error(msg);
            }
        });
    }
}
