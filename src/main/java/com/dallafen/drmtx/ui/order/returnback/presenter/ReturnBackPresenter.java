/*
 * Connects the return flow's view to ReturnBackModel. Every request follows one pattern: show the
 * loading dialog when it starts, pass a successful result to the matching view callback, show an
 * error dialog on failure, and dismiss the loading dialog when it ends. mView and mModel come from
 * BasePresenter, and createModel supplies the model.
 */
package com.dallafen.drmtx.ui.order.returnback.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BaseNoDataObserver;
import com.dl.common.base.BasePresenter;
import com.dl.common.bean.NoDataModel;
import com.dallafen.drmtx.ui.order.bean.ExpressNumberBean;
import com.dallafen.drmtx.ui.order.bean.TransportCompanyBean;
import com.dallafen.drmtx.ui.order.returnback.contract.IReturnBackContract;
import com.dallafen.drmtx.ui.order.returnback.model.ReturnBackModel;

import java.util.List;
import java.util.Map;

public class ReturnBackPresenter extends BasePresenter<IReturnBackContract.View, IReturnBackContract.Model> implements IReturnBackContract.Presenter {
    @Override
    protected IReturnBackContract.Model createModel() {
        return new ReturnBackModel();
    }

    @Override
    public void getCompany(String uid, String token) {
        mModel.getCompany(uid, token, new BaseListObserver<TransportCompanyBean>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(List<TransportCompanyBean> beanList, int month) {
                mView.setCompanyList(beanList);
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

    @Override
    public void checkNumber(String uid, String token, String waybill) {
        mModel.checkNumber(uid, token, waybill, new BaseDataObserver<ExpressNumberBean>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(ExpressNumberBean bean) {
                mView.checkSuccess(bean);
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

    @Override
    public void returnBack(Map<String, String> map) {
        mModel.returnBack(map, new BaseNoDataObserver() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(NoDataModel noDataModel) {
                mView.returnBackSuccess();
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
