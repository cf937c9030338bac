/*
 * Defines the login screen's view, model and presenter roles. The presenter takes parameters from
 * the screen, the model makes the requests and reports through BaseDataObserver, and the view
 * receives each result by a method of the same name.
 */
package com.dallafen.drmtx.ui.login.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.net.param.LoginParam;
import com.dallafen.drmtx.net.response.LoginResponse;

public interface ILoginContract {
    /**
     * The login, password and authorization results arrive as a LoginResponse; the verification
     * request returns a plain string.
     */
    interface View extends IView {

        void loginCode(LoginResponse loginResponse);

        void loginPwd(LoginResponse loginResponse);

        void authorization(LoginResponse loginResponse);

        void getVerification(String data);
    }

    /**
     * Each call delivers its result asynchronously to the given observer rather than returning it.
     */
    interface Model extends IModel {

        void loginCode(LoginParam param, BaseDataObserver<LoginResponse> observer);

        void loginPwd(LoginParam param, BaseDataObserver<LoginResponse> observer);

        void authorization(LoginParam param, BaseDataObserver<LoginResponse> observer);

        void getVerification(String mobile, BaseDataObserver<String> observer);
    }

    /**
     * The presenter's methods mirror the model's without observers, because it supplies those
     * itself.
     */
    interface Presenter extends IPresenter<View> {

        void loginCode(LoginParam param);

        void loginPwd(LoginParam param);

        void authorization(LoginParam param);

        void getVerification(String mobile);
    }
}
