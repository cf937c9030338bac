/*
 * Links the login view to LoginModel. Each method passes its arguments to the model together with
 * an anonymous observer, and the observer turns request callbacks into view calls. sendSms and
 * login show a loading dialog between request start and end, while getUser shows none. Every
 * failure is passed to errorDialog. login only hands the token and id back to the view, which is
 * expected to call getUser next to load the full profile.
 */
package com.dallafen.drmtx.ui.user.login.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseNoDataObserver;
import com.dl.common.base.BasePresenter;
import com.dl.common.bean.NoDataModel;
import com.dallafen.drmtx.ui.user.bean.UserBean;
import com.dallafen.drmtx.ui.user.login.contract.ILoginContract;
import com.dallafen.drmtx.ui.user.login.model.LoginModel;

import java.util.Map;

public class LoginPresenter extends BasePresenter<ILoginContract.View, ILoginContract.Model> implements ILoginContract.Presenter {

    @Override
    protected ILoginContract.Model createModel() {
        // BasePresenter stores this model in mModel, which the three request methods below use.
        return new LoginModel();
    }

    @Override
    public void sendSms(String mobile) {
        mModel.sendSms(mobile, new BaseNoDataObserver() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(NoDataModel noDataModel) {
                // Only signals success; the view starts the resend countdown.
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
    public void login(Map<String, String> paramMap) {
        mModel.login(paramMap, new BaseDataObserver<UserBean>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(UserBean model) {
                // Concatenating with "" turns the id into text regardless of its declared type,
                // matching the String parameter of loginSuccess.
                mView.loginSuccess(model.getToken(), model.getUserId() + "");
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
    public void getUser(String token, String userId) {
        mModel.getUser(token, userId, new BaseDataObserver<UserBean>() {
            // The profile request runs without a loading dialog, so the user sees no spinner
            // between the login dialog closing and the screen change.
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(UserBean model) {
                mView.setUser(model);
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
