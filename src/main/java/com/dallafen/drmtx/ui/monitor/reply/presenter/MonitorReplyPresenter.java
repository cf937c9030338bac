/*
 * Links the reply view to MonitorReplyModel through an observer that getReplyWarn hands to the
 * model. The observer shows a loading dialog at request start and hides it at request end. It
 * passes the ReplyWarn to the view and shows failures in the view's error dialog.
 */
package com.dallafen.drmtx.ui.monitor.reply.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BasePresenter;
import com.dallafen.drmtx.ui.monitor.reply.bean.ReplyWarn;
import com.dallafen.drmtx.ui.monitor.reply.contract.IMonitorReplyContract;
import com.dallafen.drmtx.ui.monitor.reply.model.MonitorReplyModel;

public class MonitorReplyPresenter extends BasePresenter<IMonitorReplyContract.View, IMonitorReplyContract.Model> implements IMonitorReplyContract.Presenter {

    @Override
    protected IMonitorReplyContract.Model createModel() {
        return new MonitorReplyModel();
    }

    @Override
    public void getReplyWarn(String uid, String token, String isMulti) {
        mModel.getReplyWarn(uid, token, isMulti, new BaseDataObserver<ReplyWarn>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(ReplyWarn data) {
                // The view's handler ignores a null ReplyWarn, so nothing here checks for it.
                mView.getReplyWarn(data);
            }

            @Override
            public void onRequestEnd() {
                mView.dismissDialogLoading();
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }
        });
    }

}
