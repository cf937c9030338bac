/*
 * Sends the question list request through the shared NetClient API and passes the result to the
 * caller's observer. The request runs on an IO thread, and results come back on the Android main
 * thread.
 */
package com.dallafen.drmtx.ui.home.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.home.bean.QuestionBean;
import com.dallafen.drmtx.ui.home.contract.IQuestionListContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class QuestionListModel extends BaseModel implements IQuestionListContract.Model {

    @Override
    public void getQuestionList(final String namesGet, final String thisPageGet, final String istruephotoGet, BaseDataObserver<QuestionBean> observer) {
        // The fourth API argument is always sent as an empty string, whatever the caller passes.
        NetClient.getInstance().getNetApi().getQuestionList(namesGet, thisPageGet, istruephotoGet, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
