/*
 * Each method starts one network request through NetClient, runs it on the io scheduler and
 * delivers results on the Android main thread, so observer callbacks can update views directly.
 * Nothing is returned; results and errors reach the caller only through the observer passed in.
 * Three requests use the NetApi cached at construction, while getDelayTime fetches the monitor API
 * from NetClient on each call.
 */
package com.dallafen.drmtx.ui.monitor.upload.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseModel;
import com.dl.common.base.BaseNoDataObserver;
import com.dallafen.drmtx.net.NetApi;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.home_monitor.bean.DelayTimeBean;
import com.dallafen.drmtx.ui.inner.recard_active.bean.CardVolumesBean;
import com.dallafen.drmtx.net.response.UploadSuccessResponse;
import com.dallafen.drmtx.ui.monitor.upload.contract.IMonitorUploadContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class MonitorUploadModel extends BaseModel implements IMonitorUploadContract.Model {

    /**
     * Fetched once in the constructor and shared by uploadFile, uploadData and getCardVolumes.
     */
    private final NetApi netApi;

    public MonitorUploadModel() {
        netApi = NetClient.getInstance().getNetApi();
    }

    @Override
    public void uploadFile(Map<String, String> params, List<MultipartBody.Part> parts, BaseDataObserver<UploadSuccessResponse> dataObserver) {
        // subscribeOn keeps the multipart upload off the main thread; observeOn moves the
        // callbacks back onto it, which the presenter's view calls rely on.
        netApi.uploadFetalFile(params, parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataObserver);
    }

    @Override
    public void uploadData(Map<String, String> params, BaseNoDataObserver noDataObserver) {
        netApi.uploadData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(noDataObserver);
    }

    @Override
    public void getDelayTime(String uid, Observer<DelayTimeBean> observer) {
        // Asks NetClient for the monitor API on every call instead of using the cached netApi.
        NetClient.getInstance().getMonitorApi()
                .getDelayTime(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getCardVolumes(String uid, String token, BaseDataObserver<CardVolumesBean> dataObserver) {
        netApi.getCardVolumes(uid, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataObserver);
    }
}
