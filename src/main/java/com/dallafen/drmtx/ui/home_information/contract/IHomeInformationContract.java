/*
 * Contract for marking every message of one type as read: the presenter takes a type and user id,
 * the model reports through an observer, and the view hears back only on success.
 */
package com.dallafen.drmtx.ui.home_information.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;

public interface IHomeInformationContract {

    interface View extends IView {

        void readAllMsgSuc();

    }

    interface Presenter extends IPresenter<View> {

        void readAllMsg(String type,String uid);

    }

    interface Model extends IModel {

        void readAllMsg(String type, String uid, BaseDataObserver<String> observer);

    }

}
