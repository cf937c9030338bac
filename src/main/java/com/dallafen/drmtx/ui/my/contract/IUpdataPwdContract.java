/*
 * Two requests go from the Presenter to the Model: an SMS code for a mobile number, and a password
 * update built from UpdataPwdParam. View receives the code request's String reply and the update's
 * Boolean.
 */
package com.dallafen.drmtx.ui.my.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.net.param.UpdataPwdParam;

/**
 * Contract for the password change screen.
 */
public interface IUpdataPwdContract {
    interface View extends IView {
        void getVerification(String entity);
        void updatePassword(Boolean entity);
    }


    interface Presenter extends IPresenter<View> {
        //忘记密码短信验证码
        void getVerification(String iMobile);

        //修改
        void updatePassword(UpdataPwdParam params);
    }


    interface Model extends IModel {

        /**
         * Same signature as ISetContract.Model.getVerification, and both models call the same net
         * API method.
         */
        void getVerification(String iMobile, BaseDataObserver<String> baseObserver);

        void updatePassword(UpdataPwdParam params, BaseDataObserver<Boolean> baseObserver);

    }

}
