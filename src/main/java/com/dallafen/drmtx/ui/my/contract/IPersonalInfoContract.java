/*
 * Declares the contract for the personal info screen, which covers loading the user's info,
 * updating contacts from a ContactsParam and uploading a multipart file. Presenter methods take
 * only the request data. The matching Model methods add a BaseDataObserver, and View gets the
 * UserResponse, Boolean or String result.
 */
package com.dallafen.drmtx.ui.my.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.net.param.ContactsParam;
import com.dallafen.drmtx.net.response.UserResponse;

import okhttp3.MultipartBody;

public interface IPersonalInfoContract {
    interface View extends IView {
        void patientInfo (UserResponse entity);

        void updateContacts(Boolean entity);
        void base64upload(String entity);
    }


    interface Presenter extends IPresenter<View> {
        //个人信息
        void patientInfo ();
        //修改
        void updateContacts(ContactsParam params);
        /**
         * The file arrives as a ready-built multipart part, and its String reply is delivered to
         * View.base64upload.
         */
        void base64upload(MultipartBody.Part file);
    }


    interface Model extends IModel {

        void patientInfo(BaseDataObserver<UserResponse> baseObserver);

        void updateContacts(ContactsParam params, BaseDataObserver<Boolean> baseObserver);

        void base64upload(MultipartBody.Part file, BaseDataObserver<String> baseObserver);

    }

}
