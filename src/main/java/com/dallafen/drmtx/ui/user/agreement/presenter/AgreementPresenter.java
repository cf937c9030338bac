/*
 * Turns view requests into model calls, each with an anonymous observer that maps request events
 * onto view updates. Loading the agreement uses the page-level loading state and errorUI on
 * failure. Saving and uploading use the dialog loading indicator and report failures through
 * errorDialog with the exception. Successful results go to setAgreement, saveSuccess or
 * uploadSuccess. mView and mModel come from BasePresenter, and createModel supplies the model that
 * mModel holds.
 */
package com.dallafen.drmtx.ui.user.agreement.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseNoDataObserver;
import com.dl.common.base.BasePresenter;
import com.dl.common.bean.NoDataModel;
import com.dallafen.drmtx.ui.user.agreement.contract.IAgreementContract;
import com.dallafen.drmtx.ui.user.agreement.model.AgreementModel;
import com.dallafen.drmtx.ui.user.bean.AgreementBean;

import java.util.Map;

import okhttp3.MultipartBody;

public class AgreementPresenter extends BasePresenter<IAgreementContract.View, IAgreementContract.Model>
        implements IAgreementContract.Presenter {

    @Override
    protected IAgreementContract.Model createModel() {
        return new AgreementModel();
    }

    @Override
    public void getAgreement(String code) {
        // Uses the page-level loading and error states rather than a dialog.
        mModel.getAgreement(code, new BaseDataObserver<AgreementBean>() {
            @Override
            public void onRequestStart() {
                mView.showUILoading();
            }

            @Override
            public void onSuccess(AgreementBean model) {
                mView.setAgreement(model);
            }

            @Override
            public void onRequestEnd() {
                // Hides the loading state when the request ends, apart from the success or failure
                // handling.
                mView.dismissUILoading();
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorUI();
            }
        });
    }

    @Override
    public void saveAgreement(Map<String, String> params) {
        // Saving keeps the current page visible and shows a dialog spinner instead.
        mModel.saveAgreement(params, new BaseNoDataObserver() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(NoDataModel model) {
                mView.saveSuccess();
            }

            @Override
            public void onRequestEnd() {
                mView.dismissDialogLoading();
            }

            @Override
            public void onFailure(Throwable e) {
                // The exception is passed on so the view can show it in a dialog.
                mView.errorDialog(e);
            }
        });
    }

    @Override
    public void uploadFile(MultipartBody.Part file, String sign, String accessToken, String fileType) {
        // The returned string goes to uploadSuccess as is.
        mModel.uploadFile(file, sign, accessToken, fileType, new BaseDataObserver<String>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(String model) {
                mView.uploadSuccess(model);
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
