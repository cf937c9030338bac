/*
 * Feeds the usage record screen by listing orders, loading one order's details and loading
 * agreements. Each request pairs showDialogLoading at start with dismissDialogLoading at end and
 * delivers its data to the view method with the request's name. Token failure, exceptions and
 * server error codes go to onTokenFail, errorDialog and a toast. The list and detail requests both
 * take an OrderParam but use different observers, a list observer for the first and a single-item
 * observer for the second.
 */
package com.dallafen.drmtx.ui.my.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BasePresenter;
import com.dl.common.utils.ToastUtil;
import com.dallafen.drmtx.net.param.AgreementParam;
import com.dallafen.drmtx.net.param.OrderParam;
import com.dallafen.drmtx.net.response.AgreementResponse;
import com.dallafen.drmtx.net.response.OrderResponse;
import com.dallafen.drmtx.ui.my.contract.IUseRecordContract;
import com.dallafen.drmtx.ui.my.model.UseRecordModel;

import java.util.List;

/**
 * 使用记录
 *
 */

public class UseRecordPresenter extends BasePresenter<IUseRecordContract.View, IUseRecordContract.Model> implements IUseRecordContract.Presenter {
    @Override
    protected IUseRecordContract.Model createModel() {
        // Overrides the base hook with a UseRecordModel.
        return new UseRecordModel();
    }

    @Override
    public void getOrderList(OrderParam orderParam) {
        // Only the list reaches getOrderList; the total from BaseListObserver is dropped, so the
        // view cannot learn the total count from this call.
        mModel.getOrderList(orderParam, new BaseListObserver<OrderResponse>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(List<OrderResponse> list, int total) {
                mView.getOrderList(list);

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
                ToastUtil.error(msg);

            }
        });
    }

    @Override
    public void getOrderDetails(OrderParam orderParam) {
        // Uses BaseDataObserver because one OrderResponse comes back here, not a list.
        mModel.getOrderDetails(orderParam, new BaseDataObserver<OrderResponse>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(OrderResponse data) {
                mView.getOrderDetails(data);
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
                ToastUtil.error(msg);
            }
        });
    }

    @Override
    public void getAgreements(AgreementParam agreementParam) {
        // The agreements arrive as a single AgreementResponse object rather than a list, and go to
        // getAgreements unchanged.
        mModel.getAgreements(agreementParam, new BaseDataObserver<AgreementResponse>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(AgreementResponse data) {
                mView.getAgreements(data);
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
                ToastUtil.error(msg);
            }
        });
    }
}
