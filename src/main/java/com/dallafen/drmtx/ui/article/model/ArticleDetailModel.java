/*
 * Wraps the network API calls for one article screen: loading the article's details, collecting
 * it, and cancelling the collection. Each method takes request parameters and an observer from the
 * caller. Each runs the request on the RxJava IO scheduler and delivers the result on the Android
 * main thread. The observer alone decides what happens with the result, so this class keeps no
 * state beyond the API handle.
 */
package com.dallafen.drmtx.ui.article.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseModel;
import com.dl.common.base.BaseNoDataObserver;
import com.dallafen.drmtx.net.NetApi;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.article.contract.IArticleDetailContract;
import com.dallafen.drmtx.ui.home.bean.ArticleBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ArticleDetailModel extends BaseModel implements IArticleDetailContract.Model {
    private final NetApi netApi;

    public ArticleDetailModel() {
        // The API handle comes from the shared client and is fetched once, when the model is
        // built.
        netApi = NetClient.getInstance().getNetApi();
    }

    @Override
    public void getArticleDetail(Map<String, String> map, BaseDataObserver<ArticleBean> baseDataObserver) {
        // subscribeOn moves the network call off the main thread. observeOn brings the callbacks
        // back to it, so the observer can touch views directly.
        netApi.getArticleDetails(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseDataObserver);
    }


    @Override
    public void collect(Map<String, String> map, BaseNoDataObserver baseDataObserver) {
        // The parameter map is passed through unchanged, so the caller chooses every field the
        // collect request sends.
        netApi.collect(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseDataObserver);
    }

    @Override
    public void cancelCollect(String userId, String token, String id, BaseNoDataObserver baseNoDataObserver) {
        // Unlike collect, cancelling takes three separate arguments rather than a map.
        netApi.cancelCollect(userId, token, id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseNoDataObserver);
    }

}
