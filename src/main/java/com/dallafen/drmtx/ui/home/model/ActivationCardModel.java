/*
 * Issues a set of server requests through the shared NetClient API. Every method builds its call,
 * runs it on the RxJava io scheduler and delivers the result on the Android main thread to the
 * observer passed in, which receives all success and error callbacks. Nothing is returned, so a
 * caller cannot cancel a request through this class. Single results go to a BaseDataObserver,
 * lists to a BaseListObserver.
 */
package com.dallafen.drmtx.ui.home.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.net.param.ActiveParam;
import com.dallafen.drmtx.net.response.ActiveResponse;
import com.dallafen.drmtx.net.response.CouponResponse;
import com.dallafen.drmtx.net.response.DoctorResponse;
import com.dallafen.drmtx.net.response.HospitalAreaResponse;
import com.dallafen.drmtx.net.response.HospitalBranchResponse;
import com.dallafen.drmtx.ui.home.contract.IActivationCardContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ActivationCardModel extends BaseModel implements IActivationCardContract.Model {

    @Override
    public void active(ActiveParam param,BaseDataObserver<ActiveResponse> observer){
        // subscribeOn moves the network work off the main thread; observeOn lets the observer
        // update views directly, and without it callbacks would run on an io thread.
        NetClient.getInstance()
                .getNetApi()
                .active(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void activationCard(String code, BaseDataObserver<String> observer) {
        // The code string is passed as given, with no trimming or empty check here.
        NetClient.getInstance()
                .getNetApi()
                .activationCard(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getCoupon(String cardNo, BaseDataObserver<CouponResponse> observer) {
        NetClient.getInstance()
                .getNetApi()
                .getCoupon(cardNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getHospitalArea(BaseListObserver<HospitalAreaResponse> observer) {
        NetClient.getInstance()
                .getNetApi()
                .getHospitalArea()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getHospitalBranch(int area_id, BaseListObserver<HospitalBranchResponse> observer) {
        // area_id is forwarded unchanged; no range check is made here.
        NetClient.getInstance()
                .getNetApi()
                .getHospitalBranch(area_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getDoctor(int select_id, String username, BaseListObserver<DoctorResponse> observer) {
        // Both select_id and username are forwarded as given; username is not checked here.
        NetClient.getInstance()
                .getNetApi()
                .getDoctor(select_id,username)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
