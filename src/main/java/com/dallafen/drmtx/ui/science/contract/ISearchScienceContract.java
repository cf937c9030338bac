/*
 * MVP contract for searching science articles. It takes the same four string parameters as the
 * list contract and also yields a ScienceListBean, which reaches the View through
 * SearchScienceResult.
 */
package com.dallafen.drmtx.ui.science.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.ui.science.bean.ScienceListBean;

public interface ISearchScienceContract {
    interface View extends IView{
        void SearchScienceResult(ScienceListBean bean);

    }
    interface Presenter extends IPresenter<View> {
        void SearchScience(String classId, String page, String limit, String keyworld);

    }
    interface Model extends IModel {
        void SearchScience(String classId, String page, String limit, String keyworld, BaseDataObserver<ScienceListBean> baseDataObserver);

    }
}
