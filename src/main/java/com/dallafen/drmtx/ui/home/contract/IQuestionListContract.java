/*
 * Sets the three roles of the question list screen: the Presenter takes the three query strings,
 * passes them to the Model along with an observer, and hands the QuestionBean it gets back to the
 * View.
 */
package com.dallafen.drmtx.ui.home.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.ui.home.bean.QuestionBean;

/**
 * 问题列表
 */

public interface IQuestionListContract {

    interface Model extends IModel {
        void getQuestionList(String namesGet, String thisPageGet, String istruephotoGet, BaseDataObserver<QuestionBean> observer);
    }

    interface View extends IView {
        void getQuestionList(QuestionBean questionBean);
    }

    interface Presenter extends IPresenter<View> {
        void getQuestionList(String namesGet, String thisPageGet, String istruephotoGet);
    }
}
