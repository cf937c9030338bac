/*
 * Provides three server calls for IMineContract.Model, guardianship records, patient info and
 * remaining days, each run on the RxJava io scheduler with results delivered on the Android main
 * thread to the caller's observer.
 */
package com.dallafen.drmtx.ui.home.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.net.param.GuardianshipRecordParam;
import com.dallafen.drmtx.net.response.GuardianshipRecordResponse;
import com.dallafen.drmtx.net.response.UserResponse;
import com.dallafen.drmtx.ui.home.contract.IMineContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MineModel extends BaseModel implements IMineContract.Model {

    @Override
    public void getGuardianshipRecord(GuardianshipRecordParam param, BaseListObserver<GuardianshipRecordResponse> observer) {
        // Same request and observer type as GuardianshipModel.getGuardianshipRecord.
        NetClient.getInstance()
                .getNetApi()
                .getGuardianshipRecord(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    @Override
    public void patientInfo(BaseDataObserver<UserResponse> observer) {
        // No parameters are sent, so no user is chosen here.
        NetClient.getInstance()
                .getNetApi()
                .patientInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getRemainingDays(BaseDataObserver<String> observer) {
        // The remaining-day count comes back as a String, so any numeric use needs parsing by the
        // caller.
        NetClient.getInstance()
                .getNetApi()
                .getRemainingDays()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


}
