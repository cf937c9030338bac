/*
 * Performs the settings screen's logout, verification code, unregister and version requests
 * through the NetClient API. Every call follows the same chain: build the request, subscribe on
 * the IO scheduler, observe on the Android main thread, then hand the result to the given
 * observer. Only getVersion adds data of its own, a fixed platform string.
 */
package com.dallafen.drmtx.ui.my.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.net.param.LogoutParam;
import com.dallafen.drmtx.net.response.VersionResponse;
import com.dallafen.drmtx.ui.my.contract.ISetContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SetModel extends BaseModel implements ISetContract.Model {

    @Override
    public void logout(BaseDataObserver<Boolean> baseObserver) {
        // logout sends no parameters and reports a Boolean.
        NetClient.getInstance().getNetApi()
                .logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    @Override
    public void getVerification(String iMobile, BaseDataObserver<String> baseObserver) {
        // The mobile number is passed straight to the API, and the reply String goes to the
        // observer.
        NetClient.getInstance().getNetApi()
                .getVerification(iMobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    @Override
    public void unregister(LogoutParam params, BaseDataObserver<Object> baseObserver) {
        // The LogoutParam is sent as given. The reply is an untyped Object.
        NetClient.getInstance().getNetApi()
                .unregister(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    @Override
    public void getVersion(BaseDataObserver<VersionResponse> baseObserver) {
        // The platform value "Android" is fixed here, which is why the presenter's getVersion
        // takes no argument.
        NetClient.getInstance().getNetApi()
                .getVersion("Android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

}
