/*
 * Loads the address list and submits deletions through the shared NetApi. Requests subscribe on
 * the io scheduler and are observed on the main thread, so the observer callbacks run where views
 * may be updated.
 */
package com.dallafen.drmtx.ui.address.model;

import com.dl.common.base.BaseListObserver2;
import com.dl.common.base.BaseModel;
import com.dl.common.base.BaseNoDataObserver;
import com.dallafen.drmtx.net.NetApi;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.address.bean.AddressBean;
import com.dallafen.drmtx.ui.address.contract.IAddressContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class AddressModel extends BaseModel implements IAddressContract.Model {

    private final NetApi netApi;

    public AddressModel() {
        netApi = NetClient.getInstance().getNetApi();
    }

    @Override
    public void getAddressList(Map<String, String> map, BaseListObserver2<AddressBean> observer) {
        netApi.getAddressList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void delete(Map<String, String> map, BaseNoDataObserver observer) {
        // The deletion map is sent through netApi.updateAddress, the same call that
        // AddAddressModel.updateAddress makes.
        netApi.updateAddress(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
