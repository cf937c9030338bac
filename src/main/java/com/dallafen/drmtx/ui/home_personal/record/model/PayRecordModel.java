/*
 * Fetches pay records over the network for the given query parameters and hands the result to the
 * supplied list observer.
 */
package com.dallafen.drmtx.ui.home_personal.record.model;

import com.dl.common.base.BaseListObserver2;
import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.home_personal.bean.PayRecordBean;
import com.dallafen.drmtx.ui.home_personal.record.contract.IPayRecordContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class PayRecordModel extends BaseModel implements IPayRecordContract.Model {
    @Override
    public void getRecord(Map<String, String> map, BaseListObserver2<PayRecordBean> baseObserver) {
        // The request runs on the IO scheduler and results are observed on the Android main
        // thread, so the observer's callbacks can touch views directly.
        NetClient.getInstance().getNetApi()
                .getPayRecord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }
}
