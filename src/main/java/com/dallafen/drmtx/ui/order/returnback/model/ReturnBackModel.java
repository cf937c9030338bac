/*
 * Starts the return flow's three network requests through the shared NetApi. Each call subscribes
 * on the io scheduler and delivers to its observer on the Android main thread, so observer
 * callbacks may update views directly. Results reach the caller only through the observer passed
 * in.
 */
package com.dallafen.drmtx.ui.order.returnback.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BaseModel;
import com.dl.common.base.BaseNoDataObserver;
import com.dallafen.drmtx.net.NetApi;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.order.bean.ExpressNumberBean;
import com.dallafen.drmtx.ui.order.bean.TransportCompanyBean;
import com.dallafen.drmtx.ui.order.returnback.contract.IReturnBackContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ReturnBackModel extends BaseModel implements IReturnBackContract.Model {
    /**
     * The API object is taken once from the NetClient singleton when the model is created.
     */
    private final NetApi netApi = NetClient.getInstance().getNetApi();

    @Override
    public void getCompany(String uid, String token, BaseListObserver<TransportCompanyBean> observer) {
        netApi.getExpressCompany(uid, token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void checkNumber(String uid, String token, String waybill, BaseDataObserver<ExpressNumberBean> observer) {
        // checkExpress receives token before uid, the reverse of this method's parameter order.
        netApi.checkExpress(token, uid, waybill).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void returnBack(Map<String, String> map, BaseNoDataObserver observer) {
        netApi.returnBack(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
