/*
 * Fetches the category list and the item list behind IPopularContract.Model, each call running on
 * the RxJava io scheduler and delivering a list to its BaseListObserver on the Android main
 * thread.
 */
package com.dallafen.drmtx.ui.home.model;

import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.net.response.PopularTypeResponse;
import com.dallafen.drmtx.net.response.TextResponse;
import com.dallafen.drmtx.ui.home.contract.IPopularContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class PopularModel extends BaseModel implements IPopularContract.Model {

    @Override
    public void getCategorys(Map<String, String> text, BaseListObserver<PopularTypeResponse> observer) {
        // PopularFragment fills this map with topId set to 1; the map is forwarded without
        // changes.
        NetClient.getInstance()
                .getNetApi()
                .getCategorys(text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getPopulars(Map<String, String> params, BaseListObserver<TextResponse> observer) {
        // params is forwarded whole; its keys are chosen by the caller.
        NetClient.getInstance()
                .getNetApi()
                .getPopulars(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
