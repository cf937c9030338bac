/*
 * Connects the order detail view to its model by turning each view request into a model call,
 * paired with an observer that maps request events onto view updates. The initial detail load uses
 * full-screen loading and error states. The status update, pay check and agreement check use
 * dialog loading and report failures in a dialog with the exception. mModel and mView are
 * inherited from BasePresenter rather than declared here.
 */
package com.dallafen.drmtx.ui.order.detail.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseNoDataObserver;
import com.dl.common.base.BasePresenter;
import com.dl.common.bean.NoDataModel;
import com.dallafen.drmtx.ui.order.bean.OrderDetailBean;
import com.dallafen.drmtx.ui.order.bean.OrderSignBean;
import com.dallafen.drmtx.ui.order.detail.contract.IOrderDetailContract;
import com.dallafen.drmtx.ui.order.detail.model.OrderDetailModel;

import java.util.Map;

public class OrderDetailPresenter extends BasePresenter<IOrderDetailContract.View, IOrderDetailContract.Model>
        implements IOrderDetailContract.Presenter {

    /**
     * Returns a new OrderDetailModel on every call, each with its own API lookup.
     */
    @Override
    protected IOrderDetailContract.Model createModel() {
        return new OrderDetailModel();
    }

    @Override
    public void getOrderDetail(String token, String userId, String orderId) {
        // This is the page-level load, so it covers the whole UI while loading and calls errorUI
        // without the exception instead of showing a dialog.
        mModel.getOrderDetail(token, userId, orderId, new BaseDataObserver<OrderDetailBean>() {
            @Override
            public void onRequestStart() {
                mView.showUILoading();
            }

            @Override
            public void onSuccess(OrderDetailBean model) {
                // The bean goes to the view unchecked, so a null result from the observer reaches
                // setOrderDetail as null.
                mView.setOrderDetail(model);
            }

            @Override
            public void onRequestEnd() {
                mView.dismissUILoading();
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorUI();
            }
        });
    }

    @Override
    public void updateStatus(Map<String, String> map) {
        // The map is forwarded exactly as given, and success carries no payload, so the view is
        // told only that the update succeeded.
        mModel.updateStatus(map, new BaseNoDataObserver() {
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
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }
        });
    }

    @Override
    public void checkPay(String token, String userId, String orderId) {
        // The result string is passed to checkSuccess, whose parameter the View contract names
        // url.
        mModel.checkPay(token, userId, orderId, new BaseDataObserver<String>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(String model) {
                mView.checkSuccess(model);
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
        // Follows the same dialog-loading and dialog-error pattern as the status update and pay
        // check, differing only in the OrderSignBean result.
        mModel.checkAgreement(token, userId, orderId, new BaseDataObserver<OrderSignBean>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(OrderSignBean model) {
                mView.checkAgreementSuccess(model);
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
