/*
 * Issues the two network calls behind a message tab: fetching a page of messages, and marking one
 * message read. Both are subscribed on the IO scheduler and observed on the Android main thread,
 * so the caller's observer receives results where it can update views.
 */
package com.dallafen.drmtx.ui.home_information.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.home_information.bean.MsgBean;
import com.dallafen.drmtx.ui.home_information.contract.IInformationContentContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InformationContentModel extends BaseModel implements IInformationContentContract.Model {

    @Override
    public void getMessageList(String uid, String type, String pageNo, String size, BaseListObserver<MsgBean> observer) {
        NetClient.getInstance().getMonitorApi().getMessageList(uid, type, pageNo, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void readSignMsg(String msgId, BaseDataObserver<String> observer) {
        // Marking a single message read goes through the API's readMsg call with only the message
        // id.
        NetClient.getInstance().getMonitorApi().readMsg(msgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
