/*
 * Loads and edits the user's profile by fetching the current patient details, saving contact
 * details and uploading a file. Every request shows the loading dialog at start and dismisses it
 * at end. Each observer sends success data to the view method of the same name, a token failure to
 * onTokenFail, an exception to errorDialog and a server error code's message to a toast. The
 * methods keep no state of their own between calls.
 */
package com.dallafen.drmtx.ui.my.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BasePresenter;
import com.dl.common.utils.ToastUtil;
import com.dallafen.drmtx.net.param.ContactsParam;
import com.dallafen.drmtx.net.response.UserResponse;
import com.dallafen.drmtx.ui.my.contract.IPersonalInfoContract;
import com.dallafen.drmtx.ui.my.model.PersonalInfoModel;

import okhttp3.MultipartBody;

/**
 * 个人资料
 *
 */

public class PersonalInfoPresenter extends BasePresenter<IPersonalInfoContract.View, IPersonalInfoContract.Model> implements IPersonalInfoContract.Presenter {
    @Override
    protected IPersonalInfoContract.Model createModel() {
        // Overrides the base hook with a PersonalInfoModel.
        return new PersonalInfoModel();
    }

    @Override
    public void patientInfo() {
        // Takes no argument; which user is loaded is left to the model.
        mModel.patientInfo(new BaseDataObserver<UserResponse>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(UserResponse data) {
                mView.patientInfo(data);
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
    public void updateContacts(ContactsParam contactsParam) {
        // Passes the Boolean outcome through; a false value still counts as success here and
        // reaches updateContacts, not the error paths.
        mModel.updateContacts(contactsParam, new BaseDataObserver<Boolean>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(Boolean data) {
                mView.updateContacts(data);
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
    public void base64upload(MultipartBody.Part file) {
        // Sends the multipart part given by the caller and passes the server's string result
        // unchanged to the view's base64upload.
        mModel.base64upload(file, new BaseDataObserver<String>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(String data) {
                mView.base64upload(data);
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
