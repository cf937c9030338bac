/*
 * Declares the three roles for loading shipment tracking data. The presenter takes a request map,
 * the model fetches a TransportBean and reports through a BaseDataObserver, and the view receives
 * the result through setTransport.
 */
package com.dallafen.drmtx.ui.order.transport.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.ui.order.bean.TransportBean;

import java.util.Map;

public interface ITransportContract {
    interface Model extends IModel {
        void getTransport(Map<String, String> map, BaseDataObserver<TransportBean> baseDataObserver);
    }

    interface View extends IView {
        void setTransport(TransportBean bean);
    }

    interface Presenter extends IPresenter<View> {
        void getTransport(Map<String, String> map);
    }
}
