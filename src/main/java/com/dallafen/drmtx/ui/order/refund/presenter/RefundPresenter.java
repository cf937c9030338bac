/*
 * Drives the refund request screen: it submits a first refund or a repeat request and uploads
 * local files, showing a dialog loader around each call. refund and refundAgain use
 * BaseNoDataObserver and both end in refundSuccess, so the callback alone does not tell the view
 * which one succeeded. upload instead uses a plain RxJava Observer and shows and hides the loader
 * itself, since that observer has no start or end hooks.
 */
package com.dallafen.drmtx.ui.order.refund.presenter;

import com.dl.common.base.BaseNoDataObserver;
import com.dl.common.base.BasePresenter;
import com.dl.common.bean.NoDataModel;
import com.dallafen.drmtx.ui.order.refund.contract.IRefundContract;
import com.dallafen.drmtx.ui.order.refund.model.RefundModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class RefundPresenter extends BasePresenter<IRefundContract.View, IRefundContract.Model>
        implements IRefundContract.Presenter {

    @Override
    protected IRefundContract.Model createModel() {
        return new RefundModel();
    }

    @Override
    public void refund(Map<String, String> params) {
        mModel.refund(params, new BaseNoDataObserver() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(NoDataModel model) {
                mView.refundSuccess();
            }

            @Override
            public void onRequestEnd() {
                mView.dismissDialogLoading();
            }

            @Override
            public void onFailure(Throwable t) {
                mView.errorDialog(t);
            }
        });
    }

    @Override
    public void refundAgain(Map<String, String> params) {
        // Differs from refund only in the model method it calls; the success callback is the same.
        mModel.refundAgain(params, new BaseNoDataObserver() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(NoDataModel model) {
                mView.refundSuccess();
            }

            @Override
            public void onRequestEnd() {
                mView.dismissDialogLoading();
            }

            @Override
            public void onFailure(Throwable t) {
                mView.errorDialog(t);
            }
        });
    }

    @Override
    public void upload(List<String> pathList, String apptype, String method, String dir) {
        mModel.upload(pathList, apptype, method, dir, new Observer<List<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // onSubscribe fires once when the upload stream is subscribed, so the loader
                // appears as soon as the subscription starts.
                mView.showDialogLoading();
            }

            @Override
            public void onNext(List<String> list) {
                // The loader is hidden when a result arrives; if the stream emitted more than one
                // list, each list would repeat both of these calls.
                mView.dismissDialogLoading();
                mView.uploadSuccess(list);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the loader is hidden and the view is shown the error.
                mView.dismissDialogLoading();
                mView.errorDialog(e);
            }

            // Nothing runs on completion, since onNext and onError already hide the loader.
            @Override
            public void onComplete() {

            }
        });
    }


}
