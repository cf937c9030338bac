/*
 * Model behind search. It calls the same getScienceList endpoint as the home list model with the
 * caller's four strings, runs the call on the io scheduler and hands results to the observer on
 * the main thread.
 */
package com.dallafen.drmtx.ui.science.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.science.bean.ScienceListBean;
import com.dallafen.drmtx.ui.science.contract.ISearchScienceContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SearchScienceModel extends BaseModel implements ISearchScienceContract.Model {
    @Override
    public void SearchScience(String classId, String page, String limit, String keyworld, BaseDataObserver<ScienceListBean> baseDataObserver) {
        // Search and browsing share this endpoint, so a search differs from a class listing only
        // through the arguments passed in.
        NetClient.getInstance().getNetApi().getScienceList(classId,page,limit,keyworld)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseDataObserver);
    }
}
