/*
 * Sends the mark-all-read request for a type and user id. The request is subscribed on the IO
 * scheduler and results are observed on the Android main thread, so the observer's callbacks may
 * touch views directly.
 */
package com.dallafen.drmtx.ui.home_information.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.home_information.contract.IHomeInformationContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HomeInformationModel extends BaseModel implements IHomeInformationContract.Model {

    @Override
    public void readAllMsg(String type, String uid, BaseDataObserver<String> observer) {
        NetClient.getInstance().getMonitorApi().readAllMsg(type,uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
