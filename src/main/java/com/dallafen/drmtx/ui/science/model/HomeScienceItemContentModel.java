/*
 * Model that requests one page of the science list from NetClient's API. The request runs on the
 * RxJava io scheduler and results are delivered on the Android main thread, so the presenter's
 * observer can update views directly.
 */
package com.dallafen.drmtx.ui.science.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.science.bean.ScienceListBean;
import com.dallafen.drmtx.ui.science.contract.IHomeScienceItemContentContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HomeScienceItemContentModel extends BaseModel implements IHomeScienceItemContentContract.Model {

    @Override
    public void getScienceList(String classId, String page, String limit, String keyworld, BaseDataObserver<ScienceListBean> baseDataObserver) {
        // All four strings go to the API unchanged, so paging and filtering are decided entirely
        // by the caller.
        NetClient.getInstance().getNetApi().getScienceList(classId, page, limit, keyworld)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseDataObserver);
    }
}
