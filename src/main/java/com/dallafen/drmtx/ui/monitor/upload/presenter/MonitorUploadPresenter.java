/*
 * Connects the upload view to MonitorUploadModel: each public method hands the model an anonymous
 * observer that turns network callbacks into view calls. mView and mModel come from BasePresenter,
 * and createModel supplies the model. Loading indicators differ per request. uploadFile shows the
 * wait indicator on start and hides it in this observer only on failure or an error code.
 * uploadData hides it when the request ends. getDelayTime uses the dialog-loading pair, and
 * getCardVolumes shows none.
 */
package com.dallafen.drmtx.ui.monitor.upload.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseNoDataObserver;
import com.dl.common.base.BasePresenter;
import com.dl.common.bean.NoDataModel;
import com.dallafen.drmtx.ui.home_monitor.bean.DelayTimeBean;
import com.dallafen.drmtx.ui.inner.recard_active.bean.CardVolumesBean;
import com.dallafen.drmtx.net.response.UploadSuccessResponse;
import com.dallafen.drmtx.ui.monitor.upload.contract.IMonitorUploadContract;
import com.dallafen.drmtx.ui.monitor.upload.model.MonitorUploadModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class MonitorUploadPresenter extends BasePresenter<IMonitorUploadContract.View, IMonitorUploadContract.Model>
        implements IMonitorUploadContract.Presenter {
    @Override
    protected IMonitorUploadContract.Model createModel() {
        return new MonitorUploadModel();
    }

    @Override
    public void uploadFile(Map<String, String> params, List<MultipartBody.Part> parts) {
        mModel.uploadFile(params, parts, new BaseDataObserver<UploadSuccessResponse>() {

            @Override
            public void onRequestStart() {
                // On success this observer does not call dismissWait, and onRequestEnd is empty,
                // so uploadFileSuccess runs while the wait indicator is still shown.
                mView.showWait();
            }

            @Override
            public void onSuccess(UploadSuccessResponse bean) {
                mView.uploadFileSuccess(bean);
            }

            @Override
            public void onRequestEnd() {
            }

            @Override
            public void onFailure(Throwable throwable) {
                mView.dismissWait();
                mView.errorDialog(throwable);
            }

            @Override
            public void onErrorCode(String code, String msg) {
                // Runs the base class's error-code handling first, then hides the wait indicator
                // started in onRequestStart.
                super.onErrorCode(code, msg);
                mView.dismissWait();
            }
        });
    }

    @Override
    public void uploadData(Map<String, String> params) {
        mModel.uploadData(params, new BaseNoDataObserver() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestEnd() {
                // onRequestStart shows nothing here, so this hides whatever wait indicator the
                // view already has up, whatever the outcome of the request.
                mView.dismissWait();
            }

            @Override
            public void onSuccess(NoDataModel noDataModel) {
                mView.uploadSuccess();
            }

            @Override
            public void onFailure(Throwable throwable) {
                mView.errorDialog(throwable);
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
                mView.dismissDialogLoading();
                mView.setDelay(bean);
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissDialogLoading();
                mView.errorDialog(e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void getCardVolumes(String uid, String token) {
        mModel.getCardVolumes(uid, token, new BaseDataObserver<CardVolumesBean>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestEnd() {
            }

            @Override
            public void onSuccess(CardVolumesBean bean) {
                // The result goes to the view unchanged; no loading indicator is shown or hidden
                // for this request.
                mView.getCardVolumes(bean);
            }

            @Override
            public void onFailure(Throwable throwable) {
                mView.errorDialog(throwable);
            }
        });
    }
}
