/*
 * Performs the two SMS code requests through the login API from NetClient. Each request runs on
 * the IO scheduler, and its outcome is delivered on the Android main thread to the observer the
 * caller passes in, so the observer may update views directly.
 */
package com.dallafen.drmtx.ui.inner.vcode.model;

import com.dl.common.base.BaseModel;
import com.dl.common.base.BaseNoDataObserver;
import com.dallafen.drmtx.net.NetApi;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.inner.vcode.contract.IVcodeContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VcodeModel extends BaseModel implements IVcodeContract.Model {

    private final NetApi netApi;
    private final NetApi loginApi;

    public VcodeModel() {
        netApi = NetClient.getInstance().getNetApi();
        loginApi = NetClient.getInstance().getLoginApi();
    }

    @Override
    public void sendSms(String phone, BaseNoDataObserver observer) {
        // The request is built here but only sent when subscribe is called with the observer.
        loginApi.sendRecardSms(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void verifySms(String phone, String code, BaseNoDataObserver observer) {
        // The phone and code are passed together so the server can check the code against that
        // number.
        loginApi.verifyRecardSms(phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
