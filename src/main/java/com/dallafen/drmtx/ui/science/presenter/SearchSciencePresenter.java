/*
 * Presenter for science search. It forwards classId, page, limit and keyworld unchanged to
 * SearchScienceModel and turns the observer's callbacks into view calls. The loading dialog is
 * shown and dismissed around the request, results go to SearchScienceResult and errors go to
 * errorDialog.
 */
package com.dallafen.drmtx.ui.science.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BasePresenter;
import com.dallafen.drmtx.ui.science.bean.ScienceListBean;
import com.dallafen.drmtx.ui.science.contract.ISearchScienceContract;
import com.dallafen.drmtx.ui.science.model.SearchScienceModel;

public class SearchSciencePresenter extends BasePresenter<ISearchScienceContract.View, ISearchScienceContract.Model> implements ISearchScienceContract.Presenter {
    @Override
    protected ISearchScienceContract.Model createModel() {
        return new SearchScienceModel();
    }

    @Override
    public void SearchScience(String classId, String page, String limit, String keyworld) {
        // SearchScienceModel observes on the main thread, so every callback below can update the
        // view directly.
        mModel.SearchScience(classId,page,limit,keyworld,new BaseDataObserver<ScienceListBean>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();

            }

            @Override
            public void onSuccess(ScienceListBean data) {
                mView.SearchScienceResult(data);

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
