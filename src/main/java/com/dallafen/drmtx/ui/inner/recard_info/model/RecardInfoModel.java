/*
 * Implements the model role by sending each request through the shared network API and subscribing
 * the caller's observer to the result.
 */
package com.dallafen.drmtx.ui.inner.recard_info.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BaseModel;
import com.dl.common.base.BaseNoDataObserver;
import com.dallafen.drmtx.net.NetApi;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.inner.recard_info.bean.DoctorBean;
import com.dallafen.drmtx.ui.inner.recard_info.contract.IRecardInfoContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class RecardInfoModel extends BaseModel implements IRecardInfoContract.Model {
    /**
     * Fetched once in the constructor from the client singleton and reused by all three requests.
     */
    private final NetApi netApi;

    public RecardInfoModel() {
        netApi = NetClient.getInstance().getNetApi();
    }

    @Override
    public void getRecardInfo(String recordId, BaseDataObserver observer) {
        // subscribeOn moves the network call onto the IO scheduler, while observeOn delivers the
        // observer's callbacks on the Android main thread so they can update views; subscribing
        // here starts the request at once.
        netApi.getRecardInfo(recordId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getDoctorList(String hospitalId, String doctorNo, String doctorName, BaseListObserver<DoctorBean> observer) {
        netApi.getDoctorList(hospitalId,doctorNo, doctorName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void saveRecardInfo(Map<String,String> map, BaseNoDataObserver observer) {
            // Uses the same threading as the other requests, and passes the map to the API as
            // given.
            netApi.saveRecardInfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
    }
}
