/*
 * MVP contract for a personal info screen: the Presenter accepts update, upload and fetch
 * requests, the Model performs each one and reports to an observer, and the View receives the
 * results through updateSuccess, uploadSuccess with a path string, and setUser with the loaded
 * user.
 */
package com.dallafen.drmtx.ui.user.info.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseNoDataObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.ui.user.bean.UserBean;

import java.util.Map;

import okhttp3.MultipartBody;

public interface IPersonalInfoContract {
    interface View extends IView {
        void updateSuccess();

        void uploadSuccess(String path);

        void setUser(UserBean userBean);
    }

    interface Presenter extends IPresenter<View> {
        void updateUser(Map<String, String> data);

        /**
         * PersonalInfoModel passes these four arguments unchanged to NetApi.uploadFile.
         */
        void uploadFile(MultipartBody.Part file, String userId, String token, String fileType);

        void getUser(String userId, String token);
    }

    interface Model extends IModel {
        /**
         * Uses a no-data observer, since the update returns no value to the caller beyond success
         * or failure.
         */
        void updateUser(Map<String, String> data, BaseNoDataObserver observer);

        void uploadFile(MultipartBody.Part file, String userId, String token, String fileType, BaseDataObserver<String> observer);

        void getUser(String userId, String token, BaseDataObserver<UserBean> observer);
    }
}
