/*
 * Sends order-list, status-update, payment-check and agreement-check requests through a shared
 * network API and hands each outcome to the observer the caller passes in. Every method builds the
 * same RxJava chain: the request runs on the io scheduler and its callbacks are delivered on the
 * Android main thread, so observers may update views directly. None of the methods return
 * anything; results, errors and request lifecycle events reach the caller only through the
 * observer.
 */
package com.dallafen.drmtx.ui.order.fragment.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver2;
import com.dl.common.base.BaseModel;
import com.dl.common.base.BaseNoDataObserver;
import com.dallafen.drmtx.net.NetApi;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.order.bean.OrderListBean;
import com.dallafen.drmtx.ui.order.bean.OrderSignBean;
import com.dallafen.drmtx.ui.order.fragment.contract.IOrderItemContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class OrderItemModel extends BaseModel implements IOrderItemContract.Model {
    /**
     * Taken once, when the model is built, from the NetClient singleton, and used by all four
     * request methods.
     */
    private final NetApi netApi;

    public OrderItemModel() {
        netApi = NetClient.getInstance().getNetApi();
    }

    @Override
    public void getOrderList(Map<String, String> params, BaseListObserver2<OrderListBean> baseObserver) {
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // moves the observer callbacks back onto it; without it, UI work in the observer would run
        // on a background thread.
        netApi.getOrderList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(baseObserver);
    }

    @Override
    public void updateStatus(Map<String, String> params, BaseNoDataObserver baseObserver) {
        // The params map is passed to the API unchanged, and the observer receives only an empty
        // result on success.
        netApi.updateOrderStatus(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(baseObserver);
    }

    @Override
    public void checkPay(String token, String userId, String orderId, BaseDataObserver<String> dataObserver) {
        // Token, user id and order id are forwarded as given, with no checking or formatting
        // here.
        netApi.payForCheck(token, userId, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataObserver);

    }

    @Override
    public void checkAgreement(String token, String userId, String orderId, BaseDataObserver<OrderSignBean> dataObserver) {
        // Same threading as checkPay; the reply is parsed into an OrderSignBean rather than a
        // plain string.
        netApi.checkOrderAgreemnt(token, userId, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataObserver);

    }
}
