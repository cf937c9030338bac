/*
 * Presenter for the science class tabs. getScienceClass starts the model request with an observer
 * that shows the loading dialog at start and passes a successful ScienceClassBean to
 * getScienceClassSuc. The observer reports failures through errorDialog and dismisses the dialog
 * when the request ends.
 */
package com.dallafen.drmtx.ui.science.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BasePresenter;
import com.dallafen.drmtx.ui.science.bean.ScienceClassBean;
import com.dallafen.drmtx.ui.science.contract.IScienceContract;
import com.dallafen.drmtx.ui.science.model.ScienceModel;

public class SciencePresenter extends BasePresenter<IScienceContract.View, IScienceContract.Model> implements IScienceContract.Presenter {

    @Override
    protected IScienceContract.Model createModel() {
        return new ScienceModel();
    }

    @Override
    public void getScienceClass() {
        // These callbacks arrive on the main thread because ScienceModel observes on
        // AndroidSchedulers.mainThread(), so mView may touch widgets here.
        mModel.getScienceClass(new BaseDataObserver<ScienceClassBean>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(ScienceClassBean data) {
                mView.getScienceClassSuc(data);
            }

            @Override
            public void onRequestEnd() {
                mView.dismissDialogLoading();
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }
        });
    }
}
