/*
 * Presenter that requests categories and popular items through PopularModel, each as a list built
 * from a string map of request parameters. Both pass only the list to the view, drop resultCount,
 * send thrown errors to errorDialog and error codes to an error toast, and route token failures to
 * onTokenFail. Only getPopulars shows the dialog loading indicator.
 */
package com.dallafen.drmtx.ui.home.presenter;

import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BasePresenter;
import com.dl.common.utils.ToastUtil;
import com.dallafen.drmtx.net.response.PopularTypeResponse;
import com.dallafen.drmtx.net.response.TextResponse;
import com.dallafen.drmtx.ui.home.contract.IPopularContract;
import com.dallafen.drmtx.ui.home.model.PopularModel;

import java.util.List;
import java.util.Map;

public class PopularPresenter extends BasePresenter<IPopularContract.View, IPopularContract.Model> implements IPopularContract.Presenter {

    @Override
    protected IPopularContract.Model createModel() {
        return new PopularModel();
    }


    @Override
    public void getCategorys(Map<String, String> params) {
        // params goes to the model exactly as given, and the category list is handed over without
        // its count.
        mModel.getCategorys(params, new BaseListObserver<PopularTypeResponse>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(List<PopularTypeResponse> results, int resultCount) {
                mView.getCategorys(results);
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
    public void getPopulars(Map<String, String> params) {
        mModel.getPopulars(params, new BaseListObserver<TextResponse>() {
            @Override
            public void onRequestStart() {
                // The dialog is shown here and hidden in onRequestEnd. getCategorys has no such
                // pair, so a category load happens without an indicator.
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(List<TextResponse> results, int resultCount) {
                mView.getPopulars(results);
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


}
