/*
 * Connects the order-item view to OrderItemModel: each presenter call forwards its arguments to
 * the matching model method together with an anonymous observer that turns request events into
 * view calls. The order list drives the page-level loading and error state (showUILoading,
 * dismissUILoading, errorUI). Status updates, payment checks and agreement checks use a dialog
 * loader and errorDialog instead. mModel and mView are inherited from BasePresenter, and
 * createModel supplies the model.
 */
package com.dallafen.drmtx.ui.order.fragment.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver2;
import com.dl.common.base.BaseNoDataObserver;
import com.dl.common.base.BasePresenter;
import com.dl.common.bean.NoDataModel;
import com.dallafen.drmtx.ui.order.bean.OrderListBean;
import com.dallafen.drmtx.ui.order.bean.OrderSignBean;
import com.dallafen.drmtx.ui.order.fragment.contract.IOrderItemContract;
import com.dallafen.drmtx.ui.order.fragment.model.OrderItemModel;

import java.util.List;
import java.util.Map;

public class OrderItemPresenter extends BasePresenter<IOrderItemContract.View, IOrderItemContract.Model> implements IOrderItemContract.Presenter {

    /**
     * A new OrderItemModel is built on every call, so this presenter reaches the network only
     * through it.
     */
    @Override
    protected IOrderItemContract.Model createModel() {
        return new OrderItemModel();
    }

    @Override
    public void getOrderList(Map<String, String> params) {
        // The model delivers these callbacks on the main thread, so the view can be touched
        // directly inside them.
        mModel.getOrderList(params, new BaseListObserver2<OrderListBean>() {
            @Override
            public void onRequestStart() {
                mView.showUILoading();
            }

            @Override
            public void onSuccess(List<OrderListBean> orderBeans, int totalPage) {
                // The total page count travels with each page of orders, so the view can work out
                // whether more pages can be requested.
                mView.setOrderList(orderBeans, totalPage);
            }

            @Override
            public void onRequestEnd() {
                mView.dismissUILoading();
            }

            @Override
            public void onFailure(Throwable e) {
                // The throwable is dropped here; only the page error state is shown, unlike the
                // three dialog flows below, which pass the error to errorDialog.
                mView.errorUI();
            }
        });
    }

    @Override
    public void updateStatus(Map<String, String> params) {
        // A status change shows a dialog loader rather than the page loader; its success carries
        // no data, so the view is only told that the update succeeded.
        mModel.updateStatus(params, new BaseNoDataObserver() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(NoDataModel noDataModel) {
                mView.updateSuccess();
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

    @Override
    public void checkPay(String token, String userId, String orderId) {
        mModel.checkPay(token, userId, orderId, new BaseDataObserver<String>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(String data) {
                // The string returned by the payment check is passed on unparsed; the view decides
                // what it means.
                mView.checkSuccess(data);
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

    @Override
    public void checkAgreement(String token, String userId, String orderId) {
        // Follows the checkPay flow, but the result is an OrderSignBean that goes to
        // checkAgreementSuccess.
        mModel.checkAgreement(token, userId, orderId, new BaseDataObserver<OrderSignBean>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(OrderSignBean orderSignBean) {
                mView.checkAgreementSuccess(orderSignBean);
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
