/*
 * Declares the Model, View and Presenter roles for a card activation screen and the hospital area,
 * branch and doctor lookups around it. Each Model method takes its inputs plus an observer that
 * receives the reply. The Presenter method of the same name takes the same inputs without the
 * observer. The View method of the same name takes that observer's payload: a List for
 * BaseListObserver calls and a single object for BaseDataObserver calls.
 */
package com.dallafen.drmtx.ui.home.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.net.param.ActiveParam;
import com.dallafen.drmtx.net.response.ActiveResponse;
import com.dallafen.drmtx.net.response.CouponResponse;
import com.dallafen.drmtx.net.response.DoctorResponse;
import com.dallafen.drmtx.net.response.HospitalAreaResponse;
import com.dallafen.drmtx.net.response.HospitalBranchResponse;

import java.util.List;

public interface IActivationCardContract {

    interface Model extends IModel {
        //    获得医院区域
        void getHospitalArea(BaseListObserver<HospitalAreaResponse> observer);

        void getHospitalBranch(int areaId, BaseListObserver<HospitalBranchResponse> observer);

        /**
         * Doctors are filtered by two keys of different types, firmId as an int and departmentId
         * as a String; both must be passed, since no overload takes just one.
         */
        void getDoctor(int firmId, String departmentId, BaseListObserver<DoctorResponse> observer);

        //    激活卡
        void activationCard(String pwd, BaseDataObserver<String> observer);

        void active(ActiveParam activeParam, BaseDataObserver<ActiveResponse> observer);

        //    查看会保卡状态
        void getCoupon(String pwd, BaseDataObserver<CouponResponse> observer);
    }

    interface View extends IView {
        //获得医院区域
        void getHospitalArea(List<HospitalAreaResponse> datas);

        void getHospitalBranch(List<HospitalBranchResponse> datas);

        void getDoctor(List<DoctorResponse> datas);

        //激活卡
        void activationCard(String data);

        //激活
        void active(ActiveResponse data);

        //    查看会保卡状态
        void getCoupon(CouponResponse data);

        /**
         * This is the only View method here not named after a Model call; it takes an int code and
         * a message string instead of a response type.
         */
        void onErrorCode(int code, String msg);
    }

    interface Presenter extends IPresenter<View> {
        public abstract void getHospitalArea();

        public abstract void getHospitalBranch(int areaId);

        public abstract void getDoctor(int firmId, String departmentId);

        //激活卡
        public abstract void activationCard(String pwd);

        /**
         * Unlike activationCard, which takes a bare password string and yields a String, active
         * takes a whole ActiveParam and yields a structured ActiveResponse.
         */
        public abstract void active(ActiveParam activeParam);

        //    查看会保卡状态
        public abstract void getCoupon(String pwd);
    }
}
