/*
 * Presenter for the home screen that wraps each HomeModel request in an observer and maps the
 * outcome onto the view. Most requests share one routing: the result goes to the view method of
 * the same name, a token failure to onTokenFail, a thrown error to errorDialog, and a server error
 * code to an error toast. Banners, both patientInfo requests and the version check show the dialog
 * loading indicator while in flight, and downFile uses a plain RxJava Observer instead. getBanner,
 * getArticle, getQuestionList and isFirstForMonitor override fewer callbacks and deliver to other
 * view methods, such as setBanner, setArticle and goNextPage.
 */
package com.dallafen.drmtx.ui.home.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BasePresenter;
import com.dl.common.utils.ToastUtil;
import com.dallafen.drmtx.net.param.PatientInfoParam;
import com.dallafen.drmtx.net.response.BannerResponse;
import com.dallafen.drmtx.net.response.TextResponse;
import com.dallafen.drmtx.net.response.TipResponse;
import com.dallafen.drmtx.net.response.UserResponse;
import com.dallafen.drmtx.net.response.VersionResponse;
import com.dallafen.drmtx.ui.home.bean.BannerBean;
import com.dallafen.drmtx.ui.home.bean.QuestionBean;
import com.dallafen.drmtx.ui.home.contract.IHomeContract;
import com.dallafen.drmtx.ui.home.model.HomeModel;
import com.dallafen.drmtx.ui.science.bean.ScienceListBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class HomePresenter extends BasePresenter<IHomeContract.View, IHomeContract.Model> implements IHomeContract.Presenter {

    @Override
    protected IHomeContract.Model createModel() {
        return new HomeModel();
    }

    @Override
    public void getBanners() {
        // The banner list arrives as a single value, so it comes through BaseDataObserver typed as
        // a List rather than through BaseListObserver with a count.
        mModel.getBanners(new BaseDataObserver<List<BannerResponse>>() {
            @Override
            public void onRequestStart() {
                // The loading dialog is shown here and dismissed in onRequestEnd, so the two calls
                // must be kept or removed together, or the dialog is left out of step with the
                // request.
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(List<BannerResponse> bannerResponses) {
                mView.getBanners(bannerResponses);
            }

            @Override
            public void onRequestEnd() {
                mView.dismissDialogLoading();
            }

            @Override
            public void onTokenFail() {
                mView.onTokenFail();
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                ToastUtil.error(msg);
            }
        });
    }

    @Override
    public void getTips() {
        // Tips load without any loading indicator, and only the list reaches view.getTips, with
        // resultCount dropped.
        mModel.getTips(new BaseListObserver<TipResponse>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(List<TipResponse> results, int resultCount) {
                mView.getTips(results);
            }

            @Override
            public void onRequestEnd() {
            }

            @Override
            public void onTokenFail() {
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                ToastUtil.error(msg);
            }
        });
    }

    @Override
    public void getCommonQuestion(Map<String, String> param) {
        // param is forwarded as a plain map of request fields, and its keys are not checked here.
        // Only the list of TextResponse items reaches the view.
        mModel.getCommonQuestion(param, new BaseListObserver<TextResponse>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(List<TextResponse> results, int resultCount) {
                mView.getCommonQuestion(results);
            }

            @Override
            public void onRequestEnd() {
            }

            @Override
            public void onTokenFail() {
                mView.onTokenFail();
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                ToastUtil.error(msg);
            }
        });
    }

    @Override
    public void patientInfo(PatientInfoParam param) {
        // The two patientInfo overloads go in opposite directions. This one sends a
        // PatientInfoParam and gets back a Boolean for view.patientInfo(Boolean), while the
        // no-argument one fetches a UserResponse for view.patientInfo(UserResponse). Java picks
        // the view overload from the static type of the argument.
        mModel.patientInfo(param, new BaseDataObserver<Boolean>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                mView.patientInfo(aBoolean);
            }

            @Override
            public void onRequestEnd() {
                mView.dismissDialogLoading();
            }

            @Override
            public void onTokenFail() {
                mView.onTokenFail();
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                ToastUtil.error(msg);
            }
        });
    }

    @Override
    public void patientInfo() {
        // The loading dialog is paired with this request just as it is with the Boolean overload.
        mModel.patientInfo(new BaseDataObserver<UserResponse>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(UserResponse userResponse) {
                mView.patientInfo(userResponse);
            }

            @Override
            public void onRequestEnd() {
                mView.dismissDialogLoading();
            }

            @Override
            public void onTokenFail() {
                mView.onTokenFail();
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                ToastUtil.error(msg);
            }
        });
    }

    @Override
    public void getVersion() {
        // The version check runs behind the loading dialog, and the VersionResponse is passed on
        // without any comparison being made here.
        mModel.getVersion(new BaseDataObserver<VersionResponse>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(VersionResponse versionResponse) {
                mView.getVersion(versionResponse);
            }

            @Override
            public void onRequestEnd() {
                mView.dismissDialogLoading();
            }

            @Override
            public void onTokenFail() {
                mView.onTokenFail();
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                ToastUtil.error(msg);
            }
        });
    }

    @Override
    public void downFile(String url, String filePath) {
        // This request uses a raw RxJava Observer, so it has no token or error-code routing: every
        // error, of any kind, goes to errorDialog.
        mModel.downFile(url, filePath, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                // Each emitted string first dismisses the UI loading and then goes to
                // view.downFile, so the view has left its loading state before it handles the
                // result. A second emission would repeat both calls.
                mView.dismissUILoading();
                mView.downFile(s);
            }

            @Override
            public void onError(Throwable e) {
                mView.errorDialog(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /** The older home's banners; a failure leaves the banner as it was. */
    @Override
    public void getBanner() {
        mModel.getBanner(new BaseDataObserver<List<BannerBean>>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(List<BannerBean> banners) {
                // This is a BannerBean list sent to setBanner, distinct from the BannerResponse
                // list that getBanners sends to view.getBanners.
                mView.setBanner(banners);
            }

            @Override
            public void onRequestEnd() {
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }
        });
    }

    /** One page of the older home's articles; the end of the request ends the view's pull. */
    @Override
    public void getArticle(String page, String limit) {
        mModel.getArticle(page, limit, new BaseDataObserver<ScienceListBean>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(ScienceListBean page) {
                // Inside this callback the parameter name page shadows the String argument page,
                // so here it refers to the ScienceListBean result.
                mView.setArticle(page);
            }

            @Override
            public void onRequestEnd() {
                mView.dismissUILoading();
            }

            @Override
            public void onFailure(Throwable e) {
                // A failure shows the view's error state through errorUI rather than through a
                // dialog.
                mView.errorUI();
            }
        });
    }

    @Override
    public void getQuestionList(String names, String page, String limit) {
        // names, page and limit are passed through as Strings unchanged, and the QuestionBean
        // result goes to view.getQuestionList.
        mModel.getQuestionList(names, page, limit, new BaseDataObserver<QuestionBean>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(QuestionBean questions) {
                mView.getQuestionList(questions);
            }

            @Override
            public void onRequestEnd() {
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }
        });
    }

    /** Asks whether the user's in-hospital monitoring is bound ("true" or "false"). */
    @Override
    public void isFirstForMonitor(String token, String userId) {
        mModel.isFirstForMonitor(token, userId, new BaseDataObserver<String>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(String bound) {
                // The string is passed to goNextPage exactly as received and is not converted to a
                // boolean here.
                mView.goNextPage(bound);
            }

            @Override
            public void onRequestEnd() {
            }

            @Override
            public void onTokenFail() {
                mView.onTokenFail();
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }
        });
    }
}
