/*
 * Defines the three roles of the hospital list screen. The presenter starts a fetch from a token
 * and user id, and the model performs it and reports through a list observer. The view then
 * receives either a page of hospitals or a call to log in.
 */
package com.dallafen.drmtx.ui.inner.hospital.contract;

import com.dl.common.base.BaseListObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.ui.inner.hospital.bean.HospitalBean;

import java.util.List;

/**
 * 功能：  医院列表模块相关的接口
 */


public interface IHospitalListContract {
    //view
    interface View extends IView{
        void getHospitalList(int page, List<HospitalBean> hospitalBeans);
        void login();
    }

    //model
    interface Model extends IModel{
        void getHospitalList(String token, String uid,BaseListObserver<HospitalBean> baseListObserver);
    }

    //Presenter
    interface Presenter extends IPresenter<View>{
        void getHospitalList(String token, String uid);
    }
}
