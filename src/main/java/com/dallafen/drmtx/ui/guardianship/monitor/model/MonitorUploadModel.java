/*
 * Sends the monitoring session upload requests, a record parameter and a list of multipart file
 * parts, each subscribed on the io scheduler with results delivered to the given observer on the
 * Android main thread.
 */
package com.dallafen.drmtx.ui.guardianship.monitor.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.net.NetApi;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.net.param.GuardianshipUploadParam;
import com.dallafen.drmtx.net.response.UploadSuccessResponse;
import com.dallafen.drmtx.ui.guardianship.monitor.contract.IMonitorUploadContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;

public class MonitorUploadModel extends BaseModel implements IMonitorUploadContract.Model {

    /**
     * Fetched once when the model is built, so both uploads share the same NetApi instance instead
     * of looking it up on each call.
     */
    private final NetApi netApi = NetClient.getInstance().getNetApi();


    @Override
    public void uploadRecord(GuardianshipUploadParam param, BaseDataObserver<Boolean> callback) {
        netApi.uploadRecord(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);

    }

    @Override
    public void uploadFetalFile(List<MultipartBody.Part> fileList, BaseDataObserver<UploadSuccessResponse> observer) {
        netApi.uploadFetalFile(fileList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
