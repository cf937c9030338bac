/*
 * Carries out the personal-info Model by forwarding each call to NetApi taken from the NetClient
 * singleton. Each request is subscribed on the io scheduler and delivers its result to the given
 * observer on the Android main thread, so the observer may update views directly.
 */
package com.dallafen.drmtx.ui.user.info.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseModel;
import com.dl.common.base.BaseNoDataObserver;
import com.dallafen.drmtx.net.NetApi;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.user.bean.UserBean;
import com.dallafen.drmtx.ui.user.info.contract.IPersonalInfoContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MultipartBody;

public class PersonalInfoModel extends BaseModel implements IPersonalInfoContract.Model {
    private final NetApi netApi;

    public PersonalInfoModel() {
        // The API is fetched once at construction and reused for every request.
        netApi = NetClient.getInstance().getNetApi();
    }

    @Override
    public void updateUser(Map<String, String> data, BaseNoDataObserver observer) {
        // subscribeOn moves the network call off the main thread; observeOn sends the result back
        // to it for the observer.
        netApi.updateUser(data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public void uploadFile(MultipartBody.Part file, String userId, String token, String fileType, BaseDataObserver<String> observer) {
        // The file part and its metadata pass straight through; the observer receives a String
        // result.
        netApi.uploadFile(file, userId, token, fileType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public void getUser(String userId, String token, BaseDataObserver<UserBean> observer) {
        netApi.getUser(userId, token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
