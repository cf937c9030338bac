/*
 * Declares the contract for the settings screen: logout, an SMS verification code request for a
 * mobile number, a version check and unregistering with a LogoutParam. Each Presenter call maps to
 * one Model call that carries an observer. View has one callback per result.
 */
package com.dallafen.drmtx.ui.my.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.net.param.LogoutParam;
import com.dallafen.drmtx.net.response.VersionResponse;

public interface ISetContract {
    interface View extends IView {
        void logout(Boolean entity);

        /**
         * unregister reports an untyped Object, matching the BaseDataObserver<Object> the Model
         * uses for it.
         */
        void unregister(Object entity);
        void getVerification(String entity);
        void getVersion (VersionResponse entity);
    }


    interface Presenter extends IPresenter<View> {
        //退出登录
        void logout();
        //忘记密码短信验证码
        void getVerification(String iMobile);
        //Android
        void getVersion ();

        void unregister(LogoutParam params);

    }


    interface Model extends IModel {

        void logout(BaseDataObserver<Boolean> baseObserver);

        void getVerification(String iMobile, BaseDataObserver<String> baseObserver);
        void unregister(LogoutParam params, BaseDataObserver<Object> baseObserver);

        void getVersion(BaseDataObserver<VersionResponse> baseObserver);

    }

}
