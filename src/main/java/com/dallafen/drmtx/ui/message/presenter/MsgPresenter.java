/*
 * Connects the message view to MsgModel: createModel supplies the model, and each request method
 * passes it an observer that turns each outcome into a view call. On success the data goes to the
 * view, an error code shows desc as a toast, a thrown failure shows an error dialog, and an
 * expired token goes to onTokenFail. getMsg also calls errorUI on both kinds of error so the page
 * can end its refresh and step back its paging; patientInfo does not. The start and end hooks do
 * nothing.
 */
package com.dallafen.drmtx.ui.message.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BasePresenter;
import com.dl.common.utils.ToastUtil;
import com.dallafen.drmtx.net.param.MessageParam;
import com.dallafen.drmtx.net.response.MessageResponse;
import com.dallafen.drmtx.net.response.UserResponse;
import com.dallafen.drmtx.ui.message.contract.IMsgContract;
import com.dallafen.drmtx.ui.message.model.MsgModel;

import java.util.List;

/** Presenter of the message pages: one page of messages of a type, and the current user. */
public class MsgPresenter extends BasePresenter<IMsgContract.View, IMsgContract.Model> implements IMsgContract.Presenter {

    @Override
    protected IMsgContract.Model createModel() {
        return new MsgModel();
    }

    @Override
    public void getMsg(MessageParam param) {
        mModel.getMsg(param, new BaseListObserver<MessageResponse>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(List<MessageResponse> result, int totalCount) {
                // totalCount is dropped, so the view can only judge whether more pages exist from
                // the size of each page.
                mView.getMsg(result);
            }

            @Override
            public void onErrorCode(int code, String desc) {
                // errorUI runs before the toast so the page's refresh indicator stops even though
                // the server answered with an error code.
                mView.errorUI();
                ToastUtil.error(desc);
            }

            @Override
            public void onFailure(Throwable e) {
                // A failure (network or parsing) also resets the list UI before the dialog is
                // shown.
                mView.errorUI();
                mView.errorDialog(e);
            }

            @Override
            public void onTokenFail() {
                mView.onTokenFail();
            }

            @Override
            public void onRequestEnd() {
            }
        });
    }

    /**
     * Errors here do not call errorUI, so a failed user lookup leaves a list page's refresh state
     * untouched.
     */
    @Override
    public void patientInfo() {
        mModel.patientInfo(new BaseDataObserver<UserResponse>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(UserResponse userResponse) {
                mView.patientInfo(userResponse);
            }

            @Override
            public void onErrorCode(int code, String desc) {
                ToastUtil.error(desc);
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }

            @Override
            public void onTokenFail() {
                mView.onTokenFail();
            }

            @Override
            public void onRequestEnd() {
            }
        });
    }
}
