/*
 * Presenter that asks its model for one page of a class's science list and maps the observer's
 * callbacks onto the View. A loading dialog is shown at request start and dismissed at request
 * end. Success passes the bean to getScienceListSuc, and failure goes to errorDialog. createModel
 * supplies the HomeScienceItemContentModel that the requests go through.
 */
package com.dallafen.drmtx.ui.science.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BasePresenter;
import com.dallafen.drmtx.ui.science.bean.ScienceListBean;
import com.dallafen.drmtx.ui.science.contract.IHomeScienceItemContentContract;
import com.dallafen.drmtx.ui.science.model.HomeScienceItemContentModel;

public class HomeScienceItemContentPresenter extends BasePresenter<IHomeScienceItemContentContract.View, IHomeScienceItemContentContract.Model> implements IHomeScienceItemContentContract.Presenter {

    @Override
    protected IHomeScienceItemContentContract.Model createModel() {
        return new HomeScienceItemContentModel();
    }

    @Override
    public void getScienceList(String classId, String page, String limit, String keyworld) {
        // Each call builds a new observer, so overlapping requests each drive their own start,
        // result and end callbacks on the same view.
        mModel.getScienceList(classId, page, limit, keyworld, new BaseDataObserver<ScienceListBean>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(ScienceListBean data) {
                mView.getScienceListSuc(data);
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
