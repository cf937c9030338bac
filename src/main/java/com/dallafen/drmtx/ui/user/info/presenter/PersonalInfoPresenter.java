/*
 * Handles the personal-info screen's three requests by passing each to the model with an observer
 * that forwards the outcome to the view. updateUser and uploadFile bracket their request with the
 * loading dialog, shown at request start and dismissed at request end, while getUser shows no
 * dialog. Every failure goes to the view's errorDialog. mView and mModel come from BasePresenter,
 * and createModel supplies the model.
 */
package com.dallafen.drmtx.ui.user.info.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseNoDataObserver;
import com.dl.common.base.BasePresenter;
import com.dl.common.bean.NoDataModel;
import com.dallafen.drmtx.ui.user.bean.UserBean;
import com.dallafen.drmtx.ui.user.info.contract.IPersonalInfoContract;
import com.dallafen.drmtx.ui.user.info.model.PersonalInfoModel;

import java.util.Map;

import okhttp3.MultipartBody;

public class PersonalInfoPresenter extends BasePresenter<IPersonalInfoContract.View, IPersonalInfoContract.Model>
        implements IPersonalInfoContract.Presenter {
    @Override
    protected IPersonalInfoContract.Model createModel() {
        return new PersonalInfoModel();
    }

    /**
     * Sends the map of changed fields as given. Success carries no data, so the view only learns
     * that the update went through.
     */
    @Override
    public void updateUser(Map<String, String> map) {
        mModel.updateUser(map, new BaseNoDataObserver() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(NoDataModel noDataModel) {
                mView.updateSuccess();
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

    /**
     * On success the view gets the String returned for the upload, which it receives as a URL.
     */
    @Override
    public void uploadFile(MultipartBody.Part file, String type, String userId, String token) {
        mModel.uploadFile(file, type, userId, token, new BaseDataObserver<String>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(String url) {
                mView.uploadSuccess(url);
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
    public void getUser(String userId, String token) {
        mModel.getUser(userId, token, new BaseDataObserver<UserBean>() {

            // Start and end are left empty, so loading the user shows no dialog, but failures
            // still reach errorDialog.
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(UserBean userBean) {
                mView.setUser(userBean);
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
}
