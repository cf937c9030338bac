package com.dallafen.drmtx.ui.my.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.net.param.UpdataPwdParam;

/**
 * Contract for the password change screen. Submitting the UpdataPwdParam goes through the method
 * named updateContacts.
 */
public interface IUpdataPwdContract {
    interface View extends IView {
        /**
         * Receives the String result of an SMS code request.
         */
        void getVerification(String entity);
        void updateContacts(Boolean entity);
    }


    interface Presenter extends IPresenter<View> {
        //忘记密码短信验证码
        void getVerification(String iMobile);

        //修改
        void updateContacts(UpdataPwdParam params);
    }


    interface Model extends IModel {

        void getVerification(String iMobile, BaseDataObserver<String> baseObserver);

        void updateContacts(UpdataPwdParam params, BaseDataObserver<Boolean> baseObserver);

    }

}
