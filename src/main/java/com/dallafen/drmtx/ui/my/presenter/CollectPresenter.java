/*
 * Drives the favourites screen: each public method forwards its argument to the model together
 * with an anonymous observer, and that observer turns the request's progress into view calls.
 * Request start and end show and dismiss the loading dialog, and a successful result goes to the
 * view method of the same name. A token failure goes to the view's onTokenFail, a thrown error
 * goes to errorDialog, and a server error code is shown only as a toast of its message.
 */
package com.dallafen.drmtx.ui.my.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BasePresenter;
import com.dl.common.utils.ToastUtil;
import com.dallafen.drmtx.net.param.CollectParam;
import com.dallafen.drmtx.net.response.TextResponse;
import com.dallafen.drmtx.ui.my.contract.ICollectContract;
import com.dallafen.drmtx.ui.my.model.CollectModel;

import java.util.List;
import java.util.Map;

/**
 *  我的收藏
 *
 */

public class CollectPresenter extends BasePresenter<ICollectContract.View, ICollectContract.Model> implements ICollectContract.Presenter {
    @Override
    protected ICollectContract.Model createModel() {
        // Overrides the base hook with a new CollectModel; both requests below go through mModel.
        return new CollectModel();
    }

    @Override
    public void collect(CollectParam param) {
        // The Boolean result of the collect request is passed through unchanged, so a false value
        // still arrives via onSuccess and the view must tell it apart from true.
        mModel.collect(param, new BaseDataObserver<Boolean>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(Boolean data) {
                mView.collect(data);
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
            public void onErrorCode(int errorCode, String msg) {
                // The numeric errorCode is ignored; only msg is shown, and no view method is
                // called for this case.
                ToastUtil.error(msg);
            }
        });
    }

    @Override
    public void getCollects(Map<String, String> map) {
        // BaseListObserver reports a list and a total, but only the list reaches the view, so the
        // total count is dropped here.
        mModel.getCollects(map, new BaseListObserver<TextResponse>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(List<TextResponse> list, int total) {
                mView.getCollects(list);
            }

            @Override
            public void onRequestEnd() {
                mView.dismissDialogLoading();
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
            public void onErrorCode(int errorCode, String msg) {
                ToastUtil.error(msg);
            }
        });
    }
}
