/*
 * Presenter that asks the model for the hospital list and turns the observer's callbacks into view
 * calls. A successful page goes to the view's getHospitalList with its page number. A thrown
 * failure shows the error UI. An error code of "40001" sends the user to login after the base
 * error handling has run.
 */
package com.dallafen.drmtx.ui.inner.hospital.presenter;

import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BasePresenter;
import com.dallafen.drmtx.ui.inner.hospital.bean.HospitalBean;
import com.dallafen.drmtx.ui.inner.hospital.contract.IHospitalListContract;
import com.dallafen.drmtx.ui.inner.hospital.model.HospitalListModel;

import java.util.List;

public class HospitalListPresenter extends BasePresenter<IHospitalListContract.View,IHospitalListContract.Model>
    implements IHospitalListContract.Presenter{
    @Override
    protected IHospitalListContract.Model createModel() {
        return new HospitalListModel();
    }

    @Override
    public void getHospitalList(String token, String uid) {
        mModel.getHospitalList(token, uid, new BaseListObserver<HospitalBean>() {
            @Override
            public void onSuccess(List<HospitalBean> list, int page) {
                mView.getHospitalList(page,list);
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorUI();
            }

            @Override
            public void onErrorCode(String code, String msg) {
                // The base handling runs first for every error code, and only the one code below
                // also redirects.
                super.onErrorCode(code, msg);
                // 登录失效
                if ("40001".equals(code)) {
                    mView.login();
                }
            }

            // The start and end hooks are empty, so this presenter shows no progress state of its
            // own.
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }
        });
    }
}
