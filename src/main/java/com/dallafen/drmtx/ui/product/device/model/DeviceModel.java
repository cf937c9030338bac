/*
 * Fetches product and agreement data through the shared network client for the device screen. Each
 * request runs on the RxJava io scheduler and delivers its results on the Android main thread, so
 * observers can update views directly.
 */
package com.dallafen.drmtx.ui.product.device.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.product.bean.ProductBean;
import com.dallafen.drmtx.ui.product.device.contract.IDeviceContract;
import com.dallafen.drmtx.ui.user.bean.AgreementBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DeviceModel extends BaseModel implements IDeviceContract.Model {

    @Override
    public void getProductList(BaseListObserver<ProductBean> observer) {
        // Subscribing is what starts the request; the presenter's observer receives the list
        // result.
        NetClient.getInstance().getNetApi()
                .getProduct()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getAgreement(String type, BaseDataObserver<AgreementBean> observer) {
        // type is passed unchanged to the agreement request.
        NetClient.getInstance().getNetApi()
                .getAgreement(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
