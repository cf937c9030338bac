/*
 * Issues the home screen's network requests through the shared NetClient API and keeps no state
 * between calls. Each method builds a request, subscribes it on Schedulers.io() and delivers
 * results on the Android main thread, so the caller's observer may touch views directly. downFile
 * is the one pipeline with an extra step: it writes the response to disk on an IO thread before it
 * switches to the main thread.
 */
package com.dallafen.drmtx.ui.home.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.net.param.PatientInfoParam;
import com.dallafen.drmtx.net.response.BannerResponse;
import com.dallafen.drmtx.net.response.TextResponse;
import com.dallafen.drmtx.net.response.TipResponse;
import com.dallafen.drmtx.net.response.UserResponse;
import com.dallafen.drmtx.net.response.VersionResponse;
import com.dallafen.drmtx.ui.home.bean.BannerBean;
import com.dallafen.drmtx.ui.home.bean.QuestionBean;
import com.dallafen.drmtx.ui.home.contract.IHomeContract;
import com.dallafen.drmtx.ui.science.bean.ScienceListBean;
import com.dallafen.drmtx.utils.FileUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * Home screen requests: each runs on the IO scheduler and reaches its observer on the main thread.
 */
public class HomeModel extends BaseModel implements IHomeContract.Model {

    @Override
    public void patientInfo(BaseDataObserver<UserResponse> observer) {
        // The no-argument overload fetches the current user's information; the overload below
        // sends a PatientInfoParam and reports only a Boolean.
        NetClient.getInstance().getNetApi().patientInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void patientInfo(PatientInfoParam param, BaseDataObserver<Boolean> observer) {
        // Sends the edited patient fields in param; the observer's Boolean is the server's answer
        // to the update.
        NetClient.getInstance().getNetApi().patientInfo(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getVersion(BaseDataObserver<VersionResponse> observer) {
        // The platform argument is fixed to "Android", so the version returned is the Android
        // release.
        NetClient.getInstance().getNetApi().getVersion("Android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /** Saves the downloaded body under path off the main thread; the observer gets the file's path. */
    @Override
    public void downFile(String url, String path, Observer<String> observer) {
        // The first observeOn(io) runs the map, a disk write, on an IO thread rather than the main
        // thread; anything thrown inside the map goes to the observer's onError on the main
        // thread, and only the saved path string crosses to the main thread.
        NetClient.getInstance().getNetApi().downloadFile(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(body -> FileUtil.saveFile(path, body).getPath())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getTips(BaseListObserver<TipResponse> observer) {
        // The tips come back as a list, hence the list observer rather than a data observer.
        NetClient.getInstance().getNetApi().getTips()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getBanners(BaseDataObserver<List<BannerResponse>> observer) {
        // getBanners and getBanner below call different endpoints and yield different types,
        // BannerResponse here and BannerBean there.
        NetClient.getInstance().getNetApi().getBanners()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getCommonQuestion(Map<String, String> param, BaseListObserver<TextResponse> observer) {
        NetClient.getInstance().getNetApi().getCommonQuestion(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getBanner(BaseDataObserver<List<BannerBean>> observer) {
        NetClient.getInstance().getNetApi().getBannerList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /** The articles of every class, newest first. */
    @Override
    public void getArticle(String page, String limit, BaseDataObserver<ScienceListBean> observer) {
        // page and limit are passed through as strings unchanged; the first and last arguments are
        // fixed to empty strings.
        NetClient.getInstance().getNetApi().getScienceList("", page, limit, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getQuestionList(String names, String page, String limit, BaseDataObserver<QuestionBean> observer) {
        // names, page and limit are passed through unchanged; the fourth argument is always an
        // empty string.
        NetClient.getInstance().getNetApi().getQuestionList(names, page, limit, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void isFirstForMonitor(String token, String userId, BaseDataObserver<String> observer) {
        // token and userId are sent exactly as the caller passes them; the answer arrives as a
        // String.
        NetClient.getInstance().getNetApi().isFirstForMonitor(token, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
