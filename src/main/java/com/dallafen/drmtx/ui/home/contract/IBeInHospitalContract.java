/*
 * Declares the Model, View and Presenter roles for a stay-in-hospital flow: finding a hospital,
 * branch and doctor, a no-argument verify check, card activation, looking up a patient by record
 * number, and submitting the stay. As elsewhere in this package, each Presenter method takes a
 * Model method's inputs without the observer. The View method of the same name receives that
 * observer's payload: a List for BaseListObserver calls and a single object for BaseDataObserver
 * calls.
 */
package com.dallafen.drmtx.ui.home.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.net.param.BeInHospitalParam;
import com.dallafen.drmtx.net.param.PatientNoParam;
import com.dallafen.drmtx.net.response.BeInHospitalResponse;
import com.dallafen.drmtx.net.response.DoctorResponse;
import com.dallafen.drmtx.net.response.HospitalBranchResponse;
import com.dallafen.drmtx.net.response.HospitalResponse;
import com.dallafen.drmtx.net.response.PatientInfoResponse;

import java.util.List;
import java.util.Map;

public interface IBeInHospitalContract {

    interface Model extends IModel {

        /**
         * Hospital search takes a String-to-String map rather than typed arguments, so the keys it
         * needs are set by whoever builds the map.
         */
        void getHospital(Map<String, String> param, BaseListObserver<HospitalResponse> observer);

        void getHospitalBranch(int firmId, BaseListObserver<HospitalBranchResponse> observer);

        void getDoctor(int firmId, String departmentId, BaseListObserver<DoctorResponse> observer);


        /**
         * verify takes no inputs and reports only a Boolean, so whatever it checks is not passed
         * through this interface.
         */
        void verify(BaseDataObserver<Boolean> observer);

        void activationInCard(String pwd, BaseDataObserver<String> observer);

        void recordnumber(PatientNoParam patientNoParams, BaseDataObserver<PatientInfoResponse> observer);


        void commitBeInHospital(BeInHospitalParam beInHospitalParams,BaseDataObserver<BeInHospitalResponse> observer);

    }

    interface View extends IView {
        void getHospital(List<HospitalResponse> datas);

        void getHospitalBranch(List<HospitalBranchResponse> datas);

        void getDoctor(List<DoctorResponse> datas);

        void verify(Boolean data);

        void activationInCard(String data);

        void recordnumber(PatientInfoResponse data);

        void commitBeInHospital(BeInHospitalResponse data);

        /**
         * Same shape as the error callback in IActivationCardContract: an int code plus a message,
         * with no matching Model method.
         */
        void onErrorCode(int code, String msg);
    }

    interface Presenter extends IPresenter<View> {

        public abstract void getHospital(Map<String, String> param);

        public abstract void getHospitalBranch(int firmId);

        public abstract void getDoctor(int firmId, String departmentId);


        public abstract void verify();

        public abstract void activationInCard(String pwd);

        public abstract void recordnumber(PatientNoParam patientNoParams);

        public abstract void commitBeInHospital(BeInHospitalParam beInHospitalParams);
    }

}
