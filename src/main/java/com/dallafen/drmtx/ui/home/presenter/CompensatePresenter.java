/*
 * Loads compensation data for one screen: getCompensation sends a single request through the model
 * and shows the loading dialog from request start to request end. The reply goes to the view,
 * token failures to its onTokenFail, thrown errors to its error dialog, and server error codes
 * only to a toast.
 */
package com.dallafen.drmtx.ui.home.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BasePresenter;
import com.dl.common.utils.ToastUtil;
import com.dallafen.drmtx.net.response.CompensationResponse;
import com.dallafen.drmtx.ui.home.contract.ICompensateContract;
import com.dallafen.drmtx.ui.home.model.CompensateModel;

public class CompensatePresenter extends BasePresenter<ICompensateContract.View, ICompensateContract.Model> implements ICompensateContract.Presenter {
    @Override
    protected ICompensateContract.Model createModel() {
        return new CompensateModel();
    }

    @Override
    public void getCompensation() {
        // Takes no argument, so this side supplies no request parameters; the model decides what
        // is fetched.
        mModel.getCompensation(new BaseDataObserver<CompensationResponse>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(CompensationResponse response) {
                mView.getCompensation(response);
            }

            @Override
            public void onRequestEnd() {
                mView.dismissDialogLoading();
            }

            @Override
            public void onTokenFail() {
                mView.onTokenFail();
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                ToastUtil.error(msg);
            }
        });
    }
}
