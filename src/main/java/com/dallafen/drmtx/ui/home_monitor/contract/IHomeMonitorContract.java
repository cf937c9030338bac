/*
 * Defines the monitor screen's model, presenter and view roles. The presenter takes the same
 * requests as the model but without an observer, and results reach the view through its
 * setter-style callbacks. Identifiers such as uid and token pass unchanged from presenter to
 * model.
 */
package com.dallafen.drmtx.ui.home_monitor.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.ui.home.bean.TipBean;
import com.dallafen.drmtx.ui.home_monitor.bean.DelayTimeBean;
import com.dallafen.drmtx.ui.inner.recard_active.bean.CardVolumesBean;
import com.dallafen.drmtx.ui.user.bean.UserBean;

import io.reactivex.Observer;

public interface IHomeMonitorContract {

    interface Model extends IModel {
        /**
         * This is the only request that takes a plain RxJava Observer rather than a
         * BaseDataObserver.
         */
        void getDelayTime(String uid, Observer<DelayTimeBean> observer);

        void getUser(String uid, String token, BaseDataObserver<UserBean> observer);

        void getCardVolumes(String uid, String token, BaseDataObserver<CardVolumesBean> observer);

        void insertUserNotarizeLog(String uid, String token, BaseDataObserver<String> observer);

        void getTip(BaseDataObserver<TipBean> observer);

        /**
         * The three extra string values are passed to the network request in the order they are
         * received.
         */
        void getUserVarCanUpload(String uid, String token, String can_upload, String migrate, String matco_con_time, BaseDataObserver<String> observer);

    }

    /**
     * The presenter is tied to this contract's View type through IPresenter.
     */
    interface Presenter extends IPresenter<View> {
        void getDelayTime(String uid);

        void getUser(String uid, String token);

        void getCardVolumes(String uid, String token);

        void insertUserNotarizeLog(String uid, String token);

        void getTip();

        /**
         * Its result is meant to reach the view as getUserVarCanUpload on success or
         * getUserVarCanUploadError on failure.
         */
        void getUserVarCanUpload(String uid, String token, String can_upload, String migrate, String matco_con_time);
    }


    interface View extends IView {
        void setUserInfo(UserBean userInfo);

        void getCardVolumes(CardVolumesBean cardVolumesBean);

        void insertUserNotarizeLog(String response);

        void setTip(TipBean tipBean);

        /**
         * Receives the server's message string when the upload-flag request succeeds.
         */
        void getUserVarCanUpload(String msg);

        void getUserVarCanUploadError();

        void setDelay(DelayTimeBean delayTimeBean);
    }
}
