/*
 * Sends the agreement requests through the app's shared network API and delivers their results to
 * the caller's observer. Each method builds the request, runs it on the RxJava io scheduler,
 * switches results to the Android main thread and subscribes the given observer. The observer
 * alone decides what happens on start, success, failure and end. The NetApi handle is fetched once
 * per instance.
 */
package com.dallafen.drmtx.ui.user.agreement.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseModel;
import com.dl.common.base.BaseNoDataObserver;
import com.dallafen.drmtx.net.NetApi;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.user.agreement.contract.IAgreementContract;
import com.dallafen.drmtx.ui.user.bean.AgreementBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MultipartBody;

public class AgreementModel extends BaseModel implements IAgreementContract.Model {
    private final NetApi netApi;

    {
        netApi = NetClient.getInstance().getNetApi();
    }

    @Override
    public void getAgreement(String code, BaseDataObserver<AgreementBean> observer) {
        // subscribeOn moves the network call off the main thread; observeOn lets the observer's
        // callbacks update views.
        netApi.getAgreement(code).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(observer);
    }

    @Override
    public void saveAgreement(Map<String, String> params, BaseNoDataObserver observer) {
        netApi.saveAgreement(params).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(observer);
    }

    @Override
    public void uploadFile(MultipartBody.Part file, String sign, String accessToken,
                           String fileType, BaseDataObserver<String> observer) {
        // The file part and the three strings go into the request unchanged.
        netApi.uploadFile(file, sign, accessToken, fileType).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(observer);
    }
}
