/*
 * Sends the password screen's two requests through the NetClient API: an SMS code for a mobile
 * number and the password update. Both run on the IO scheduler and report to the supplied observer
 * on the Android main thread. No state is shared between the calls.
 */
package com.dallafen.drmtx.ui.my.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.net.param.UpdataPwdParam;
import com.dallafen.drmtx.ui.my.contract.IUpdataPwdContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UpdataPwdModel extends BaseModel implements IUpdataPwdContract.Model {

    @Override
    public void getVerification(String iMobile, BaseDataObserver<String> baseObserver) {
        // Makes the same API call as SetModel.getVerification, so a change to that endpoint
        // affects both screens.
        NetClient.getInstance().getNetApi()
                .getVerification(iMobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    @Override
    public void updatePassword(UpdataPwdParam params, BaseDataObserver<Boolean> baseObserver) {
        // The UpdataPwdParam is sent unchanged, and the observer receives a Boolean for the
        // update.
        NetClient.getInstance().getNetApi()
                .updatePassword(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

}
