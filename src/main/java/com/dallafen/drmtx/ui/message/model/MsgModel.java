/*
 * Runs the message screens' two requests through the shared NetClient API and keeps no state. Each
 * request is subscribed on the IO scheduler and delivered on the main thread, so the presenter's
 * observers can update views directly.
 */
package com.dallafen.drmtx.ui.message.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.net.param.MessageParam;
import com.dallafen.drmtx.net.response.MessageResponse;
import com.dallafen.drmtx.net.response.UserResponse;
import com.dallafen.drmtx.ui.message.contract.IMsgContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Message requests: each runs on the IO scheduler and reaches its observer on the main thread. */
public class MsgModel extends BaseModel implements IMsgContract.Model {

    @Override
    public void getMsg(MessageParam param, BaseListObserver<MessageResponse> observer) {
        // param carries the message type and the paging values; the list observer receives the
        // page's items together with a total count.
        NetClient.getInstance().getNetApi().getMsg(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void patientInfo(BaseDataObserver<UserResponse> observer) {
        // Same request as HomeModel.patientInfo; here it serves the message pages.
        NetClient.getInstance().getNetApi().patientInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
