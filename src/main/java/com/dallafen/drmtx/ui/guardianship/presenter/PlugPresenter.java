/*
 * Connects the contract's view to PlugModel for four requests: each public method hands its
 * arguments to the model with an observer, and the observer routes the request's lifecycle and
 * result back to the view. updateContacts, replenish_doc and patientInfo show a loading dialog at
 * request start and dismiss it at request end, while getDoctor shows none. In every method, token
 * failures go to the view's onTokenFail and thrown errors to its errorDialog. Server error codes
 * produce only an error toast with the server's message.
 */
package com.dallafen.drmtx.ui.guardianship.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BasePresenter;
import com.dl.common.utils.ToastUtil;
import com.dallafen.drmtx.net.param.ContactsParam;
import com.dallafen.drmtx.net.param.ReplenishParam;
import com.dallafen.drmtx.net.response.DoctorResponse;
import com.dallafen.drmtx.net.response.UserResponse;
import com.dallafen.drmtx.ui.guardianship.contract.IPlugContract;
import com.dallafen.drmtx.ui.guardianship.model.PlugModel;

import java.util.List;

/**
 * mModel and mView come from BasePresenter; createModel supplies the model that mModel refers to.
 */
public class PlugPresenter extends BasePresenter<IPlugContract.View,IPlugContract.Model> implements IPlugContract.Presenter {
    @Override
    protected IPlugContract.Model createModel() {
        // A new PlugModel is created on each call.
        return new PlugModel();
    }

    @Override
    public void updateContacts(ContactsParam param) {
        mModel.updateContacts(param, new BaseDataObserver<Boolean>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(Boolean response) {
                // The Boolean result goes straight to the view; the presenter does not interpret
                // true or false.
                mView.updateContacts(response);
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

    @Override
    public void replenish_doc(ReplenishParam param) {
        mModel.replenish_doc(param, new BaseDataObserver<Boolean>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(Boolean response) {
                mView.replenish_doc(response);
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

    @Override
    public void patientInfo() {
        // Takes no parameters; which patient is loaded is decided inside the model's request.
        mModel.patientInfo(new BaseDataObserver<UserResponse>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(UserResponse response) {
                mView.patientInfo(response);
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

    @Override
    public void getDoctor(int page, String keyword) {
        mModel.getDoctor(page, keyword, new BaseListObserver<DoctorResponse>() {

            // Empty start and end handlers mean doctor searches run without a loading dialog.
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }

            @Override
            public void onSuccess(List<DoctorResponse> list, int totalCount) {
                mView.getDoctor(list);
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                ToastUtil.error(msg);
            }

            @Override
            public void onTokenFail() {
                mView.onTokenFail();
            }
        });
    }
}
