/*
 * Wraps the server calls of IBeInHospitalContract.Model: hospital list, branches, doctors, a
 * submission, card activation, a record-number lookup and a verification check. Every method
 * builds its request from the NetClient singleton, subscribes on the RxJava io scheduler and
 * observes on the Android main thread, so the observer's callbacks can touch views. The methods
 * share no state and can be called in any order; none returns a handle for cancelling.
 */
package com.dallafen.drmtx.ui.home.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.net.param.BeInHospitalParam;
import com.dallafen.drmtx.net.param.PatientNoParam;
import com.dallafen.drmtx.net.response.BeInHospitalResponse;
import com.dallafen.drmtx.net.response.DoctorResponse;
import com.dallafen.drmtx.net.response.HospitalBranchResponse;
import com.dallafen.drmtx.net.response.HospitalResponse;
import com.dallafen.drmtx.net.response.PatientInfoResponse;
import com.dallafen.drmtx.ui.home.contract.IBeInHospitalContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class BeInHospitalModel  extends BaseModel implements IBeInHospitalContract.Model {

    @Override
    public void getHospital(Map<String, String> params, BaseListObserver<HospitalResponse> observer) {
        // The params map is handed to the API as it is, so its keys must match what the endpoint
        // expects.
        NetClient.getInstance()
                .getNetApi()
                .getHospital(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getHospitalBranch(int area_id, BaseListObserver<HospitalBranchResponse> observer) {
        // Same call as in ActivationCardModel: area_id is forwarded unchanged to a list observer.
        NetClient.getInstance()
                .getNetApi()
                .getHospitalBranch(area_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getDoctor(int select_id, String username, BaseListObserver<DoctorResponse> observer) {
        NetClient.getInstance()
                .getNetApi()
                .getDoctor(select_id,username)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void commitBeInHospital(BeInHospitalParam param, BaseDataObserver<BeInHospitalResponse> observer) {
        // Submits the param object; the single BeInHospitalResponse result arrives through the
        // data observer.
        NetClient.getInstance()
                .getNetApi()
                .commitBeInHospital(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void activationInCard(String card_no, BaseDataObserver<String> observer) {
        // card_no is sent as given, and the result is delivered as a plain String.
        NetClient.getInstance()
                .getNetApi()
                .activationInCard(card_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void recordnumber(PatientNoParam param, BaseDataObserver<PatientInfoResponse> observer) {
        // Looks up patient information from the record number held in PatientNoParam.
        NetClient.getInstance()
                .getNetApi()
                .recordnumber(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void verify(BaseDataObserver<Boolean> observer) {
        // Takes no arguments; the answer comes back as a Boolean through the data observer.
        NetClient.getInstance()
                .getNetApi()
                .verify()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
