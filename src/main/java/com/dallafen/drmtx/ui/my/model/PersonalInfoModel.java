/*
 * Issues the personal info, contact update and file upload requests through the NetClient API.
 * Each one subscribes the caller's observer with network work on the IO scheduler and delivery on
 * the Android main thread. The class holds no fields, so each call is independent.
 */
package com.dallafen.drmtx.ui.my.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.net.param.ContactsParam;
import com.dallafen.drmtx.net.response.UserResponse;
import com.dallafen.drmtx.ui.my.contract.IPersonalInfoContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

public class PersonalInfoModel extends BaseModel implements IPersonalInfoContract.Model {

    @Override
    public void patientInfo(BaseDataObserver<UserResponse> baseObserver) {
        // Takes no arguments, because the API call sends no parameters for this request.
        NetClient.getInstance().getNetApi()
                .patientInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    @Override
    public void updateContacts(ContactsParam params, BaseDataObserver<Boolean> baseObserver) {
        // Sends the ContactsParam as is, and reports a Boolean to the observer.
        NetClient.getInstance().getNetApi()
                .updateContacts(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    @Override
    public void base64upload(MultipartBody.Part file, BaseDataObserver<String> baseObserver) {
        // The multipart part is forwarded unchanged. The String the server returns goes to the
        // observer on the main thread.
        NetClient.getInstance().getNetApi()
                .base64upload(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

}
