/*
 * Fetches the product list from the network API on an RxJava IO thread and delivers the results to
 * the caller's observer on the Android main thread, so the observer's callbacks can update views
 * directly.
 */
package com.dallafen.drmtx.ui.product.consume.model;

import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.product.bean.ProductBean;
import com.dallafen.drmtx.ui.product.consume.contract.IConsumeContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ConsumeModel extends BaseModel implements IConsumeContract.Model {
    /**
     * 获取产品信息
     *
     * @param listObserver 观察者对象
     */
    @Override
    public void getProductList(BaseListObserver<ProductBean> listObserver) {
        // The method returns at once; the caller's observer receives every result and error, and
        // no handle on the subscription is kept here.
        NetClient.getInstance().getNetApi()
                .getProduct()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listObserver);
    }
}
