/*
 * Fetches compensation details in one call with no parameters: the request runs on the RxJava io
 * scheduler and the CompensationResponse, or any error, reaches the observer on the Android main
 * thread.
 */
package com.dallafen.drmtx.ui.home.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.net.response.CompensationResponse;
import com.dallafen.drmtx.ui.home.contract.ICompensateContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CompensateModel extends BaseModel implements ICompensateContract.Model {

    @Override
    public void getCompensation(BaseDataObserver<CompensationResponse> observer) {
        NetClient.getInstance()
                .getNetApi()
                .getCompensation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
