/*
 * Sends the monitor screen's network requests through two Retrofit-style APIs taken from the
 * NetClient singleton. Each method subscribes the caller's observer directly, so the request runs
 * on the IO scheduler and its results arrive on the Android main thread. No method keeps,
 * transforms or caches a response, and any errors go to the observer.
 */
package com.dallafen.drmtx.ui.home_monitor.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.net.NetApi;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.home.bean.TipBean;
import com.dallafen.drmtx.ui.home_monitor.bean.DelayTimeBean;
import com.dallafen.drmtx.ui.home_monitor.contract.IHomeMonitorContract;
import com.dallafen.drmtx.ui.inner.recard_active.bean.CardVolumesBean;
import com.dallafen.drmtx.ui.user.bean.UserBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HomeMonitorModel extends BaseModel implements IHomeMonitorContract.Model {

    /**
     * Fetched once when the model is built and reused for the user, card, log and upload-flag
     * requests.
     */
    private final NetApi netApi;

    public HomeMonitorModel() {
        netApi = NetClient.getInstance().getNetApi();
    }

    @Override
    public void getDelayTime(String uid, Observer<DelayTimeBean> observer) {
        // The monitor API is looked up on each call instead of being cached in a field.
        NetClient.getInstance().getMonitorApi()
                .getDelayTime(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getUser(String uid, String token, BaseDataObserver<UserBean> observer) {
        netApi.getUser(uid, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getCardVolumes(String uid, String token, BaseDataObserver<CardVolumesBean> observer) {
        netApi.getCardVolumes( uid,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void insertUserNotarizeLog(String uid, String token, BaseDataObserver<String> observer) {
        netApi.insertUserNotarizeLog(uid, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getTip(BaseDataObserver<TipBean> observer) {
        // Calls the monitor API's getLoginTip, which takes no uid or token.
        NetClient.getInstance().getMonitorApi()
                .getLoginTip()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getUserVarCanUpload(String uid, String token, String var, String is_test, String uploading, BaseDataObserver<String> observer) {
        // The three string values are forwarded in the order received.
        netApi.getUserVarCanUpload(uid, token, var, is_test, uploading)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
