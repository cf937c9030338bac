/*
 * Fetches common-question lists, question and popular-item details, random popular items and
 * collect requests from the network API obtained through NetClient's singleton. Each method builds
 * one request, subscribes it on RxJava's IO scheduler and observes on the Android main thread, so
 * the caller's observer callbacks run on the main thread and may touch views directly. The model
 * keeps no state of its own; results and errors go only to the observer passed in.
 */
package com.dallafen.drmtx.ui.home.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.net.param.CollectParam;
import com.dallafen.drmtx.net.response.TextResponse;
import com.dallafen.drmtx.ui.home.contract.IQuestionContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class QuestionModel extends BaseModel implements IQuestionContract.Model {

    @Override
    public void getCommonQuestion(Map<String, String> params, BaseListObserver<TextResponse> observer) {
        // params is passed to the API call as given, with no keys added or checked here.
        NetClient.getInstance().getNetApi().getCommonQuestion(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getCommonQuestionDetails(int id, BaseDataObserver<TextResponse> observer) {
        NetClient.getInstance().getNetApi().getCommonQuestionDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getPopularDetails(int id, BaseDataObserver<TextResponse> observer) {
        NetClient.getInstance().getNetApi().getPopularDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void collect(CollectParam param, BaseDataObserver<Boolean> observer) {
        // The observer is typed to Boolean rather than TextResponse, so the caller gets back only
        // a Boolean for this request.
        NetClient.getInstance().getNetApi().collect(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getPopularRandom(int id, BaseDataObserver<TextResponse> observer) {
        NetClient.getInstance().getNetApi().getPopularRandom(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
