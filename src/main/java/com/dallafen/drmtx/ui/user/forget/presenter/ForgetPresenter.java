/*
 * Connects the forgot-password view to ForgetModel, which createModel supplies. Both actions pass
 * an observer that shows a loading dialog when the request starts and hides it when the request
 * ends. On success it calls the matching view method with no data, and it hands any failure to the
 * view's error dialog.
 */
package com.dallafen.drmtx.ui.user.forget.presenter;

import com.dl.common.base.BaseNoDataObserver;
import com.dl.common.base.BasePresenter;
import com.dl.common.bean.NoDataModel;
import com.dallafen.drmtx.ui.user.forget.contract.IForgetContract;
import com.dallafen.drmtx.ui.user.forget.model.ForgetModel;

import java.util.Map;

/**
 * 忘记密码Presenter层
 */
public class ForgetPresenter extends BasePresenter<IForgetContract.View, IForgetContract.Model> implements IForgetContract.Presenter {
    @Override
    protected IForgetContract.Model createModel() {
        return new ForgetModel();
    }

    @Override
    public void sendSms(String phone) {
        mModel.sendSms(phone, new BaseNoDataObserver() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(NoDataModel noDataModel) {
                mView.sendSuccess();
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
    public void resetPassword(Map<String, String> map) {
        // The map is passed through unchanged, so the caller decides its keys and values.
        mModel.resetPassword(map, new BaseNoDataObserver() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(NoDataModel noDataModel) {
                mView.resetSuccess();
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
}
