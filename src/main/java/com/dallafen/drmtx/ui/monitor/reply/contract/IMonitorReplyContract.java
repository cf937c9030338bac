/*
 * Declares the reply screen's roles. The model fetches a reply warning for a user, the presenter
 * triggers that fetch, and the view receives the resulting ReplyWarn.
 */
package com.dallafen.drmtx.ui.monitor.reply.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.ui.monitor.reply.bean.ReplyWarn;

public interface IMonitorReplyContract {
    interface Model extends IModel {
        void getReplyWarn(String uid, String token, String isMulti, BaseDataObserver<ReplyWarn> baseDataObserver);
    }

    interface View extends IView{
        void getReplyWarn(ReplyWarn replyWarn);
    }

    interface Presenter extends IPresenter<View> {
        void getReplyWarn(String uid, String token, String isMulti);
    }
}
