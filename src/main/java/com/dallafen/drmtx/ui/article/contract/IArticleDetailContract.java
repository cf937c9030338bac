/*
 * Defines the model, presenter and view roles for the article detail screen. The model fetches one
 * article and adds or removes a collection, reporting to observers. The presenter offers the same
 * three actions, and the view receives the article and success callbacks.
 */
package com.dallafen.drmtx.ui.article.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseNoDataObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.ui.home.bean.ArticleBean;

import java.util.Map;

public interface IArticleDetailContract {
    interface Model extends IModel {
        void getArticleDetail(Map<String, String> map, BaseDataObserver<ArticleBean> observer);
        void collect(Map<String, String> map, BaseNoDataObserver observer);
        /**
         * Unlike the map-based calls, cancelling takes userId, id and isDelete as separate
         * strings.
         */
        void cancelCollect(String userId, String id, String isDelete, BaseNoDataObserver observer);
    }

    interface Presenter extends IPresenter<IArticleDetailContract.View> {
        void getArticleDetail(Map<String, String> map);
        void collect(Map<String, String> map);
        void cancelCollect(String userId, String id, String isDelete);
    }

    /**
     * Each callback pairs with one presenter action: setArticle for getArticleDetail,
     * collectSuccess for collect, cancelSuccess for cancelCollect.
     */
    interface View extends IView {
        void setArticle(ArticleBean bean);
        void collectSuccess();
        void cancelSuccess();
    }
}
