/*
 * Sends the four login-related requests through the shared network API. Each method makes one
 * request, runs it on the IO scheduler, delivers the result to the caller's observer on the
 * Android main thread, and returns at once.
 */
package com.dallafen.drmtx.ui.login.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.net.param.LoginParam;
import com.dallafen.drmtx.net.response.LoginResponse;
import com.dallafen.drmtx.ui.login.contract.ILoginContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginModel extends BaseModel implements ILoginContract.Model {

    @Override
    public void loginCode(LoginParam param, BaseDataObserver<LoginResponse> observer) {
        // The request runs on an IO thread. observeOn moves the observer's callbacks to the main
        // thread, so the observer can update views directly.
        NetClient.getInstance().getNetApi()
                .loginCode(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void loginPwd(LoginParam param, BaseDataObserver<LoginResponse> observer) {
        NetClient.getInstance().getNetApi()
                .loginPwd(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void authorization(LoginParam param, BaseDataObserver<LoginResponse> observer) {
        NetClient.getInstance().getNetApi()
                .authorization(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Requests a verification for the given mobile number and returns the response body to the
     * observer as a string.
     */
    @Override
    public void getVerification(String mobile, BaseDataObserver<String> observer) {
        NetClient.getInstance().getNetApi()
                .getVerification(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
