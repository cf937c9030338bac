/*
 * Drives the refund detail screen: each method calls the matching RefundDetailModel request and
 * maps the observer's start, success, end and failure callbacks onto view methods. Loading the
 * detail uses the page-level loader and errorUI, while status updates and cancellation use a
 * dialog loader and errorDialog with the throwable. The presenter keeps no fields of its own and
 * works through the inherited mModel and mView.
 */
package com.dallafen.drmtx.ui.order.refund.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseNoDataObserver;
import com.dl.common.base.BasePresenter;
import com.dl.common.bean.NoDataModel;
import com.dallafen.drmtx.ui.order.bean.OrderDetailBean;
import com.dallafen.drmtx.ui.order.refund.contract.IRefundDetailContract;
import com.dallafen.drmtx.ui.order.refund.model.RefundDetailModel;

import java.util.Map;

public class RefundDetailPresenter extends BasePresenter<IRefundDetailContract.View, IRefundDetailContract.Model>
        implements IRefundDetailContract.Presenter {

    @Override
    protected IRefundDetailContract.Model createModel() {
        // Each presenter gets its own model, which holds only the API handle.
        return new RefundDetailModel();
    }

    @Override
    public void getOrderDetail(String contentType, String memberId, String orderId) {
        mModel.getOrderDetail(contentType, memberId, orderId, new BaseDataObserver<OrderDetailBean>() {
            @Override
            public void onRequestStart() {
                mView.showUILoading();
            }

            @Override
            public void onSuccess(OrderDetailBean data) {
                // The fetched bean goes straight to the view; no field is checked or transformed
                // here.
                mView.setOrderDetail(data);
            }

            @Override
            public void onRequestEnd() {
                mView.dismissUILoading();
            }

            @Override
            public void onFailure(Throwable t) {
                mView.errorUI();
            }
        });
    }

    @Override
    public void updateStatus(Map<String, String> params) {
        mModel.updateStatus(params, new BaseNoDataObserver() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(NoDataModel model) {
                // Success carries no payload here; the view is told only that the update
                // succeeded.
                mView.updateSuccess();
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
    public void cancel(String memberId, String reason, String refundId) {
        mModel.cancel(memberId, reason, refundId, new BaseNoDataObserver() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(NoDataModel model) {
                // Same dialog flow as updateStatus, except that success is reported through
                // cancelSuccess.
                mView.cancelSuccess();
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
}
