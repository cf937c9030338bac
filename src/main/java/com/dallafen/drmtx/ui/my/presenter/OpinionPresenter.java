/*
 * Backs the feedback screen with four model requests: uploading a file, submitting feedback,
 * listing past feedback and loading one item by id. Each call wraps the model request in an
 * anonymous observer that sends results to the view method of the same name, exceptions to
 * errorDialog and server error codes to a toast. Token failures go to onTokenFail in every request
 * except the upload. The list and detail requests return OpinionParam, the same class the submit
 * request sends.
 */
package com.dallafen.drmtx.ui.my.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BasePresenter;
import com.dl.common.utils.ToastUtil;
import com.dallafen.drmtx.net.param.OpinionParam;
import com.dallafen.drmtx.ui.my.contract.IOpinionContract;
import com.dallafen.drmtx.ui.my.model.OpinionModel;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 意见反馈
 *
 */

public class OpinionPresenter extends BasePresenter<IOpinionContract.View, IOpinionContract.Model> implements IOpinionContract.Presenter {
    @Override
    protected IOpinionContract.Model createModel() {
        // Overrides the base hook to supply an OpinionModel for mModel.
        return new OpinionModel();
    }

    @Override
    public void uploadFile(MultipartBody.Part file, String type) {
        // The upload observer leaves onRequestStart, onRequestEnd and onTokenFail empty, so no
        // loading dialog appears and a token failure produces no view call; only the string
        // result, error codes and failures are surfaced.
        mModel.uploadFile(file, type, new BaseDataObserver<String>() {
            @Override
            public void onSuccess(String data) {
                // The string from the server goes straight to the view without checks.
                mView.uploadFile(data);
            }

            @Override
            public void onRequestEnd() {

            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onErrorCode(int errorCode, String msg) {
                ToastUtil.error(msg);
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    @Override
    public void addOpinion(OpinionParam param) {
        // Unlike uploadFile, this request shows the loading dialog from start to end.
        mModel.addOpinion(param, new BaseDataObserver<Boolean>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(Boolean data) {
                mView.addOpinion(data);
            }

            @Override
            public void onRequestEnd() {
                mView.dismissDialogLoading();
            }

            @Override
            public void onTokenFail() {
                mView.onTokenFail();
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }

            @Override
            public void onErrorCode(int errorCode, String msg) {
                ToastUtil.error(msg);
            }
        });
    }

    @Override
    public void getOpinion(Map<String, String> map) {
        // The map is passed through unchanged; the total from the list observer is dropped and
        // only the list reaches getOpinion.
        mModel.getOpinion(map, new BaseListObserver<OpinionParam>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(List<OpinionParam> list, int total) {
                mView.getOpinion(list);
            }

            @Override
            public void onRequestEnd() {
                mView.dismissDialogLoading();
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }

            @Override
            public void onTokenFail() {
                mView.onTokenFail();
            }

            @Override
            public void onErrorCode(int errorCode, String msg) {
                ToastUtil.error(msg);
            }
        });
    }

    /**
     * Loads one entry by id. Error codes are toasted and failures are passed to the view.
     */
    @Override
    public void getOpinionDetails(int id) {
        // The id is forwarded unchecked; a single OpinionParam result goes to getOpinionDetails,
        // while the dialog stays up from onRequestStart to onRequestEnd.
        mModel.getOpinionDetails(id, new BaseDataObserver<OpinionParam>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(OpinionParam data) {
                mView.getOpinionDetails(data);
            }

            @Override
            public void onRequestEnd() {
                mView.dismissDialogLoading();
            }

            @Override
            public void onTokenFail() {
                mView.onTokenFail();
            }

            @Override
            public void onErrorCode(int errorCode, String msg) {
                ToastUtil.error(msg);
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }
        });
    }
}
