/*
 * Runs the two card requests through the shared network API. Each call subscribes on the RxJava io
 * scheduler and delivers results to the observer on the Android main thread, so observer callbacks
 * may touch views directly.
 */
package com.dallafen.drmtx.ui.inner.recard_active.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseModel;
import com.dl.common.base.BaseNoDataObserver;
import com.dallafen.drmtx.net.NetApi;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.inner.recard_active.bean.CardVolumesBean;
import com.dallafen.drmtx.ui.inner.recard_active.contract.IRecardActiveContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class RecardActiveModel extends BaseModel implements IRecardActiveContract.Model {
    /**
     * Taken once per model instance from the NetClient singleton, and used by both methods.
     */
    private final NetApi netApi = NetClient.getInstance().getNetApi();

    @Override
    public void saveRecardInfo(Map<String,String> map, BaseNoDataObserver observer) {
        netApi.saveRecardInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getCardVolumes(String uid, String token, BaseDataObserver<CardVolumesBean> observer) {
        // uid and token are passed through unchanged and in that order.
        netApi.getCardVolumes(uid,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
