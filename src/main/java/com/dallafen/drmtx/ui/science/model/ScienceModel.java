/*
 * Model that fetches the science classes from NetClient's API. It subscribes on the io scheduler
 * and observes on the main thread, so the presenter's observer runs on the UI thread.
 */
package com.dallafen.drmtx.ui.science.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.science.bean.ScienceClassBean;
import com.dallafen.drmtx.ui.science.contract.IScienceContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ScienceModel extends BaseModel implements IScienceContract.Model {

    @Override
    public void getScienceClass(BaseDataObserver<ScienceClassBean> baseDataObserver) {
        // The API always receives the fixed string "1", and callers of getScienceClass have no way
        // to change it.
        NetClient.getInstance().getNetApi().getScienceClass("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseDataObserver);
    }
}
