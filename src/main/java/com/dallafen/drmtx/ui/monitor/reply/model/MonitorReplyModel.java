/*
 * Fetches the reply warning through the shared network client and delivers it to the observer the
 * caller supplies.
 */
package com.dallafen.drmtx.ui.monitor.reply.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.monitor.reply.bean.ReplyWarn;
import com.dallafen.drmtx.ui.monitor.reply.contract.IMonitorReplyContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MonitorReplyModel extends BaseModel implements IMonitorReplyContract.Model {

    @Override
    public void getReplyWarn(String uid, String token, String isMulti, BaseDataObserver<ReplyWarn> baseDataObserver) {
        // The request runs on the IO scheduler and the observer is called on the main thread, so
        // the observer may touch views.
        NetClient.getInstance().getNetApi().getReplyWarn(uid, token, isMulti)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseDataObserver);
    }
}
