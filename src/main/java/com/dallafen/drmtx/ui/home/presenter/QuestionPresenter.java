/*
 * Presenter that lists common questions, loads one common question, one popular item or
 * getPopularRandom's item by int id, and sends a CollectParam, all through QuestionModel. Each
 * request shows the dialog loading indicator in onRequestStart and dismisses it in onRequestEnd. A
 * result goes to the view method of the same name, a thrown error to errorDialog and a server
 * error code to an error toast. Token failures go to onTokenFail in every request except
 * getPopularRandom, whose handler is empty.
 */
package com.dallafen.drmtx.ui.home.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BasePresenter;
import com.dl.common.utils.ToastUtil;
import com.dallafen.drmtx.net.param.CollectParam;
import com.dallafen.drmtx.net.response.TextResponse;
import com.dallafen.drmtx.ui.home.contract.IQuestionContract;
import com.dallafen.drmtx.ui.home.model.QuestionModel;

import java.util.List;
import java.util.Map;

public class QuestionPresenter extends BasePresenter<IQuestionContract.View, IQuestionContract.Model> implements IQuestionContract.Presenter {

    @Override
    protected IQuestionContract.Model createModel() {
        return new QuestionModel();
    }

    @Override
    public void getCommonQuestion(Map<String, String> param) {
        // This is the same model request as HomePresenter.getCommonQuestion, but here it runs
        // behind the loading dialog; only the list reaches the view.
        mModel.getCommonQuestion(param, new BaseListObserver<TextResponse>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(List<TextResponse> results, int resultCount) {
                mView.getCommonQuestion(results);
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
    public void getCommonQuestionDetails(int id) {
        // The id is an int passed through unchanged, with no range check, so a zero or negative id
        // reaches the model as is.
        mModel.getCommonQuestionDetails(id, new BaseDataObserver<TextResponse>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(TextResponse textResponse) {
                mView.getCommonQuestionDetails(textResponse);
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
    public void getPopularDetails(int id) {
        // This uses the same TextResponse type as getCommonQuestionDetails but a separate model
        // call and view callback, so a popular item and a common question never share a result
        // path.
        mModel.getPopularDetails(id, new BaseDataObserver<TextResponse>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(TextResponse textResponse) {
                mView.getPopularDetails(textResponse);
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
    public void collect(CollectParam param) {
        // The Boolean from the model is handed to view.collect unchanged, and no decision is made
        // on its value here.
        mModel.collect(param, new BaseDataObserver<Boolean>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                mView.collect(aBoolean);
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
    public void getPopularRandom(int id) {
        // Like getPopularDetails, this takes an int id and yields one TextResponse, which is
        // delivered to view.getPopularRandom.
        mModel.getPopularRandom(id, new BaseDataObserver<TextResponse>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(TextResponse textResponse) {
                mView.getPopularRandom(textResponse);
            }

            @Override
            public void onRequestEnd() {
                // This dismissal pairs with the showDialogLoading call above, and removing either
                // one leaves the indicator out of step with the request.
                mView.dismissDialogLoading();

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
}
