/*
 * Issues the forgot-password network calls through the login API, fetched once from the NetClient
 * singleton in the constructor. Each request subscribes on the RxJava io scheduler and is observed
 * on the Android main thread, so the caller's observer can update views directly.
 */
package com.dallafen.drmtx.ui.user.forget.model;

import com.dl.common.base.BaseModel;
import com.dl.common.base.BaseNoDataObserver;
import com.dallafen.drmtx.net.NetApi;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.user.forget.contract.IForgetContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 忘记密码Model层
 */
public class ForgetModel extends BaseModel implements IForgetContract.Model {

    private final NetApi loginApi;

    public ForgetModel() {
        loginApi = NetClient.getInstance().getLoginApi();
    }

    @Override
    public void sendSms(String phone, BaseNoDataObserver observer) {
        loginApi.sendSmsReset(phone).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public void resetPassword(Map<String, String> map, BaseNoDataObserver observer) {
        loginApi.resetPassword(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
