/*
 * Model for the collection list screen: fetching a page of collected articles and cancelling one
 * collection. Both calls run on the RxJava IO scheduler and report to the caller's observer on the
 * Android main thread. No paging state is kept here; the page and size travel in the caller's map.
 */
package com.dallafen.drmtx.ui.article.model;

import com.dl.common.base.BaseListObserver2;
import com.dl.common.base.BaseModel;
import com.dl.common.base.BaseNoDataObserver;
import com.dallafen.drmtx.net.NetApi;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.article.contract.ICollectionContract;
import com.dallafen.drmtx.ui.home.bean.ArticleBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class CollectionModel extends BaseModel implements ICollectionContract.Model {
    private final NetApi netApi;

    public CollectionModel() {
        netApi = NetClient.getInstance().getNetApi();
    }



    @Override
    public void getCollectList(Map<String, String> map, BaseListObserver2<ArticleBean> baseListObserver2) {
        // The list observer's success callback gets both the page of items and a total count. The
        // screen uses that total to decide whether more pages remain.
        netApi.getCollectionList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseListObserver2);
    }

    @Override
    public void cancelCollect(String userId, String token, String articleId, BaseNoDataObserver baseNoDataObserver) {
        // Sends the same cancel request as the article detail model, built from the same API
        // handle.
        netApi.cancelCollect(userId, token, articleId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseNoDataObserver);
    }
}
