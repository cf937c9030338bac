/*
 * Declares the view, model and presenter roles for fetching a hospital list and a patient's record
 * info by organisation number. The presenter calls the model with observers and hands the results
 * to the view.
 */
package com.dallafen.drmtx.ui.inner.recard_no.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.ui.inner.hospital.bean.HospitalBean;
import com.dallafen.drmtx.net.response.PatientInfoResponse;

import java.util.List;

public interface IRecardNoContract {

  interface View extends IView {

    /**
     * isClear is passed straight through from the list observer's onSuccess.
     */
    void getHospitalList(int isClear, List<HospitalBean> hospitalList);

    void getRecardInfo(PatientInfoResponse recardInfoBean);

    /**
     * The presenter calls this when the hospital list request returns error code 40001.
     */
    void login();
  }

  interface Model extends IModel {

    void getHospitalList(String filter, String orgNo, BaseListObserver<HospitalBean> observer);

    void getRecardInfo(String orgNo,String cardNo,String checkCode,
        BaseDataObserver<PatientInfoResponse> observer);

    void getRecardInfoNew(String orgNo, String serialNum, String name,
                       BaseDataObserver<PatientInfoResponse> observer);
  }

  interface Presenter extends IPresenter<View> {

    void getHospitalList(String filter, String orgNo);

    /**
     * The presenter passes these three values positionally to the model's orgNo, cardNo and
     * checkCode.
     */
    void getRecardInfo(String orgNo, String serialNum, String name);

    void getRecardInfoNew(String orgNo, String serialNum, String name);

  }
}
