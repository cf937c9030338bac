/*
 * Declares the three roles of the MVP flow for the patient-info, replenish_doc, doctor-list and
 * contact-update operations. A Presenter call with its parameters goes to the Model, which reports
 * through a BaseDataObserver or BaseListObserver; the result then reaches the View method of the
 * same name.
 */
package com.dallafen.drmtx.ui.guardianship.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.net.param.ContactsParam;
import com.dallafen.drmtx.net.param.ReplenishParam;
import com.dallafen.drmtx.net.response.DoctorResponse;
import com.dallafen.drmtx.net.response.UserResponse;

import java.util.List;

public interface IPlugContract {

    /**
     * Each method returns nothing and delivers its result only through the observer it is given.
     */
    interface Model extends IModel {

        void patientInfo(BaseDataObserver<UserResponse> baseDataObserver);

        void replenish_doc(ReplenishParam codeParam, BaseDataObserver<Boolean> baseDataObserver);

        /**
         * Doctors arrive as a list, so this method takes a BaseListObserver instead of a
         * BaseDataObserver.
         */
        void getDoctor(int type,String name,BaseListObserver<DoctorResponse> baseDataObserver);

        void updateContacts(ContactsParam codeParam, BaseDataObserver<Boolean> baseDataObserver);

    }

    /**
     * Receives one result per Model call; the Boolean callbacks report the result of the replenish
     * and contact-update calls.
     */
    interface View extends IView {

        void patientInfo(UserResponse userResponse);

        void replenish_doc(Boolean aBoolean);

        void getDoctor(List<DoctorResponse> doctorResponses);

        void updateContacts(Boolean aBoolean);

    }

    /**
     * The Presenter methods take the same parameters as the Model methods, without observers.
     */
    interface Presenter extends IPresenter<IPlugContract.View> {

        void patientInfo();

        void replenish_doc(ReplenishParam codeParam);

        void getDoctor(int type,String name);

        void updateContacts(ContactsParam codeParam);

    }

}
