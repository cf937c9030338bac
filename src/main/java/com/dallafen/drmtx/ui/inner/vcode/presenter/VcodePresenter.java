/*
 * Connects the vcode screen to VcodeModel. sendSms and verifySms each pass their input to the
 * model along with a BaseNoDataObserver, and that observer turns the result into a single call on
 * the View. mModel is created by createModel and mView comes from the base presenter, so both must
 * be in place before either request runs. The start and end hooks are left empty, so no loading
 * state is shown.
 */
package com.dallafen.drmtx.ui.inner.vcode.presenter;

import com.dl.common.base.BaseNoDataObserver;
import com.dl.common.base.BasePresenter;
import com.dl.common.bean.NoDataModel;
import com.dallafen.drmtx.ui.inner.vcode.contract.IVcodeContract;
import com.dallafen.drmtx.ui.inner.vcode.model.VcodeModel;

public class VcodePresenter extends BasePresenter<IVcodeContract.View, IVcodeContract.Model> implements IVcodeContract.Presenter {


    @Override
    protected IVcodeContract.Model createModel() {
        return new VcodeModel();
    }

    @Override
    public void sendSms(String phone) {
        // Failures are split. A server error code first goes through the base observer's handling
        // and then reaches sendFail. A thrown failure reaches errorUI.
        mModel.sendSms(phone, new BaseNoDataObserver() {

            @Override
            public void onSuccess(NoDataModel model) {
                mView.sendSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorUI();
            }

            @Override
            public void onErrorCode(String code, String msg) {
                super.onErrorCode(code, msg);
                mView.sendFail();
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
    public void verifySms(String phone, String vcode) {
        // Only a success moves the screen on, through goNext. There is no onErrorCode override
        // here, so a server error code gets only the base observer's default handling.
        mModel.verifySms(phone, vcode, new BaseNoDataObserver() {
            @Override
            public void onSuccess(NoDataModel model) {
                mView.goNext();
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorUI();
            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }
        });
    }
}
