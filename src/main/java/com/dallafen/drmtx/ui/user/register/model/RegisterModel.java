/*
 * Sends the registration screens' three requests (SMS code, code check and registration) through
 * the login API. Each call runs its request on RxJava's io scheduler and delivers the result to
 * the given observer on the Android main thread, so observers may touch views.
 */
package com.dallafen.drmtx.ui.user.register.model;

import com.dl.common.base.BaseModel;
import com.dl.common.base.BaseNoDataObserver;
import com.dallafen.drmtx.net.NetApi;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.user.register.contract.IRegisterContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/** Registration requests of the older screens, all through the login API. */
public class RegisterModel extends BaseModel implements IRegisterContract.Model {
    /**
     * Fetched once when the model is built; all three requests share it.
     */
    private final NetApi loginApi = NetClient.getInstance().getLoginApi();

    @Override
    public void sendSms(String phone, BaseNoDataObserver observer) {
        loginApi.sendSms(phone).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public void checkSms(String phone, String code, BaseNoDataObserver observer) {
        loginApi.checkSms(phone, code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public void register(Map<String, String> map, BaseNoDataObserver observer) {
        loginApi.register(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
