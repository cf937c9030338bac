/*
 * Drives the card activation screen: each public method forwards one request to the model and
 * wraps the reply in an anonymous observer that turns its callbacks into view calls. Activation,
 * card, coupon and area requests show a blocking loading dialog from request start to request end,
 * while the branch and doctor lookups leave those callbacks empty. Thrown failures go either to
 * the view's error dialog or to a toast, and token failures always go to the view's onTokenFail.
 * The presenter holds no state beyond the view and model it inherits.
 */
package com.dallafen.drmtx.ui.home.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BasePresenter;
import com.dl.common.utils.ToastUtil;
import com.dallafen.drmtx.net.param.ActiveParam;
import com.dallafen.drmtx.net.response.ActiveResponse;
import com.dallafen.drmtx.net.response.CouponResponse;
import com.dallafen.drmtx.net.response.DoctorResponse;
import com.dallafen.drmtx.net.response.HospitalAreaResponse;
import com.dallafen.drmtx.net.response.HospitalBranchResponse;
import com.dallafen.drmtx.ui.home.contract.IActivationCardContract;
import com.dallafen.drmtx.ui.home.model.ActivationCardModel;

import java.util.List;

public class ActivationCardPresenter extends BasePresenter<IActivationCardContract.View, IActivationCardContract.Model> implements IActivationCardContract.Presenter {
    @Override
    protected IActivationCardContract.Model createModel() {
        return new ActivationCardModel();
    }

    @Override
    public void active(ActiveParam params) {
        // The loading dialog is opened in onRequestStart and closed in onRequestEnd, so both
        // callbacks must stay paired or the dialog is left on screen.
        mModel.active(params, new BaseDataObserver<ActiveResponse>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(ActiveResponse result) {
                mView.active(result);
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
                // Unlike the other requests here, a thrown failure is shown only as a toast of the
                // exception message, with no error dialog; server error codes still go to the
                // view.
                ToastUtil.error(e.getMessage());
            }

            @Override
            public void onErrorCode(int code, String msg) {
                mView.onErrorCode(code, msg);
            }
        });
    }

    @Override
    public void activationCard(String id) {
        // id is sent unchanged, and the String result is handed to the view as received.
        mModel.activationCard(id, new BaseDataObserver<String>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(String result) {
                mView.activationCard(result);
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
    public void getCoupon(String couponCode) {
        // couponCode goes straight to the model, so any trimming or empty check has to happen
        // before this call.
        mModel.getCoupon(couponCode, new BaseDataObserver<CouponResponse>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(CouponResponse result) {
                mView.getCoupon(result);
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
    public void getHospitalArea() {
        // Sends no filter of its own; the total count from the list observer is dropped and only
        // the list reaches the view.
        mModel.getHospitalArea(new BaseListObserver<HospitalAreaResponse>() {
            @Override
            public void onSuccess(List<HospitalAreaResponse> list, int total) {
                mView.getHospitalArea(list);
            }

            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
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
            public void onErrorCode(int code, String msg) {
                // Error codes are toasted here instead of being passed on, so the view's
                // onErrorCode is not reached for the area, branch or doctor lookups.
                ToastUtil.error(msg);
            }
        });
    }

    @Override
    public void getHospitalBranch(int regionId) {
        // regionId is passed unchanged. The start and end callbacks are empty, so no loading
        // dialog appears for this lookup and the view gets only the list or an error.
        mModel.getHospitalBranch(regionId, new BaseListObserver<HospitalBranchResponse>() {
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
        // branchId and name are both forwarded; as with branches, the list total is discarded and
        // no loading dialog is shown.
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
}
