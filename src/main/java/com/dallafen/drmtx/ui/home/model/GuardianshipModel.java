/*
 * Gathers the server calls behind IGuardianshipContract.Model: hospital service info with or
 * without a device number, a device lookup, a validity check and a record list query. Every method
 * runs its request on the RxJava io scheduler and delivers to the given observer on the Android
 * main thread, and none keeps state between calls.
 */
package com.dallafen.drmtx.ui.home.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.net.param.GuardianshipRecordParam;
import com.dallafen.drmtx.net.response.DeviceResponse;
import com.dallafen.drmtx.net.response.GuardianshipRecordResponse;
import com.dallafen.drmtx.net.response.HospitalServerResponse;
import com.dallafen.drmtx.net.response.ValidResponse;
import com.dallafen.drmtx.ui.home.contract.IGuardianshipContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GuardianshipModel extends BaseModel implements IGuardianshipContract.Model {

    /**
     * Overloaded: this form sends no device number, while the one below sends deviceNumber. Both yield a
     * HospitalServerResponse.
     */
    @Override
    public void getHospitalServer(BaseDataObserver<HospitalServerResponse> observer) {
        NetClient.getInstance()
                .getNetApi()
                .getHospitalServer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Looks up a device by its number.
     */
    @Override
    public void getDevice(String deviceNumber, BaseDataObserver<DeviceResponse> observer) {
        // deviceNumber goes into the request as given and is not checked here.
        NetClient.getInstance()
                .getNetApi()
                .getDevice(deviceNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void valid_doc(BaseDataObserver<ValidResponse> observer) {
        // No arguments; the ValidResponse arrives through a single-item data observer.
        NetClient.getInstance()
                .getNetApi()
                .valid_doc()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getGuardianshipRecord(GuardianshipRecordParam param, BaseListObserver<GuardianshipRecordResponse> observer) {
        // The param object is sent whole and the records come back as a list through
        // BaseListObserver.
        NetClient.getInstance()
                .getNetApi()
                .getGuardianshipRecord(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getHospitalServer(String deviceNumber, BaseDataObserver<HospitalServerResponse> observer) {
        // Callers use this form when they hold a device number; both forms take the same observer
        // type, so one handler can serve either.
        NetClient.getInstance()
                .getNetApi()
                .getHospitalServer(deviceNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
