/*
 * Presenter for a guardianship screen: each public method hands one request to a GuardianshipModel
 * and turns the observer callbacks into calls on the view. A result goes to the view method of the
 * same name, a token failure to onTokenFail, a thrown error to errorDialog, and a server error
 * code either to an error toast or, in the two hospital-server lookups only, to onNoPermission. No
 * request here shows a loading indicator, because every onRequestStart and onRequestEnd body is
 * empty. mModel and mView are inherited from BasePresenter, and the class keeps no state of its
 * own.
 */
package com.dallafen.drmtx.ui.home.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BasePresenter;
import com.dl.common.utils.ToastUtil;
import com.dallafen.drmtx.net.param.GuardianshipRecordParam;
import com.dallafen.drmtx.net.response.DeviceResponse;
import com.dallafen.drmtx.net.response.GuardianshipRecordResponse;
import com.dallafen.drmtx.net.response.HospitalServerResponse;
import com.dallafen.drmtx.net.response.ValidResponse;
import com.dallafen.drmtx.ui.home.contract.IGuardianshipContract;
import com.dallafen.drmtx.ui.home.model.GuardianshipModel;

import java.util.List;

public class GuardianshipPresenter extends BasePresenter<IGuardianshipContract.View, IGuardianshipContract.Model> implements IGuardianshipContract.Presenter {

    /**
     * Returns a new GuardianshipModel each time it is called, and every request below goes through
     * the inherited mModel.
     */
    @Override
    protected IGuardianshipContract.Model createModel() {
        return new GuardianshipModel();
    }

    @Override
    public void getHospitalServer() {
        // This lookup sends no device number; the overload taking deviceNumber sends the
        // device-specific request and routes its outcome the same way.
        mModel.getHospitalServer(new BaseDataObserver<HospitalServerResponse>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(HospitalServerResponse o) {
                // The response object is passed on unchanged, so the view receives exactly what
                // the model delivered.
                mView.getHospitalServer(o);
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
                // Five codes, 10044 through 10048, are sent to onNoPermission together with the
                // message, so the view can react to the specific code; any other code only raises
                // an error toast. For example, code 10046 reaches onNoPermission, while 10043 or
                // 10049 is only toasted.
                if (code == 10044 || code == 10045 || code == 10046 || code == 10047 || code == 10048){
                    mView.onNoPermission(code,msg);
                }else {
                    ToastUtil.error(msg);
                }
            }
        });
    }

    /**
     * deviceNumber is passed to the model unchanged, so any check on its format has to happen
     * before this call.
     */
    @Override
    public void getDevice(String deviceNumber) {
        // Every error code is toasted here, with none routed to onNoPermission, unlike the
        // hospital-server lookups.
        mModel.getDevice(deviceNumber,new BaseDataObserver<DeviceResponse>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(DeviceResponse deviceResponse) {
                mView.getDevice(deviceResponse);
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
    public void valid_doc() {
        // The ValidResponse reaches view.valid_doc unchanged, and failures take the same three
        // routes as the other requests.
        mModel.valid_doc(new BaseDataObserver<ValidResponse>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(ValidResponse validResponse) {
                mView.valid_doc(validResponse);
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
    public void getGuardianshipRecord(GuardianshipRecordParam param) {
        // BaseListObserver reports both the records and a count, but only the list is forwarded,
        // so the view cannot learn resultCount from this call.
        mModel.getGuardianshipRecord(param,new BaseListObserver<GuardianshipRecordResponse>() {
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

    /**
     * Routes results the same way as getHospitalServer(), but the request carries deviceNumber. The
     * error-code split below must stay in step with the one in the no-argument version.
     */
    @Override
    public void getHospitalServer(String deviceNumber) {
        mModel.getHospitalServer(deviceNumber,new BaseDataObserver<HospitalServerResponse>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(HospitalServerResponse o) {
                // The view receives the same callback as for the no-argument lookup, so it cannot
                // tell from the result alone which of the two requests produced it.
                mView.getHospitalServer(o);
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
                if (code == 10044 || code == 10045 || code == 10046 || code == 10047 || code == 10048){
                    mView.onNoPermission(code,msg);
                }else {
                    ToastUtil.error(msg);
                }
            }
        });
    }
}
