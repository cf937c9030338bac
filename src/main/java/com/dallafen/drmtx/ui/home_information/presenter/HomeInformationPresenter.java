/*
 * Connects the messages screen to its model for mark-all-read. Success calls the view's
 * readAllMsgSuc, and failure is shown through the view's errorDialog.
 */
package com.dallafen.drmtx.ui.home_information.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BasePresenter;
import com.dallafen.drmtx.ui.home_information.contract.IHomeInformationContract;
import com.dallafen.drmtx.ui.home_information.model.HomeInformationModel;

public class HomeInformationPresenter extends BasePresenter<IHomeInformationContract.View,IHomeInformationContract.Model> implements IHomeInformationContract.Presenter {

    @Override
    protected IHomeInformationContract.Model createModel() {
        return new HomeInformationModel();
    }

    @Override
    public void readAllMsg(String type, String uid) {
        mModel.readAllMsg(type, uid, new BaseDataObserver<String>() {
            @Override
            public void onSuccess(String data) {
                // The string payload returned by the server is ignored; only the fact of success
                // is passed on.
                mView.readAllMsgSuc();
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }

            // The start and end hooks do nothing here, so no loading state is shown for this
            // request.
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }
        });
    }
}
