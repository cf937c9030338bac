/*
 * Runs the four opinion feedback requests through the NetClient singleton's API. Each call is
 * scheduled on the IO scheduler and observed on the Android main thread, so the supplied observer
 * receives results on the UI thread. No state is kept between calls, so the requests may be issued
 * in any order.
 */
package com.dallafen.drmtx.ui.my.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.net.param.OpinionParam;
import com.dallafen.drmtx.ui.my.contract.IOpinionContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MultipartBody;

public class OpinionModel extends BaseModel implements IOpinionContract.Model {

    @Override
    public void uploadFile(MultipartBody.Part file, String uploadType,BaseDataObserver<String> baseObserver) {
        // The file part and upload type go to the API together. The observer gets the String reply
        // once the upload completes.
        NetClient.getInstance().getNetApi()
                .uploadFile(file, uploadType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    @Override
    public void addOpinion(OpinionParam params, BaseDataObserver<Boolean> baseObserver) {
        // The OpinionParam is sent as the request body, and a Boolean comes back.
        NetClient.getInstance().getNetApi()
                .addOpinion(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    @Override
    public void getOpinion(Map<String, String> params, BaseListObserver<OpinionParam> baseObserver) {
        // The query map goes through unchanged, and the list observer receives the OpinionParam
        // items.
        NetClient.getInstance().getNetApi()
                .getOpinion(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    @Override
    public void getOpinionDetails(int id, BaseDataObserver<OpinionParam>baseObserver) {
        // Only the numeric id is sent. The reply is one OpinionParam.
        NetClient.getInstance().getNetApi()
                .getOpinionDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

}
