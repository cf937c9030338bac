package com.dallafen.drmtx.ui.user.login.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseModel;
import com.dl.common.base.BaseNoDataObserver;
import com.dallafen.drmtx.net.NetApi;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.user.bean.UserBean;
import com.dallafen.drmtx.ui.user.login.contract.ILoginContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Login requests of the older screens: the SMS code and the login go to the login API, the user to
 * the main API. Results reach the observer on the main thread.
 */
public class LoginModel extends BaseModel implements ILoginContract.Model {
    private final NetApi loginApi = NetClient.getInstance().getLoginApi();

    @Override
    public void sendSms(String mobile, BaseNoDataObserver observer) {
        loginApi.sendSms(mobile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public void login(Map<String, String> paramMap, BaseDataObserver<UserBean> observer) {
        loginApi.login(paramMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public void getUser(String token, String userId, BaseDataObserver<UserBean> observer) {
        NetClient.getInstance().getNetApi().getUser(token, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
