/*
 * Presenter for the article detail screen, connecting view actions to the model's network calls.
 * Each action builds an anonymous observer that forwards start, success, end and failure to the
 * view. Loading the article uses full-screen loading and error states. Collecting and cancelling
 * use a dialog and an error dialog, so the loaded article stays visible while they run. The model
 * is created through createModel and held in mModel by the base class, together with mView.
 */
package com.dallafen.drmtx.ui.article.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseNoDataObserver;
import com.dl.common.base.BasePresenter;
import com.dl.common.bean.NoDataModel;
import com.dallafen.drmtx.ui.article.contract.IArticleDetailContract;
import com.dallafen.drmtx.ui.article.model.ArticleDetailModel;
import com.dallafen.drmtx.ui.home.bean.ArticleBean;

import java.util.Map;

public class ArticleDetailPresenter extends BasePresenter<IArticleDetailContract.View, IArticleDetailContract.Model> implements IArticleDetailContract.Presenter {
    @Override
    protected IArticleDetailContract.Model createModel() {
        return new ArticleDetailModel();
    }

    @Override
    public void getArticleDetail(Map<String, String> map) {
        // The article load drives the page-level loading layout, so a failure here swaps the whole
        // screen to its error state.
        mModel.getArticleDetail(map, new BaseDataObserver<ArticleBean>() {
            @Override
            public void onRequestStart() {
                mView.showUILoading();
            }

            @Override
            public void onSuccess(ArticleBean model) {
                mView.setArticle(model);
            }

            @Override
            public void onRequestEnd() {
                mView.dismissUILoading();
            }

            @Override
            public void onFailure(Throwable throwable) {
                // The throwable is not passed on; the view only shows its generic error UI, whose
                // retry reloads the article.
                mView.errorUI();
            }
        });
    }

    @Override
    public void collect(Map<String, String> map) {
        // Collect reports through a dialog rather than the page layout, so a failure shows an
        // error dialog over the article.
        mModel.collect(map, new BaseNoDataObserver() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(NoDataModel model) {
                mView.collectSuccess();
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

    @Override
    public void cancelCollect(String userId, String token, String id) {
        // Success here calls cancelSuccess, which flips the view's collected flag back so the next
        // click collects again.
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
