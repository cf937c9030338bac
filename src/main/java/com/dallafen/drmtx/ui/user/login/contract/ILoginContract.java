/*
 * Defines the login contract's three MVP roles. The view calls the presenter, the presenter calls
 * the model with an observer, and the results come back to the view. A successful login is meant
 * to be followed by getUser with the returned token and id, and that ends in setUser.
 */
package com.dallafen.drmtx.ui.user.login.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseNoDataObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.ui.user.bean.UserBean;

import java.util.Map;

public interface ILoginContract {

    interface Model extends IModel {

        void sendSms(String mobile, BaseNoDataObserver listener);

        /**
         * The keys in paramMap are chosen by the caller; LoginActivity fills them for both login
         * types.
         */
        void login(Map<String, String> paramMap, BaseDataObserver<UserBean> listener);

        void getUser(String token, String userId, BaseDataObserver<UserBean> listener);

    }

    interface Presenter extends IPresenter<View> {

        void sendSms(String mobile);

        void login(Map<String, String> paramMap);

        void getUser(String token, String userId);
    }

    interface View extends IView {
        void sendSuccess();

        /**
         * Carries userId as a String because the presenter converts the bean's id to text before
         * calling this.
         */
        void loginSuccess(String token, String userId);

        void setUser(UserBean bean);

    }
}
