/*
 * MVP contract for loading one page of a class's science list. The Presenter takes class id, page,
 * limit and keyworld as strings, the Model performs the request and reports through a
 * BaseDataObserver, and the View receives the resulting ScienceListBean.
 */
package com.dallafen.drmtx.ui.science.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.ui.science.bean.ScienceListBean;

public interface IHomeScienceItemContentContract {

    interface View extends IView {
        void getScienceListSuc(ScienceListBean bean);
    }

    interface Presenter extends IPresenter<View> {
        void getScienceList(String classId, String page, String limit, String keyworld);
    }

    interface Model extends IModel {
        void getScienceList(String classId, String page, String limit, String keyworld, BaseDataObserver<ScienceListBean> baseDataObserver);
    }
}
