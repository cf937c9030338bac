/*
 * Runs each of the four requests through the NetClient singleton. Every request uses the same
 * chain: the network call runs on the RxJava IO scheduler, and results are delivered on the
 * Android main thread, so observers can update views directly.
 */
package com.dallafen.drmtx.ui.monitor.list.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.home.bean.TipBean;
import com.dallafen.drmtx.ui.home_monitor.bean.DelayTimeBean;
import com.dallafen.drmtx.ui.inner.recard_active.bean.CardVolumesBean;
import com.dallafen.drmtx.ui.monitor.bean.MonitorListBean;
import com.dallafen.drmtx.ui.monitor.list.contract.IMonitorListContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MonitorListModel extends BaseModel implements IMonitorListContract.Model {

    @Override
    public void getMonitorList(Map<String, String> map, Observer<MonitorListBean> observer) {
        // Subscribing starts the request at once; the caller's observer receives onSubscribe first
        // and then either the result or an error.
        NetClient.getInstance().getMonitorApi().getMonitorList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getCardVolumes(String uid, String token, BaseDataObserver<CardVolumesBean> observer) {
        // Card volumes come from getNetApi, unlike the other three requests, which use
        // getMonitorApi.
        NetClient.getInstance().getNetApi().getCardVolumes(uid, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getDelayTime(String uid, Observer<DelayTimeBean> observer) {
        NetClient.getInstance().getMonitorApi().getDelayTime(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getTip(BaseDataObserver<TipBean> observer) {
        // The tip is loaded from the getLoginTip endpoint and takes no parameters.
        NetClient.getInstance().getMonitorApi().getLoginTip()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
