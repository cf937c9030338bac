/*
 * Declares the forgot-password flow in three layers: the model performs the SMS-code and reset
 * requests and reports through a BaseNoDataObserver, the presenter exposes the same two actions
 * without observers, and the view receives one success callback per action.
 */
package com.dallafen.drmtx.ui.user.forget.contract;

import com.dl.common.base.BaseNoDataObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;

import java.util.Map;

/**
 * 忘记密码MVP契约
 */
public interface IForgetContract {
    interface Model extends IModel {
        /**
         * 发送验证码
         */
        void sendSms(String phone, BaseNoDataObserver observer);

        /**
         * 重置密码
         */
        void resetPassword(Map<String, String> map, BaseNoDataObserver observer);
    }

    interface View extends IView {
        /**
         * 发送成功
         */
        void sendSuccess();

        /**
         * 重置密码成功
         */
        void resetSuccess();
    }

    interface Presenter extends IPresenter<IForgetContract.View> {
        /**
         * 发送验证码
         */
        void sendSms(String phone);

        /**
         * 修改密码
         */
        void resetPassword(Map<String, String> map);
    }
}
