/*
 * Fetches tracking data for a request map from the shared network client and delivers the result
 * to the given observer.
 */
package com.dallafen.drmtx.ui.order.transport.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.order.bean.TransportBean;
import com.dallafen.drmtx.ui.order.transport.contract.ITransportContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class TransportModel extends BaseModel implements ITransportContract.Model {

    @Override
    public void getTransport(Map<String, String> map, BaseDataObserver<TransportBean> baseDataObserver) {
        // The request runs on an IO thread and the observer's callbacks run on the Android main
        // thread, so those callbacks may touch views directly.
        NetClient.getInstance().getNetApi()
                .getTransport(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseDataObserver);
    }
}
