/*
 * Performs the four order detail requests through the shared network API and hands each result to
 * the observer the caller supplies. Every request runs on the IO scheduler and delivers to the
 * Android main thread, so observers can update views directly. The model keeps no per-request
 * state; its only field is the API handle fetched in the constructor.
 */
package com.dallafen.drmtx.ui.order.detail.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseModel;
import com.dl.common.base.BaseNoDataObserver;
import com.dallafen.drmtx.net.NetApi;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.order.bean.OrderDetailBean;
import com.dallafen.drmtx.ui.order.bean.OrderSignBean;
import com.dallafen.drmtx.ui.order.detail.contract.IOrderDetailContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class OrderDetailModel extends BaseModel implements IOrderDetailContract.Model {
    /**
     * Shared by all four request methods and assigned once, so it never changes after
     * construction.
     */
    private final NetApi netApi;

    public OrderDetailModel() {
        // Taken from the NetClient singleton, so every model instance talks through the same
        // client's API object.
        netApi = NetClient.getInstance().getNetApi();
    }

    @Override
    public void getOrderDetail(String token, String userId, String orderId, BaseDataObserver<OrderDetailBean> observer) {
        // subscribeOn moves the network call off the main thread and observeOn brings callbacks
        // back onto it, which the presenter's view calls depend on; subscribing starts the request
        // at once.
        netApi.getOrderDetail(token, userId, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void updateStatus(Map<String, String> map, BaseNoDataObserver observer) {
        netApi.updateOrderStatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void checkPay(String token, String userId, String orderId, BaseDataObserver<String> observer) {
        // The pay check yields a plain String, which the presenter forwards to the view as a url.
        netApi.payForCheck(token, userId, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void checkAgreement(String token, String userId, String orderId, BaseDataObserver<OrderSignBean> observer) {
        netApi.checkOrderAgreemnt(token, userId, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
