/*
 * Sends collect requests and fetches the collect list through the shared NetClient API. Each
 * method builds the request, runs it on RxJava's IO scheduler and delivers the result on the
 * Android main thread to the observer passed in. The model keeps no state of its own.
 */
package com.dallafen.drmtx.ui.my.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.net.param.CollectParam;
import com.dallafen.drmtx.net.response.TextResponse;
import com.dallafen.drmtx.ui.my.contract.ICollectContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class CollectModel extends BaseModel implements ICollectContract.Model {

    @Override
    public void collect(CollectParam params, BaseDataObserver<Boolean> baseObserver) {
        // Subscribing starts the request. subscribeOn moves the network work off the UI thread,
        // and observeOn lets the observer touch views directly.
        NetClient.getInstance().getNetApi()
                .collect(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    @Override
    public void getCollects(Map<String, String> params, BaseListObserver<TextResponse> baseObserver) {
        // Same threading as collect, with the query map passed unchanged to the API.
        NetClient.getInstance().getNetApi()
                .getCollects(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

}
