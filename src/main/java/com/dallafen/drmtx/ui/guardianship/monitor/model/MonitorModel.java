/*
 * Runs the monitoring screen's network calls: downloading a file and writing it to a local path,
 * deleting a record by id, and fetching hospital-server info by device number. Each method gets
 * the NetApi from the NetClient singleton on every call, subscribes on the io scheduler and
 * delivers results to the caller's observer on the Android main thread.
 */
package com.dallafen.drmtx.ui.guardianship.monitor.model;

import android.util.Log;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.net.NetApi;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.net.response.HospitalServerResponse;
import com.dallafen.drmtx.ui.guardianship.monitor.contract.IMonitorContract;
import com.dallafen.drmtx.utils.FileUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.ResponseBody;

public class MonitorModel extends BaseModel implements IMonitorContract.Model {
    // 下载服务器文件

    @Override
    public void downFile(final String url, final String path, Observer<String> dataObserver) {

        NetApi netApi = NetClient.getInstance().getNetApi();
        // The last observeOn before map decides where map runs, so the file is written on the
        // computation scheduler and its path is then delivered on the main thread; an exception
        // thrown while saving reaches the observer's onError.
        netApi.downloadFile(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation()) // 用于计算任务
                .map(new Function<ResponseBody, String>() {
                    @Override
                    public String apply(ResponseBody responseBody) throws Exception {
                        // 保存下载的文件到本地路径
                        File file = FileUtil.saveFile(path, responseBody);
                        Log.d("ali  热补丁", file.exists() + "");
                        // The emitted value is the saved file's path, which the presenter passes
                        // on to the view.
                        return file.getPath();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataObserver);
    }

    @Override
    public void deleteGuardianship(int recordId, BaseDataObserver<Boolean> observer) {
        NetApi netApi = NetClient.getInstance().getNetApi();
        netApi.deleteGuardianship(recordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 查询孕妇所在医院服务器信息
    @Override
    public void getHospitalServer(String deviceNumber, BaseDataObserver<HospitalServerResponse> observer) {
        NetApi netApi = NetClient.getInstance().getNetApi();
        netApi.getHospitalServer(deviceNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
