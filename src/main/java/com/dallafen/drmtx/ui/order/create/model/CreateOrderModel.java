/*
 * Turns each contract request into a network call on the shared API client and hands the result to
 * the caller's observer. Every method follows the same chain: build the request, subscribe on the
 * RxJava IO scheduler so the network work leaves the calling thread, then observe on the Android
 * main thread so the observer can touch views directly. No state is kept beyond the API handle
 * taken once at construction.
 */
package com.dallafen.drmtx.ui.order.create.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.net.NetApi;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.address.bean.AddressBean;
import com.dallafen.drmtx.ui.order.bean.FreightBean;
import com.dallafen.drmtx.ui.order.bean.OrderListBean;
import com.dallafen.drmtx.ui.order.create.contract.ICreateOrderContract;
import com.dallafen.drmtx.ui.product.bean.CardBean;
import com.dallafen.drmtx.ui.product.bean.ProductBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class CreateOrderModel extends BaseModel implements ICreateOrderContract.Model {

    /**
     * API handle taken from the NetClient singleton when the model is built, and reused by every
     * request.
     */
    private final NetApi netApi;

    public CreateOrderModel() {
        netApi = NetClient.getInstance().getNetApi();
    }


    @Override
    public void getProductList(BaseListObserver<ProductBean> observer) {
        netApi.getProduct()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //创建订单
    @Override
    public void createOrder(String token, String customersId, String custodyProductId, BaseListObserver<Integer> observer) {
        netApi.createOrder(token, customersId, custodyProductId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void rentOrder(Map<String, String> map, BaseDataObserver<OrderListBean> observer) {
        netApi.rentOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    @Override
    public void checkPay(String json, String userId, String token, BaseDataObserver<String> observer) {
        netApi.payForCheck(json, userId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    @Override
    public void getDefaultAddress(String token, String userId, BaseDataObserver<AddressBean> observer) {
        netApi.getDefaultAddress(token, userId,"0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    @Override
    public void getFreight(BaseDataObserver<FreightBean> observer) {
        netApi.getFreight()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getCardList(String userId, String token, BaseListObserver<CardBean> observer) {
        // the API takes the arguments in reverse order
        netApi.getCardList(token,userId).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
