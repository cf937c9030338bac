/*
 * Defines the register screen's three roles. The Model issues the SMS-send, SMS-check and register
 * requests and reports back through a BaseNoDataObserver. The Presenter takes the same inputs
 * without observers, and the View receives one success callback per request.
 */
package com.dallafen.drmtx.ui.user.register.contract;

import com.dl.common.base.BaseNoDataObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;

import java.util.Map;

public interface IRegisterContract {
    interface Model extends IModel {
        void sendSms(String phone, BaseNoDataObserver observer);

        void checkSms(String phone, String code, BaseNoDataObserver observer);

        void register(Map<String, String> map, BaseNoDataObserver observer);
    }

    interface View extends IView {
        void sendSuccess();

        void verifySuccess();

        void registerSuccess();
    }

    interface Presenter extends IPresenter<View> {
        void sendSms(String phone);

        void checkSms(String phone, String code);

        void register(Map<String, String> map);
    }
}
