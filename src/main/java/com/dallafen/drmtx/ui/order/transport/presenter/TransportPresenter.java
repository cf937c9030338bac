/*
 * Connects the tracking screen to TransportModel. getTransport passes the map to the model with an
 * observer that shows a loading indicator when the request starts, hands the result to the view on
 * success, shows the error state on failure and hides the indicator when the request ends.
 */
package com.dallafen.drmtx.ui.order.transport.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BasePresenter;
import com.dallafen.drmtx.ui.order.bean.TransportBean;
import com.dallafen.drmtx.ui.order.transport.contract.ITransportContract;
import com.dallafen.drmtx.ui.order.transport.model.TransportModel;

import java.util.Map;

public class TransportPresenter extends BasePresenter<ITransportContract.View, ITransportContract.Model>
        implements ITransportContract.Presenter {
    @Override
    protected ITransportContract.Model createModel() {
        return new TransportModel();
    }

    @Override
    public void getTransport(Map<String, String> map) {
        // Callbacks arrive on the main thread because the model observes there, which lets them
        // update the view directly.
        mModel.getTransport(map, new BaseDataObserver<TransportBean>() {
            @Override
            public void onRequestStart() {
                mView.showUILoading();
            }

            @Override
            public void onSuccess(TransportBean transportBean) {
                mView.setTransport(transportBean);
            }

            @Override
            public void onRequestEnd() {
                mView.dismissUILoading();
            }

            @Override
            public void onFailure(Throwable throwable) {
                mView.errorUI();
            }
        });
    }
}
