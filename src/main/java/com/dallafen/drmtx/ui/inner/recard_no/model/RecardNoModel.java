/*
 * Issues three network requests through a NetApi taken once from the NetClient singleton. Each
 * request runs on the io scheduler and delivers to the caller's observer on the Android main
 * thread. The model keeps no other state, so error handling and view updates belong to the
 * observer passed in.
 */
package com.dallafen.drmtx.ui.inner.recard_no.model;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BaseModel;
import com.dallafen.drmtx.net.NetApi;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.inner.hospital.bean.HospitalBean;
import com.dallafen.drmtx.net.response.PatientInfoResponse;
import com.dallafen.drmtx.ui.inner.recard_no.contract.IRecardNoContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RecardNoModel extends BaseModel implements IRecardNoContract.Model {

  private final NetApi netApi;

  public RecardNoModel() {
    // Fetched at construction, so NetClient must be ready before the presenter creates this model.
    this.netApi = NetClient.getInstance().getNetApi();
  }

  @Override
  public void getHospitalList(String filter, String orgNo,
      BaseListObserver<HospitalBean> observer) {
    // subscribeOn keeps the request off the main thread. observeOn makes the observer's callbacks
    // run on the main thread, where they may update views.
    netApi.getHospitalList(filter, orgNo)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  @Override
  public void getRecardInfo(String orgNo, String cardNo, String checkCode,
      BaseDataObserver<PatientInfoResponse> observer) {
    // This maps to NetApi's getMedicalInfo, with cardNo and checkCode passed in that order.
    netApi.getMedicalInfo(orgNo, cardNo, checkCode)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  @Override
  public void getRecardInfoNew(String orgNo, String serialNum, String name, BaseDataObserver<PatientInfoResponse> observer) {
    netApi.getRecardInfoNew(orgNo, serialNum, name)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }
}
