/*
 * Connects the card-list request to the view. It asks the model for the uid's cards and maps each
 * observer stage to a view call: a loading dialog at request start, its dismissal at request end,
 * success data to getCardListSuc, and failures to errorDialog.
 */
package com.dallafen.drmtx.ui.order.list.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BasePresenter;
import com.dallafen.drmtx.ui.order.bean.CardListBean;
import com.dallafen.drmtx.ui.order.list.contract.IOrderListContract;
import com.dallafen.drmtx.ui.order.list.model.OrderListModel;

public class OrderListPresenter extends BasePresenter<IOrderListContract.View, IOrderListContract.Model> implements IOrderListContract.Presenter {

    @Override
    protected IOrderListContract.Model createModel() {
        return new OrderListModel();
    }

    /**
     * 判断是否已领取小程序卡，领取才显示弹框
     * @param uid
     */
    @Override
    public void getCardList(String uid) {
        mModel.getCardList(uid, new BaseDataObserver<CardListBean>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(CardListBean data) {
                mView.getCardListSuc(data);
            }

            @Override
            public void onRequestEnd() {
                mView.dismissDialogLoading();
            }

            @Override
            public void onFailure(Throwable e) {
                // On failure no data reaches getCardListSuc, so the card dialog is not shown.
                mView.errorDialog(e);
            }
        });
    }
}
