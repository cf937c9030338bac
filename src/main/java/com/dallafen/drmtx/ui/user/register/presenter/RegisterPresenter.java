/*
 * Connects the register screen to its model. Each presenter call forwards its arguments to the
 * RegisterModel together with an anonymous BaseNoDataObserver. That observer shows a loading
 * dialog when the request starts and hides it when it ends. It turns success into the matching
 * View callback (sendSuccess, verifySuccess or registerSuccess) and passes any failure to
 * errorDialog. No state is kept between calls, so each request stands on its own.
 */
package com.dallafen.drmtx.ui.user.register.presenter;

import com.dl.common.base.BaseNoDataObserver;
import com.dl.common.base.BasePresenter;
import com.dl.common.bean.NoDataModel;
import com.dallafen.drmtx.ui.user.register.contract.IRegisterContract;
import com.dallafen.drmtx.ui.user.register.model.RegisterModel;

import java.util.Map;

public class RegisterPresenter extends BasePresenter<IRegisterContract.View, IRegisterContract.Model> implements IRegisterContract.Presenter {

    /**
     * Returns a new RegisterModel on each call; the request methods below reach their model
     * through mModel.
     */
    @Override
    protected IRegisterContract.Model createModel() {
        return new RegisterModel();
    }

    @Override
    public void sendSms(String phone) {
        // Only onSuccess differs between the three request methods; start, end and failure
        // handling is the same in all of them.
        mModel.sendSms(phone, new BaseNoDataObserver() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(NoDataModel model) {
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
    public void checkSms(String phone, String code) {
        mModel.checkSms(phone, code, new BaseNoDataObserver() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(NoDataModel model) {
                mView.verifySuccess();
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
    public void register(Map<String, String> map) {
        // The map is passed on unchanged, so its keys and values are whatever the caller built.
        mModel.register(map, new BaseNoDataObserver() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(NoDataModel model) {
                mView.registerSuccess();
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
