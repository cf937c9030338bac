/*
 * Implements the guardianship model contract by forwarding each call to the network API held by
 * the NetClient singleton and passing the reactive result to the caller's observer. Every method
 * builds the same chain: the request runs on the RxJava io scheduler and results are delivered on
 * the Android main thread, so observers may update views directly. No state is kept between calls.
 */
package com.dallafen.drmtx.ui.guardianship.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.net.param.ContactsParam;
import com.dallafen.drmtx.net.param.ReplenishParam;
import com.dallafen.drmtx.net.response.DoctorResponse;
import com.dallafen.drmtx.net.response.UserResponse;
import com.dallafen.drmtx.ui.guardianship.contract.IPlugContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PlugModel extends BaseModel implements IPlugContract.Model {
    @Override
    public void updateContacts(ContactsParam param, BaseDataObserver<Boolean> observer) {
        // subscribeOn moves the network call off the main thread, while observeOn moves only the
        // callbacks back to it; dropping either would put network work or observer callbacks on
        // the wrong thread.
        NetClient.getInstance().getNetApi().updateContacts(param).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(observer);
    }

    @Override
    public void replenish_doc(ReplenishParam param, BaseDataObserver<Boolean> observer) {
        NetClient.getInstance().getNetApi().replenish_doc(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void patientInfo(BaseDataObserver<UserResponse> observer) {
        NetClient.getInstance().getNetApi().patientInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * page and name are passed to getDoctor unchanged; this method adds no paging or filtering of
     * its own.
     */
    @Override
    public void getDoctor(int page, String name, BaseListObserver<DoctorResponse> observer) {
        NetClient.getInstance().getNetApi().getDoctor(
                page, name
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
