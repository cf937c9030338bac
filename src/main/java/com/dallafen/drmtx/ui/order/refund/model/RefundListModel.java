/*
 * Network layer for the refund list screen: it loads orders from a parameter map, updates an
 * order's status and cancels a refund. Each call is built on the NetApi taken from NetClient,
 * subscribed on the io scheduler and observed on the Android main thread, and the caller's
 * observer is its only way of returning a result.
 */
package com.dallafen.drmtx.ui.order.refund.model;

import com.dl.common.base.BaseListObserver2;
import com.dl.common.base.BaseModel;
import com.dl.common.base.BaseNoDataObserver;
import com.dallafen.drmtx.net.NetApi;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.order.bean.OrderListBean;
import com.dallafen.drmtx.ui.order.refund.contract.IRefundListContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class RefundListModel extends BaseModel implements IRefundListContract.Model {

    private final NetApi netApi;

    public RefundListModel() {
        netApi = NetClient.getInstance().getNetApi();
    }

    @Override
    public void getOrderList(Map<String, String> params, BaseListObserver2<OrderListBean> observer) {
        // The params map is handed to the API as given; no keys are added or checked here.
        netApi.getOrderList(params)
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
        // The API call takes reason first and memberId second, not in this method's parameter
        // order.
        netApi.cancelRefund(reason, memberId, refundId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
