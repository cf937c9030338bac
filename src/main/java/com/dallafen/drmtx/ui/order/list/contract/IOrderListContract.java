/*
 * Declares the model, view and presenter roles for the card-list lookup on the order list screen.
 * The presenter takes a uid, the model fetches a CardListBean for it, and the view receives that
 * bean through getCardListSuc.
 */
package com.dallafen.drmtx.ui.order.list.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.ui.order.bean.CardListBean;

public interface IOrderListContract {
    interface View extends IView{

        void getCardListSuc(CardListBean bean);
    }

    interface Presenter extends IPresenter<View>{
        /**
         * 判断卡列表
         * @param uid
         */
        void getCardList(String uid);
    }

    interface Model extends IModel{
        /**
         * 获取卡列表
         * @param uid
         * @param observer
         */
        void getCardList(String uid, BaseDataObserver<CardListBean> observer);
    }
}
