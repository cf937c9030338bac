/*
 * Defines the view, model and presenter roles for a screen that loads one record by id, lists
 * doctors matching a hospital, number and name, and saves record fields sent as a string map.
 * Calls pass from presenter to model together with an observer, and results come back through the
 * view method of the same name.
 */
package com.dallafen.drmtx.ui.inner.recard_info.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BaseNoDataObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.ui.inner.recard_info.bean.DoctorBean;
import com.dallafen.drmtx.ui.user.bean.UserBean;

import java.util.List;
import java.util.Map;

public interface IRecardInfoContract {
    interface View extends IView {
        void getRecardInfo(UserBean bean);
        void getDoctorList(List<DoctorBean> list);
        /**
         * Takes no arguments, so the view learns only that the save succeeded.
         */
        void saveRecardInfo();
    }

    interface Model extends IModel {
        void getRecardInfo(String recordId,BaseDataObserver<UserBean> observer);
        void getDoctorList(String hospitalId, String doctorNo, String doctorName,BaseListObserver<DoctorBean> observer);
        void saveRecardInfo(Map<String ,String > params,BaseNoDataObserver observer);
    }

    interface Presenter extends IPresenter<View> {
        void getRecardInfo(String recordId);
        void getDoctorList(String hospitalId, String doctorNo, String doctorName);
        void saveRecardInfo(Map<String ,String> map);
    }
}
