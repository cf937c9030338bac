/*
 * Connects the record-number screen's view to RecardNoModel. Each public method starts a model
 * request with an anonymous observer that forwards results or errors to mView. Both record lookups
 * deliver success to the same view method, getRecardInfo, but they handle errors differently. The
 * older lookup shows errorUI on failure. The newer one shows an error dialog and shows the
 * server's message text. None of the observers uses the request start or end hooks.
 */
package com.dallafen.drmtx.ui.inner.recard_no.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BasePresenter;
import com.dallafen.drmtx.ui.inner.hospital.bean.HospitalBean;
import com.dallafen.drmtx.net.response.PatientInfoResponse;
import com.dallafen.drmtx.ui.inner.recard_no.contract.IRecardNoContract;
import com.dallafen.drmtx.ui.inner.recard_no.model.RecardNoModel;

import java.util.List;

public class RecardNoPresenter extends BasePresenter<IRecardNoContract.View, IRecardNoContract.Model> implements IRecardNoContract.Presenter {

  @Override
  protected IRecardNoContract.Model createModel() {
    return new RecardNoModel();
  }

  @Override
  public void getHospitalList(String filter,String orgNo) {
    // onRequestStart and onRequestEnd are left empty, so this request shows no loading state.
    mModel.getHospitalList(filter,orgNo, new BaseListObserver<HospitalBean>() {
      @Override
      public void onRequestStart() {

      }

      @Override
      public void onRequestEnd() {

      }

      @Override
      public void onSuccess(List<HospitalBean> data, int isClear) {
        mView.getHospitalList(isClear,data);
      }

      @Override
      public void onFailure(Throwable e) {
        mView.errorUI();
      }

      @Override
      public void onErrorCode(String code, String msg) {
        // The base handling runs first, and code 40001 also sends the view to login.
        super.onErrorCode(code, msg);
        if ("40001".equals(code)) {
          mView.login();
        }
      }
    });
  }

  @Override
  public void getRecardInfo(String orgNo, String cardNo, String checkCode) {
    // This observer does not override onErrorCode, so server error codes get only the base
    // observer's handling.
    mModel.getRecardInfo(orgNo, cardNo, checkCode, new BaseDataObserver<PatientInfoResponse>() {
      @Override
      public void onRequestStart() {

      }

      @Override
      public void onRequestEnd() {

      }

      @Override
      public void onSuccess(PatientInfoResponse data) {
        mView.getRecardInfo(data);
      }

      @Override
      public void onFailure(Throwable e) {
        mView.errorUI();
      }
    });
  }

  @Override
  public void getRecardInfoNew(String orgNo, String serialNum, String name) {
    mModel.getRecardInfoNew(orgNo, serialNum, name, new BaseDataObserver<PatientInfoResponse>() {
      @Override
      public void onRequestStart() {

      }

      @Override
      public void onRequestEnd() {

      }

      @Override
      public void onSuccess(PatientInfoResponse data) {
        mView.getRecardInfo(data);
      }

      @Override
      public void onFailure(Throwable e) {
        // This failure shows an error dialog with the throwable, where the other two requests call
        // errorUI.
        mView.errorDialog(e);
      }

      @Override
      public void onErrorCode(String code, String msg) {
        // Shows only the text after the first colon: for "E12:Card not found" the view gets "Card
        // not found". A message without a colon is shown whole. super.onErrorCode is not called
        // here, so the base handling and the 40001 login redirect do not apply to this request.
        if (msg.contains(":")){
          mView.showMessage(msg.substring(msg.indexOf(":") + 1,msg.length()));
        }else {
          mView.showMessage(msg);
        }
      }
    });
  }

}
