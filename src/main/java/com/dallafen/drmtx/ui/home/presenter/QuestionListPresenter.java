/*
 * Connects the question list view to QuestionListModel. Each getQuestionList call starts a request
 * with a new observer that shows a loading dialog at the start, gives a successful QuestionBean to
 * the view, shows an error dialog on failure, and hides the loading dialog at the end.
 */
package com.dallafen.drmtx.ui.home.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BasePresenter;
import com.dallafen.drmtx.ui.home.bean.QuestionBean;
import com.dallafen.drmtx.ui.home.contract.IQuestionListContract;
import com.dallafen.drmtx.ui.home.model.QuestionListModel;

public class QuestionListPresenter extends BasePresenter<IQuestionListContract.View, IQuestionListContract.Model>
        implements IQuestionListContract.Presenter {

    @Override
    protected IQuestionListContract.Model createModel() {
        return new QuestionListModel();
    }

    @Override
    public void getQuestionList(String namesGet, String thisPageGet, String istruephotoGet) {
        // Each call makes a new observer, so calls that overlap each drive the same loading dialog
        // on their own.
        mModel.getQuestionList(namesGet, thisPageGet, istruephotoGet, new BaseDataObserver<QuestionBean>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(QuestionBean model) {
                mView.getQuestionList(model);
            }

            @Override
            public void onRequestEnd() {
                mView.dismissDialogLoading();
            }

            @Override
            public void onFailure(Throwable e) {
                // The throwable goes straight to the view, which decides how to show it.
                mView.errorDialog(e);
            }
        });

    }
}
