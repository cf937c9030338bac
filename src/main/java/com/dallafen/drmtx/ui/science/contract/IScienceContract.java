/*
 * MVP contract for fetching the science classes. The Presenter's no-argument getScienceClass
 * starts the Model request, whose BaseDataObserver result reaches the View as a ScienceClassBean.
 */
package com.dallafen.drmtx.ui.science.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.ui.science.bean.ScienceClassBean;

public interface IScienceContract {

    interface View extends IView {
        void getScienceClassSuc(ScienceClassBean bean);
    }

    interface Presenter extends IPresenter<View> {
        void getScienceClass();
    }

    interface Model extends IModel {
        void getScienceClass(BaseDataObserver<ScienceClassBean> baseDataObserver);
    }
}
