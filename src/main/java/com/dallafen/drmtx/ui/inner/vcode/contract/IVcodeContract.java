/*
 * Declares the three roles of the SMS code flow: the presenter takes a phone number to send or
 * check a code, the model performs those calls and reports to a BaseNoDataObserver, and the view
 * is told whether sending worked or whether to go on.
 */
package com.dallafen.drmtx.ui.inner.vcode.contract;

import com.dl.common.base.BaseNoDataObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;

public interface IVcodeContract {

    interface View extends IView {

        void sendSuccess();

        void sendFail();

        void goNext();
    }

    interface Presenter extends IPresenter<View> {

        void sendSms(String phone);

        void verifySms(String phone, String code);
    }

    interface Model extends IModel {

        void sendSms(String phone, BaseNoDataObserver observer);

        void verifySms(String phone, String code, BaseNoDataObserver observer);
    }
}
