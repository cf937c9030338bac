/*
 * Drives the screen where a returned item is shipped: it loads the express companies, checks a
 * tracking number and submits the shipment, each through RefundSendModel. All three calls use the
 * dialog loader and report failures through errorDialog with the throwable, and each success goes
 * to its own view method.
 */
package com.dallafen.drmtx.ui.order.refund.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BaseNoDataObserver;
import com.dl.common.base.BasePresenter;
import com.dl.common.bean.NoDataModel;
import com.dallafen.drmtx.ui.order.bean.ExpressNumberBean;
import com.dallafen.drmtx.ui.order.bean.TransportCompanyBean;
import com.dallafen.drmtx.ui.order.refund.contract.IRefundSendContract;
import com.dallafen.drmtx.ui.order.refund.model.RefundSendModel;

import java.util.List;
import java.util.Map;

public class RefundSendPresenter extends BasePresenter<IRefundSendContract.View, IRefundSendContract.Model>
        implements IRefundSendContract.Presenter {

    @Override
    protected IRefundSendContract.Model createModel() {
        return new RefundSendModel();
    }

    @Override
    public void getCompany(String contentType, String memberId) {
        // contentType and memberId are passed into the model's appname and method parameters, so
        // the values the view supplies become those request fields.
        mModel.getCompany(contentType, memberId, new BaseListObserver<TransportCompanyBean>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(List<TransportCompanyBean> list, int totalCount) {
                // totalCount is not used; the view receives only the list.
                mView.setCompanyList(list);
            }

            @Override
            public void onRequestEnd() {
                mView.dismissDialogLoading();
            }

            @Override
            public void onFailure(Throwable t) {
                mView.errorDialog(t);
            }
        });
    }

    @Override
    public void checkNumber(String carrier_code, String tracking_number, String apptype) {
        // Arguments keep the presenter's order here; the model swaps carrier_code and
        // tracking_number when it calls the API.
        mModel.checkNumber(carrier_code, tracking_number, apptype, new BaseDataObserver<ExpressNumberBean>() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(ExpressNumberBean data) {
                // The check result bean goes to the view unchanged; this presenter neither reads
                // it nor blocks send on it.
                mView.checkSuccess(data);
            }

            @Override
            public void onRequestEnd() {
                mView.dismissDialogLoading();
            }

            @Override
            public void onFailure(Throwable t) {
                mView.errorDialog(t);
            }
        });
    }

    @Override
    public void send(Map<String, String> params) {
        mModel.send(params, new BaseNoDataObserver() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(NoDataModel model) {
                // There is no payload on success; sendSuccess is the only signal that the shipment
                // was accepted.
                mView.sendSuccess();
            }

            @Override
            public void onRequestEnd() {
                mView.dismissDialogLoading();
            }

            @Override
            public void onFailure(Throwable t) {
                mView.errorDialog(t);
            }
        });
    }


}
