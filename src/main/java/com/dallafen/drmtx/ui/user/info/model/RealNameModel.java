/*
 * Carries out the real-name Model with the same pattern as the personal-info model: each of the
 * six methods calls the NetApi method of the same name with its arguments unchanged, runs it on
 * the io scheduler and hands the result to the observer on the Android main thread. The model
 * holds no state besides the API reference, so calls can be made in any order and each result goes
 * only to the observer passed in.
 */
package com.dallafen.drmtx.ui.user.info.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.net.NetApi;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.product.card.bean.CardInfoBean;
import com.dallafen.drmtx.ui.user.info.bean.LeaseUserBean;
import com.dallafen.drmtx.ui.user.info.contract.IRealNameContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class RealNameModel extends BaseModel implements IRealNameContract.Model {
    private final NetApi netApi;

    public RealNameModel() {
        // Taken from the NetClient singleton once, at construction.
        netApi = NetClient.getInstance().getNetApi();
    }

    @Override
    public void getCardInfo(String userId, String pageNo, String pageSize, BaseDataObserver<CardInfoBean> observer) {
        // pageNo and pageSize are forwarded as strings, exactly as the presenter gives them.
        netApi.getCardInfo(userId, pageNo, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public void enableCard(Map<String, String> data, BaseDataObserver<CardInfoBean> observer) {
        // The enable request map goes to the API unchanged; the observer gets the returned
        // CardInfoBean.
        netApi.enableCard(data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public void getBoxCardInfo(String userId, String pageNo, BaseDataObserver<CardInfoBean> observer) {
        // Box card queries send only a page number, no page size.
        netApi.getBoxCardInfo(userId, pageNo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public void enableBoxInfo(Map<String, String> data, BaseDataObserver<CardInfoBean> observer) {
        netApi.enableBoxInfo(data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public void getLeaseUserInfo(String userId, String pageNo, BaseDataObserver<LeaseUserBean> observer) {
        // Lease user data comes back as LeaseUserBean on the main thread.
        netApi.getLeaseUserInfo(userId, pageNo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public void updateLeaseUserInfo(Map<String, String> data, BaseDataObserver<String> observer) {
        // The update result arrives as a String; how failures reach the view depends on the
        // observer passed in.
        netApi.updateLeaseUserInfo(data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
