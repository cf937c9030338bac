/*
 * Fetches the card list for a uid from the network API, running the request on the RxJava io
 * scheduler and delivering the results to the given observer on the Android main thread.
 */
package com.dallafen.drmtx.ui.order.list.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.order.bean.CardListBean;
import com.dallafen.drmtx.ui.order.list.contract.IOrderListContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderListModel extends BaseModel implements IOrderListContract.Model {


    @Override
    public void getCardList(String uid, BaseDataObserver<CardListBean> observer) {
        // Because of observeOn, the observer's callbacks run on the main thread, so the presenter
        // can update views from them directly.
        NetClient.getInstance().getNetApi().getCardList(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
