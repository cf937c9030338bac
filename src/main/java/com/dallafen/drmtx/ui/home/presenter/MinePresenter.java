/*
 * Presenter that forwards three MineModel requests, for guardianship records, patient info and
 * remaining days, and maps each outcome onto the view. A result goes to the view method of the
 * same name, a thrown error to errorDialog, and a server error code to an error toast. Only the
 * patient-info request shows the dialog loading indicator. The routing for getGuardianshipRecord
 * and patientInfo matches that of the same-named calls in GuardianshipPresenter and HomePresenter.
 */
package com.dallafen.drmtx.ui.home.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BasePresenter;
import com.dl.common.utils.ToastUtil;
import com.dallafen.drmtx.net.param.GuardianshipRecordParam;
import com.dallafen.drmtx.net.response.GuardianshipRecordResponse;
import com.dallafen.drmtx.net.response.UserResponse;
import com.dallafen.drmtx.ui.home.contract.IMineContract;
import com.dallafen.drmtx.ui.home.model.MineModel;

import java.util.List;

public class MinePresenter extends BasePresenter<IMineContract.View, IMineContract.Model> implements IMineContract.Presenter {

    @Override
    protected IMineContract.Model createModel() {
        return new MineModel();
    }

    @Override
    public void getGuardianshipRecord(GuardianshipRecordParam param) {
        // Only the list of records reaches the view, and the resultCount supplied by
        // BaseListObserver is dropped.
        mModel.getGuardianshipRecord(param, new BaseListObserver<GuardianshipRecordResponse>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(List<GuardianshipRecordResponse> results, int resultCount) {
                mView.getGuardianshipRecord(results);
            }

            @Override
            public void onRequestEnd() {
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
                ToastUtil.error(msg);
            }
        });
    }


    @Override
    public void patientInfo() {
        mModel.patientInfo(new BaseDataObserver<UserResponse>() {
            @Override
            public void onRequestStart() {
                // The loading dialog is shown here and dismissed in onRequestEnd, so the two must
                // be kept or removed together.
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(UserResponse userResponse) {
                mView.patientInfo(userResponse);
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
                ToastUtil.error(msg);
            }
        });
    }

    @Override
    public void getRemainingDays() {
        // The remaining days arrive as a String and are passed to the view unparsed, so no numeric
        // check is made here.
        mModel.getRemainingDays(new BaseDataObserver<String>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(String s) {
                mView.getRemainingDays(s);
            }

            @Override
            public void onRequestEnd() {

            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                ToastUtil.error(msg);
            }
        });
    }
}
