/*
 * Implements the presenter role: each public method hands its arguments to the model, together
 * with an anonymous observer that forwards a success result to the matching view method and any
 * failure to the view's errorDialog. The request start and end hooks are left empty, so no loading
 * indicator is driven here.
 */
package com.dallafen.drmtx.ui.inner.recard_info.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BaseNoDataObserver;
import com.dl.common.base.BasePresenter;
import com.dl.common.bean.NoDataModel;
import com.dl.common.utils.LogUtil;
import com.dallafen.drmtx.ui.inner.recard_info.bean.DoctorBean;
import com.dallafen.drmtx.ui.inner.recard_info.contract.IRecardInfoContract;
import com.dallafen.drmtx.ui.inner.recard_info.model.RecardInfoModel;
import com.dallafen.drmtx.ui.user.bean.UserBean;

import java.util.List;
import java.util.Map;

public class RecardInfoPresenter extends BasePresenter<IRecardInfoContract.View, IRecardInfoContract.Model>
        implements IRecardInfoContract.Presenter {
    @Override
    protected IRecardInfoContract.Model createModel() {
        // Each call builds a fresh network-backed RecardInfoModel.
        return new RecardInfoModel();
    }

    @Override
    public void getRecardInfo(String recordId) {
        mModel.getRecardInfo( recordId,new BaseDataObserver<UserBean>() {
            @Override
            public void onSuccess(UserBean user) {
                    // Runs on the main thread because the model observes on it, so the view may
                    // update its widgets directly.
                    mView.getRecardInfo(user);
            }

            @Override
            public void onFailure(Throwable throwable) {
                mView.errorDialog(throwable);

            }

            @Override
            public void onRequestEnd() {

            }

            @Override
            public void onRequestStart() {

            }
        });
    }


    @Override
    public void getDoctorList(String hospitalId, String doctorNo, String doctorName) {
        mModel.getDoctorList(hospitalId,doctorNo, doctorName, new BaseListObserver<DoctorBean>() {
            @Override
            public void onSuccess(List<DoctorBean> list, int i) {
                // Only the list reaches the view; the integer argument supplied with it is not
                // forwarded.
                mView.getDoctorList(list);
            }

            @Override
            public void onFailure(Throwable throwable) {
                mView.errorDialog(throwable);
            }

            @Override
            public void onRequestEnd() {

            }

            @Override
            public void onRequestStart() {

            }
        });
    }

    @Override
    public void saveRecardInfo(Map<String ,String> map) {
        // Logs only the key set, which keeps field values out of the debug log.
        LogUtil.d("map keys:" + map.keySet());
        mModel.saveRecardInfo(map, new BaseNoDataObserver() {
            @Override
            public void onSuccess(NoDataModel noDataModel) {
                // The NoDataModel is dropped, and the view receives a bare notification.
                mView.saveRecardInfo();
            }

            @Override
            public void onFailure(Throwable throwable) {
                mView.errorDialog(throwable);
            }

            @Override
            public void onRequestEnd() {

            }

            @Override
            public void onRequestStart() {

            }
        });
    }
}
