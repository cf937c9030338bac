/*
 * Drives a screen that first loads hospital, branch and doctor lists and then submits
 * commitBeInHospital, card activation, record-number and verify requests. Each method sends one
 * request through the model and maps the observer's callbacks to view calls. The three list
 * lookups leave start and end empty, so no loading dialog appears, and they toast any server error
 * code; the submitting requests show the loading dialog between request start and end. Token
 * failures go to the view's onTokenFail in every case, and thrown errors to its error dialog;
 * nothing is stored between calls.
 */
package com.dallafen.drmtx.ui.home.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BasePresenter;
import com.dl.common.utils.ToastUtil;
import com.dallafen.drmtx.net.param.BeInHospitalParam;
import com.dallafen.drmtx.net.param.PatientNoParam;
import com.dallafen.drmtx.net.response.BeInHospitalResponse;
import com.dallafen.drmtx.net.response.DoctorResponse;
import com.dallafen.drmtx.net.response.HospitalBranchResponse;
import com.dallafen.drmtx.net.response.HospitalResponse;
import com.dallafen.drmtx.net.response.PatientInfoResponse;
import com.dallafen.drmtx.ui.home.contract.IBeInHospitalContract;
import com.dallafen.drmtx.ui.home.model.BeInHospitalModel;

import java.util.List;
import java.util.Map;

public class BeInHospitalPresenter extends BasePresenter<IBeInHospitalContract.View, IBeInHospitalContract.Model> implements IBeInHospitalContract.Presenter {
    @Override
    protected IBeInHospitalContract.Model createModel() {
        return new BeInHospitalModel();
    }

    @Override
    public void getHospital(Map<String, String> params) {
        // params is handed to the model unchanged; the total from the list observer is dropped and
        // only the list goes to the view.
        mModel.getHospital(params, new BaseListObserver<HospitalResponse>() {
            @Override
            public void onSuccess(List<HospitalResponse> list, int total) {
                mView.getHospital(list);
            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                // Server error codes appear only as a toast here; the view's onErrorCode is not
                // called for this lookup.
                ToastUtil.error(msg);
            }

            @Override
            public void onTokenFail() {
                mView.onTokenFail();
            }
        });
    }

    @Override
    public void getHospitalBranch(int parentId) {
        // parentId is forwarded unchanged, and with empty start and end callbacks no loading
        // dialog is shown while branches load.
        mModel.getHospitalBranch(parentId, new BaseListObserver<HospitalBranchResponse>() {
            @Override
            public void onSuccess(List<HospitalBranchResponse> list, int total) {
                mView.getHospitalBranch(list);
            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                ToastUtil.error(msg);
            }

            @Override
            public void onTokenFail() {
                mView.onTokenFail();
            }
        });
    }

    @Override
    public void getDoctor(int branchId, String name) {
        // Doctors are requested by both branchId and name; the view gets no loading signal, only
        // the list or an error.
        mModel.getDoctor(branchId, name, new BaseListObserver<DoctorResponse>() {
            @Override
            public void onSuccess(List<DoctorResponse> list, int total) {
                mView.getDoctor(list);
            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                ToastUtil.error(msg);
            }

            @Override
            public void onTokenFail() {
                mView.onTokenFail();
            }
        });
    }

    @Override
    public void commitBeInHospital(BeInHospitalParam param) {
        // The loading dialog opens in onRequestStart and closes in onRequestEnd; removing either
        // one leaves the dialog open or never shown.
        mModel.commitBeInHospital(param, new BaseDataObserver<BeInHospitalResponse>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(BeInHospitalResponse response) {
                mView.commitBeInHospital(response);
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
            public void onErrorCode(int code, String msg) {
                // Unlike the other submitting requests, a server error code on commit is shown
                // only as a toast and is not passed to the view.
                ToastUtil.error(msg);
            }
        });
    }

    @Override
    public void activationInCard(String id) {
        // id is sent as given, and the String result goes to the view's activationInCard
        // unchanged.
        mModel.activationInCard(id, new BaseDataObserver<String>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(String result) {
                mView.activationInCard(result);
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
                // Thrown errors are shown through the view's error dialog, the same handling every
                // request in this presenter uses.
                mView.errorDialog(e);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                mView.onErrorCode(code, msg);
            }
        });
    }

    @Override
    public void recordnumber(PatientNoParam param) {
        // param is forwarded unchanged; the patient info reply goes to the view, and server error
        // codes go to the view's onErrorCode with both code and message.
        mModel.recordnumber(param, new BaseDataObserver<PatientInfoResponse>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(PatientInfoResponse response) {
                mView.recordnumber(response);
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
            public void onErrorCode(int code, String msg) {
                mView.onErrorCode(code, msg);
            }
        });
    }

    @Override
    public void verify() {
        // Takes no argument, so what is verified is decided by the model and server; the Boolean
        // result goes to the view as received.
        mModel.verify(new BaseDataObserver<Boolean>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(Boolean result) {
                mView.verify(result);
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
            public void onErrorCode(int code, String msg) {
                mView.onErrorCode(code, msg);
            }
        });
    }
}
