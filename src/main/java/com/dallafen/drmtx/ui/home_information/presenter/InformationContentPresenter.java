/*
 * Drives one message tab. It forwards list requests and single-read requests to the model and
 * turns observer callbacks into view calls. List results and the total go to getMessageListSuc,
 * list failures go to errorDialog, and the request-end hook tells the view loading has finished.
 */
package com.dallafen.drmtx.ui.home_information.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BasePresenter;
import com.dallafen.drmtx.ui.home_information.bean.MsgBean;
import com.dallafen.drmtx.ui.home_information.contract.IInformationContentContract;
import com.dallafen.drmtx.ui.home_information.model.InformationContentModel;

import java.util.List;

public class InformationContentPresenter extends BasePresenter<IInformationContentContract.View, IInformationContentContract.Model> implements IInformationContentContract.Presenter {

    @Override
    protected IInformationContentContract.Model createModel() {
        return new InformationContentModel();
    }

    @Override
    public void getMessageList(String uid, String type, String pageNo, String size) {
        mModel.getMessageList(uid, type, pageNo, size, new BaseListObserver<MsgBean>() {
            @Override
            public void onSuccess(List<MsgBean> msgBeans, int num) {
                mView.getMessageListSuc(msgBeans,num);
            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {
                // Completion is reported from the request-end hook rather than from onSuccess, so
                // the view can close its loading state apart from receiving data.
                mView.getMessageListEnd();
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }
        });
    }

    @Override
    public void readSignMsg(String msgId) {
        mModel.readSignMsg(msgId, new BaseDataObserver<String>() {
            @Override
            public void onSuccess(String data) {
                mView.readSignMsgSuc();
            }

            // Failures when marking a single message read reach no view callback, so the view
            // simply never gets readSignMsgSuc.
            @Override
            public void onFailure(Throwable e) {

            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }
        });
    }
}
