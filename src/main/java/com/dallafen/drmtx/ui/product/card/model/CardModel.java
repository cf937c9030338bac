/*
 * Implements the card model by forwarding each call to the NetApi obtained from the NetClient
 * singleton. The request is subscribed on the RxJava IO scheduler, and results are observed on the
 * Android main thread. Each method returns as soon as the request is started, and the observer
 * handles the result or error later. Apart from the NetApi handle, the class keeps no state, so
 * calls are independent and may overlap.
 */
package com.dallafen.drmtx.ui.product.card.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.net.NetApi;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.inner.recard_active.bean.CardVolumesBean;
import com.dallafen.drmtx.ui.product.bean.CardBean;
import com.dallafen.drmtx.ui.product.bean.ProductBean;
import com.dallafen.drmtx.ui.product.card.bean.CardInfoBean;
import com.dallafen.drmtx.ui.product.card.contract.ICardContract;
import com.dallafen.drmtx.ui.user.bean.UserBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class CardModel extends BaseModel implements ICardContract.Model {
    /**
     * Fetched once in the constructor and reused for every request.
     */
    private final NetApi netApi;

    public CardModel() {
        netApi = NetClient.getInstance().getNetApi();
    }

    @Override
    public void getProduct(BaseListObserver<ProductBean> baseDataObserver) {
        // subscribeOn moves the network work off the caller's thread, and observeOn delivers
        // results on the main thread so observers can update views.
        netApi
                .getProduct()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseDataObserver);
    }

    @Override
    public void getUser(String userId, String token, BaseDataObserver<UserBean> baseDataObserver) {
        netApi
                .getUser(userId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseDataObserver);
    }

    @Override
    public void getLastCard(String userId, String token, String productId, BaseDataObserver<CardInfoBean> baseDataObserver) {
        netApi
                .getLastCard(userId, token, productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseDataObserver);
    }

    @Override
    public void getCardInfo(String userId, String token, String cardNo, BaseDataObserver<CardInfoBean> baseDataObserver) {
        netApi
                .getCardInfo(userId, token, cardNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseDataObserver);
    }

    @Override
    public void enableCard(Map<String, String> stringMap, BaseDataObserver<CardInfoBean> baseDataObserver) {
        netApi
                .enableCard(stringMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseDataObserver);
    }

    @Override
    public void createOrder(String userId, String token, String productId, BaseListObserver<Integer> baseDataObserver) {
        netApi
                .createOrder(userId, token, productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseDataObserver);
    }

    @Override
    public void checkPay(String userId, String token, String orderNo, BaseDataObserver<String> baseDataObserver) {
        // checkPay is backed by NetApi.payForCheck with the order number.
        netApi
                .payForCheck(userId, token, orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseDataObserver);
    }

    @Override
    public void getInnderDay(String userId, String token, String string, BaseDataObserver baseDataObserver) {
        netApi
                .getInnerDay(userId, token, string)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseDataObserver);
    }

    @Override
    public void getCardList(String userId, String token, BaseListObserver<CardBean> baseDataObserver) {
        // NetApi.getCardList takes the token first and the user id second, the reverse of this
        // method's parameter order.
        netApi
                .getCardList(token, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseDataObserver);
    }

    @Override
    public void getCardVolumes(String userId, String token, BaseDataObserver<CardVolumesBean> baseDataObserver) {
        // Uses the same IO-then-main-thread scheduling as the other calls.
        netApi.getCardVolumes(userId,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseDataObserver);
    }
}
