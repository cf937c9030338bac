/*
 * Fetches order lists, order details and signable agreements through the NetClient API. Each
 * method subscribes the caller's observer, with network work on the IO scheduler and results
 * delivered on the Android main thread. The class keeps no state, so the calls can be made in any
 * order.
 */
package com.dallafen.drmtx.ui.my.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.net.param.AgreementParam;
import com.dallafen.drmtx.net.param.OrderParam;
import com.dallafen.drmtx.net.response.AgreementResponse;
import com.dallafen.drmtx.net.response.OrderResponse;
import com.dallafen.drmtx.ui.my.contract.IUseRecordContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UseRecordModel extends BaseModel implements IUseRecordContract.Model {

    @Override
    public void getOrderList(OrderParam params, BaseListObserver<OrderResponse> baseObserver) {
        // The OrderParam goes to the list endpoint, and the list observer receives the
        // OrderResponse items.
        NetClient.getInstance().getNetApi()
                .getOrderList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    @Override
    public void getOrderDetails(OrderParam params, BaseDataObserver<OrderResponse> baseObserver) {
        // Uses the same OrderParam type as the list call but yields one OrderResponse.
        NetClient.getInstance().getNetApi()
                .getOrderDetails(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    @Override
    public void getAgreements(AgreementParam params, BaseDataObserver<AgreementResponse> baseObserver) {
        // The AgreementParam is forwarded unchanged. A single AgreementResponse reaches the
        // observer on the main thread.
        NetClient.getInstance().getNetApi()
                .getAgreements(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

}
