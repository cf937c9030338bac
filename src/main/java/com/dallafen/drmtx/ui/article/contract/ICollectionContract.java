/*
 * Defines the model, presenter and view roles for a paged list of collected articles with removal
 * from the collection. The model reports list results to a list observer, and the view gets the
 * rows with a total.
 */
package com.dallafen.drmtx.ui.article.contract;

import com.dl.common.base.BaseListObserver2;
import com.dl.common.base.BaseNoDataObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.ui.home.bean.ArticleBean;

import java.util.List;
import java.util.Map;

public interface ICollectionContract {
    interface Model extends IModel {
        void getCollectList(Map<String, String> map, BaseListObserver2<ArticleBean> observer);
        void cancelCollect(String userId, String id, String isDelete, BaseNoDataObserver observer);
    }

    interface Presenter extends IPresenter<ICollectionContract.View> {
        void getCollectList(Map<String, String> map);
        void cancelCollect(String userId, String id, String isDelete);
    }

    interface View extends IView {
        /**
         * Receives a total alongside the page's rows, which lets the view compare rows held
         * against total to decide whether more pages exist.
         */
        void setCollect(int total, List<ArticleBean> data);
        void cancelSuccess();
    }
}
