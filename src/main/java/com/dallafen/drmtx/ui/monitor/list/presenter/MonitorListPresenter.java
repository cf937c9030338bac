/*
 * Turns view requests into model calls and translates each result into View callbacks. createModel
 * supplies a MonitorListModel, and mModel and mView come from BasePresenter. The two requests that
 * use a plain Observer show a loading dialog on subscribe and hide it when a value arrives. The
 * two that use BaseDataObserver leave the loading state alone and only report success or failure.
 */
package com.dallafen.drmtx.ui.monitor.list.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BasePresenter;
import com.dallafen.drmtx.ui.home.bean.TipBean;
import com.dallafen.drmtx.ui.home_monitor.bean.DelayTimeBean;
import com.dallafen.drmtx.ui.inner.recard_active.bean.CardVolumesBean;
import com.dallafen.drmtx.ui.monitor.bean.MonitorListBean;
import com.dallafen.drmtx.ui.monitor.list.contract.IMonitorListContract;
import com.dallafen.drmtx.ui.monitor.list.model.MonitorListModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class MonitorListPresenter extends BasePresenter<IMonitorListContract.View, IMonitorListContract.Model> implements IMonitorListContract.Presenter {

    @Override
    protected IMonitorListContract.Model createModel() {
        return new MonitorListModel();
    }

    @Override
    public void getMonitorList(Map<String, String> map) {
        mModel.getMonitorList(map, new Observer<MonitorListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The dialog appears as soon as the request is subscribed, before any network
                // result.
                mView.showDialogLoading();
            }

            @Override
            public void onNext(MonitorListBean bean) {
                mView.dismissDialogLoading();
                // Only a "success" message fills the list; any other message hides the dialog and
                // leaves the list unchanged.
                if (bean.getMsg().equals("success")) {
                    mView.setMonitorList(bean.getData(), bean.getTotal());
                }
            }

            @Override
            public void onError(Throwable e) {
                // On a failure the view switches to its error state and no list is delivered.
                mView.errorUI();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getCardVolumes(String uid, String token) {
        // No loading dialog is shown for this request; its start and end hooks are empty.
        mModel.getCardVolumes(uid, token, new BaseDataObserver<CardVolumesBean>() {

            @Override
            public void onSuccess(CardVolumesBean bean) {
                mView.getCardVolumes(bean);
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }
        });
    }

    @Override
    public void getDelayTime(String uid) {
        mModel.getDelayTime(uid, new Observer<DelayTimeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showDialogLoading();
            }

            @Override
            public void onNext(DelayTimeBean bean) {
                // The dialog is hidden before the result reaches the view, so setDelay may open
                // its own UI.
                mView.dismissDialogLoading();
                mView.setDelay(bean);
            }

            @Override
            public void onError(Throwable e) {
                // Errors here both close the loading dialog and show an error dialog, unlike
                // getMonitorList, which uses errorUI.
                mView.dismissDialogLoading();
                mView.errorDialog(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getTip() {
        // A tip failure is reported through the same errorDialog as a card-volume failure.
        mModel.getTip(new BaseDataObserver<TipBean>() {
            @Override
            public void onSuccess(TipBean tipBean) {
                mView.setTip(tipBean);
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }
        });
    }
}
