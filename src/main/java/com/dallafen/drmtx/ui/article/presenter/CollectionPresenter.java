/*
 * Presenter for the collection list screen. It forwards page requests and cancellations to the
 * model and relays results to the view. The list request reports through the page loading layout.
 * Cancellation reports through a dialog, so the list stays on screen while it runs. Paging state
 * lives in the view, not here.
 */
package com.dallafen.drmtx.ui.article.presenter;

import com.dl.common.base.BaseListObserver2;
import com.dl.common.base.BaseNoDataObserver;
import com.dl.common.base.BasePresenter;
import com.dl.common.bean.NoDataModel;
import com.dallafen.drmtx.ui.article.contract.ICollectionContract;
import com.dallafen.drmtx.ui.article.model.CollectionModel;
import com.dallafen.drmtx.ui.home.bean.ArticleBean;

import java.util.List;
import java.util.Map;

public class CollectionPresenter extends BasePresenter<ICollectionContract.View, ICollectionContract.Model> implements ICollectionContract.Presenter {
    @Override
    protected ICollectionContract.Model createModel() {
        return new CollectionModel();
    }

    @Override
    public void getCollectList(Map<String, String> map) {
        // The view's dismissUILoading also ends the pull-to-refresh animation, so onRequestEnd
        // finishes a refresh or a load-more.
        mModel.getCollectList(map, new BaseListObserver2<ArticleBean>() {
            @Override
            public void onRequestStart() {
                mView.showUILoading();
            }

            @Override
            public void onSuccess(List<ArticleBean> models, int total) {
                // The arguments are swapped: the view's setCollect takes the total first, then the
                // page of items.
                mView.setCollect(total, models);
            }

            @Override
            public void onRequestEnd() {
                mView.dismissUILoading();
            }

            @Override
            public void onFailure(Throwable throwable) {
                mView.errorUI();
            }
        });
    }

    @Override
    public void cancelCollect(String userId, String token, String id) {
        // The view remembers which row was tapped before calling this, and removes that row when
        // cancelSuccess arrives.
        mModel.cancelCollect(userId, token, id, new BaseNoDataObserver() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(NoDataModel model) {
                mView.cancelSuccess();
            }

            @Override
            public void onRequestEnd() {
                mView.dismissDialogLoading();
            }

            @Override
            public void onFailure(Throwable throwable) {
                mView.errorDialog(throwable);
            }
        });
    }
}
