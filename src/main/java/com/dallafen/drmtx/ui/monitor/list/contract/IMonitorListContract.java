/*
 * Defines the three roles of the monitor record list screen. The presenter receives requests,
 * passes them to the model together with an observer, and reports each result back through a View
 * callback. Four requests run through all three roles: the monitor list, card volumes, delay time
 * and a tip.
 */
package com.dallafen.drmtx.ui.monitor.list.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.ui.home.bean.TipBean;
import com.dallafen.drmtx.ui.home_monitor.bean.DelayTimeBean;
import com.dallafen.drmtx.ui.inner.recard_active.bean.CardVolumesBean;
import com.dallafen.drmtx.ui.monitor.bean.MonitorListBean;
import com.dallafen.drmtx.ui.monitor.bean.RecordListBean;

import io.reactivex.Observer;

import java.util.List;
import java.util.Map;

public interface IMonitorListContract {

    interface Model extends IModel {
        /**
         * The map's entries are passed as-is as the request's query parameters.
         */
        void getMonitorList(Map<String, String> map, Observer<MonitorListBean> observer);

        void getCardVolumes(String uid, String token, BaseDataObserver<CardVolumesBean> observer);

        void getDelayTime(String uid, Observer<DelayTimeBean> observer);

        void getTip(BaseDataObserver<TipBean> observer);
    }

    interface View extends IView {
        /**
         * The total count arrives as a String, not a number.
         */
        void setMonitorList(List<RecordListBean> data, String total);

        /**
         * Despite its name this is a result callback: it receives the fetched card volumes.
         */
        void getCardVolumes(CardVolumesBean bean);

        void setDelay(DelayTimeBean bean);

        void setTip(TipBean tip);
    }

    interface Presenter extends IPresenter<View> {
        void getMonitorList(Map<String, String> map);

        void getCardVolumes(String uid, String token);

        void getDelayTime(String uid);

        void getTip();
    }
}
