/*
 * Sends first and repeated return requests and uploads photos through the shared NetApi. Each call
 * runs on the io scheduler and delivers its result on the Android main thread. upload sends the
 * files one at a time in path order and gives the observer a single list of the returned URLs. If
 * any upload fails or answers badly, the observer gets one error instead.
 */
package com.dallafen.drmtx.ui.order.refund.model;

import com.dl.common.base.BaseModel;
import com.dl.common.base.BaseNoDataObserver;
import com.dallafen.drmtx.net.NetApi;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.order.refund.contract.IRefundContract;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Sends a return request (first or again) and uploads its photos one after another, answering
 * their URLs in the order of the paths.
 */
public class RefundModel extends BaseModel implements IRefundContract.Model {

    private final NetApi netApi = NetClient.getInstance().getNetApi();

    @Override
    public void refund(Map<String, String> map, BaseNoDataObserver observer) {
        netApi.refund(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public void refundAgain(Map<String, String> map, BaseNoDataObserver observer) {
        netApi.refundAgain(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public void upload(List<String> list, String type, String bucket, String region, Observer<List<String>> observer) {
        // concatMap starts each upload only after the previous one completes, so for paths a and b
        // the observer gets [urlA, urlB]. An empty list yields an empty result list without any
        // request.
        Observable.fromIterable(list)
                .concatMap(path -> {
                    File file = new File(path);
                    RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
                    return netApi.base64upload(MultipartBody.Part.createFormData("file", file.getName(), body));
                })
                .map(model -> {
                    // A code other than 200 or a null result ends the whole stream with an error
                    // carrying the server's message, so URLs of uploads that already succeeded are
                    // not delivered.
                    if (model.getCode() != 200 || model.getResult() == null) {
                        throw new IllegalStateException(model.getMsg());
                    }
                    return model.getResult();
                })
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
