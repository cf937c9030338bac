/*
 * Starts each monitor detail request through the NetClient singleton and hands the outcome to the
 * caller's observer. Requests run on the io scheduler, and results reach the observer on the
 * Android main thread, so presenter callbacks can update the view directly. The download also
 * writes the response body to disk off the main thread and delivers only the saved path. The only
 * state kept is the monitor API handle taken when the model is built.
 */
package com.dallafen.drmtx.ui.monitor.detail.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.net.NetApi;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.home.bean.TipBean;
import com.dallafen.drmtx.ui.home_monitor.bean.DelayTimeBean;
import com.dallafen.drmtx.ui.inner.recard_active.bean.CardVolumesBean;
import com.dallafen.drmtx.ui.monitor.bean.MonitorDetailBean;
import com.dallafen.drmtx.ui.monitor.detail.contract.IMonitorDetailContract;
import com.dallafen.drmtx.utils.FileUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class MonitorDetailModel extends BaseModel implements IMonitorDetailContract.Model {
    /**
     * Fetched once when the model is constructed; only getRecordDetail and downFile use it, while
     * the other methods look up their API from NetClient on each call.
     */
    private final NetApi netApi = NetClient.getInstance().getMonitorApi();

    @Override
    public void getRecordDetail(String vId, Observer<MonitorDetailBean> o) {
        netApi.getMonitorDetail(vId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o);
    }

    @Override
    public void downFile(String url, final String filePath, Observer<String> o) {
        // Emissions hop to io and then to computation, so the map step runs on the computation
        // thread chosen by the last observeOn before it; observeOn(mainThread) afterwards delivers
        // the path to the observer.
        netApi.downloadFile(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new Function<ResponseBody, String>() {
                    @Override
                    public String apply(ResponseBody responseBody) throws Exception {
                        // Writes the body to filePath and emits the saved file's path; an
                        // exception thrown here ends the stream through the observer's onError.
                        return FileUtil.saveFile(filePath, responseBody).getPath();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o);
    }


    @Override
    public void getCardVolumes(String uid, String token, BaseDataObserver<CardVolumesBean> observer) {
        // Uses getNetApi rather than the monitor API, unlike the record, download, delay and tip
        // requests.
        NetClient.getInstance()
                .getNetApi()
                .getCardVolumes(uid, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getDelayTime(String uid, Observer<DelayTimeBean> o) {
        NetClient.getInstance()
                .getMonitorApi()
                .getDelayTime(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o);
    }

    @Override
    public void getTip(BaseDataObserver<TipBean> observer) {
        NetClient.getInstance()
                .getMonitorApi()
                .getLoginTip()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getUserVarCanUpload(String vvAmount, String version, String ctype, String orgid, String accmanageid, BaseDataObserver<String> observer) {
        // Also goes through getNetApi; the five strings are passed to the API in the given order,
        // so callers must keep that order.
        NetClient.getInstance()
                .getNetApi()
                .getUserVarCanUpload(vvAmount, version, ctype, orgid, accmanageid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
