/*
 * Model that requests the hospital list over the network for a given token and user id, and passes
 * every outcome to the caller's observer.
 */
package com.dallafen.drmtx.ui.inner.hospital.model;

import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.net.NetApi;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.inner.hospital.bean.HospitalBean;
import com.dallafen.drmtx.ui.inner.hospital.contract.IHospitalListContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HospitalListModel extends BaseModel implements IHospitalListContract.Model {

    /**
     * Taken once from the NetClient singleton in the constructor and reused for every request.
     */
    private final NetApi netApi;

    public HospitalListModel() {
         netApi = NetClient.getInstance().getNetApi();
    }

    @Override
    public void getHospitalList(String token, String uid, BaseListObserver<HospitalBean> baseListObserver) {
        // The request runs on the IO scheduler and its results come back on the Android main
        // thread, so the observer can update views directly.
        netApi.getHospitalList(token,uid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseListObserver);
    }
}
