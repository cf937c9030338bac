/*
 * Runs the refund-detail network calls: each method takes a request from the shared NetApi,
 * subscribes to it on the RxJava io scheduler and delivers results to the caller's observer on the
 * Android main thread, so that observer may update views. The model holds no state apart from the
 * API handle and returns nothing, so the outcome arrives only through the observer.
 */
package com.dallafen.drmtx.ui.order.refund.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseModel;
import com.dl.common.base.BaseNoDataObserver;
import com.dallafen.drmtx.net.NetApi;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.order.bean.OrderDetailBean;
import com.dallafen.drmtx.ui.order.refund.contract.IRefundDetailContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class RefundDetailModel extends BaseModel implements IRefundDetailContract.Model {

    /**
     * Fetched once in the constructor from NetClient and reused by every request this model makes.
     */
    private final NetApi netApi;

    public RefundDetailModel() {
        netApi = NetClient.getInstance().getNetApi();
    }

    @Override
    public void getOrderDetail(String contentType, String memberId, String orderId, BaseDataObserver<OrderDetailBean> observer) {
        netApi.getOrderDetail(contentType, memberId, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void updateStatus(Map<String, String> params, BaseNoDataObserver observer) {
        netApi.updateOrderStatus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void cancel(String memberId, String reason, String refundId, BaseNoDataObserver observer) {
        // The reason is passed before memberId here, the reverse of this method's own parameter
        // order.
        netApi.cancelRefund(reason, memberId, refundId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
