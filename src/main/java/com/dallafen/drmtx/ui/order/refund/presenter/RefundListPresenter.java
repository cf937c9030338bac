/*
 * Drives the refund list screen by pairing each contract call with a RefundListModel request and
 * turning its observer callbacks into view updates. Fetching the list shows the page loader and
 * reports failure through errorUI, while status changes and refund cancellation use the dialog
 * loader and pass the throwable to errorDialog. Success of those two actions carries no data and
 * only triggers updateSuccess or cancelSuccess.
 */
package com.dallafen.drmtx.ui.order.refund.presenter;

import com.dl.common.base.BaseListObserver2;
import com.dl.common.base.BaseNoDataObserver;
import com.dl.common.base.BasePresenter;
import com.dl.common.bean.NoDataModel;
import com.dallafen.drmtx.ui.order.bean.OrderListBean;
import com.dallafen.drmtx.ui.order.refund.contract.IRefundListContract;
import com.dallafen.drmtx.ui.order.refund.model.RefundListModel;

import java.util.List;
import java.util.Map;

public class RefundListPresenter extends BasePresenter<IRefundListContract.View, IRefundListContract.Model>
        implements IRefundListContract.Presenter {

    @Override
    protected IRefundListContract.Model createModel() {
        return new RefundListModel();
    }

    @Override
    public void getOrderList(Map<String, String> params) {
        // The params map is forwarded untouched, so any paging or filter keys come from the
        // caller.
        mModel.getOrderList(params, new BaseListObserver2<OrderListBean>() {
            @Override
            public void onRequestStart() {
                mView.showUILoading();
            }

            @Override
            public void onSuccess(List<OrderListBean> list, int totalCount) {
                // The list and totalCount both go to the view unchanged; the presenter does no
                // paging arithmetic.
                mView.setOrderList(list, totalCount);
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
                mView.updateSuccess();
            }

            @Override
            public void onRequestEnd() {
                mView.dismissDialogLoading();
            }

            @Override
            public void onFailure(Throwable t) {
                // The throwable itself reaches the view, unlike a list failure, which calls
                // errorUI with no argument.
                mView.errorDialog(t);
            }
        });
    }

    @Override
    public void cancel(String memberId, String reason, String refundId) {
        // Mirrors updateStatus, differing only in the model call and in calling cancelSuccess.
        mModel.cancel(memberId, reason, refundId, new BaseNoDataObserver() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(NoDataModel model) {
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
