/*
 * Runs the monitor screen's two network requests through the shared network client and hands each
 * result to the observer the caller passes in.
 */
package com.dallafen.drmtx.ui.monitor.monitor.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.monitor.monitor.contract.IMonitorContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MonitorModel extends BaseModel implements IMonitorContract.Model {

    @Override
    public void getServiceTime(BaseDataObserver<String> baseDataObserver) {
        // Subscribing starts the request, which runs on the IO scheduler; results are delivered on
        // the Android main thread, so the observer can update views directly.
        NetClient.getInstance().getNetApi().getServiceTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseDataObserver);
    }

    @Override
    public void getUserVarCanUpload(String uid, String accessToken, String type, String monitorId, String monitor, BaseDataObserver<String> baseDataObserver) {
        NetClient.getInstance().getNetApi().getUserVarCanUpload(uid, accessToken, type, monitorId, monitor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseDataObserver);
    }
}
