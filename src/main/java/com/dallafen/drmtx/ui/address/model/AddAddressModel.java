/*
 * Sends add and update address requests through the shared NetApi. Each request runs on the io
 * scheduler, and its results arrive on the Android main thread, so the observer's callbacks can
 * touch views.
 */
package com.dallafen.drmtx.ui.address.model;

import com.dl.common.base.BaseModel;
import com.dl.common.base.BaseNoDataObserver;
import com.dallafen.drmtx.net.NetApi;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.address.contract.IAddAddressContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class AddAddressModel extends BaseModel implements IAddAddressContract.Model {
    /**
     * Taken once from the NetClient singleton when the model is built.
     */
    private final NetApi netApi;

    public AddAddressModel() {
        netApi = NetClient.getInstance().getNetApi();
    }

    @Override
    public void addAddress(Map<String, String> map, BaseNoDataObserver observer) {
        netApi.addAddress(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void updateAddress(Map<String, String> map, BaseNoDataObserver observer) {
        netApi.updateAddress(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
