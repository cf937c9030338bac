/*
 * Connects the pay-record view to its model: each getRecord call starts a network fetch and maps
 * the observer's callbacks onto the view's loading, list and error states.
 */
package com.dallafen.drmtx.ui.home_personal.record.presenter;

import com.dl.common.base.BaseListObserver2;
import com.dl.common.base.BasePresenter;
import com.dallafen.drmtx.ui.home_personal.bean.PayRecordBean;
import com.dallafen.drmtx.ui.home_personal.record.contract.IPayRecordContract;
import com.dallafen.drmtx.ui.home_personal.record.model.PayRecordModel;

import java.util.List;
import java.util.Map;

public class PayRecordPresenter extends BasePresenter<IPayRecordContract.View, IPayRecordContract.Model> implements IPayRecordContract.Presenter {

    @Override
    protected IPayRecordContract.Model createModel() {
        return new PayRecordModel();
    }

    @Override
    public void getRecord(Map<String, String> map) {
        mModel.getRecord(map, new BaseListObserver2<PayRecordBean>() {
            @Override
            public void onRequestStart() {
                mView.showUILoading();
            }

            @Override
            public void onSuccess(List<PayRecordBean> list, int total) {
                // The list is one page of records and total is the count across all pages, which
                // the view compares against what it holds to decide whether more pages exist.
                mView.setRecordList(list,total);
            }

            @Override
            public void onRequestEnd() {
                // The activity overrides dismissUILoading, so ending the request here also
                // finishes its pull-to-refresh indicator.
                mView.dismissUILoading();
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorUI();
            }
        });
    }


}
