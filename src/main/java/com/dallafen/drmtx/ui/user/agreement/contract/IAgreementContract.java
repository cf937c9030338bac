/*
 * Ties together the three roles of the agreement screen. The presenter takes requests to fetch,
 * save and upload, and hands each to the model with an observer. It then reports the outcome back
 * through the view's callbacks.
 */
package com.dallafen.drmtx.ui.user.agreement.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseNoDataObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.ui.user.bean.AgreementBean;

import java.util.Map;

import okhttp3.MultipartBody;

public interface IAgreementContract {
    interface View extends IView {
        void setAgreement(AgreementBean data);

        void saveSuccess();

        /**
         * Receives the string returned by a finished upload.
         */
        void uploadSuccess(String imgUrl);
    }

    interface Presenter extends IPresenter<View> {
        void getAgreement(String code);

        void saveAgreement(Map<String, String> params);

        /**
         * sign, accessToken and fileType are passed on to the upload request as given.
         */
        void uploadFile(MultipartBody.Part file, String sign, String accessToken, String fileType);
    }

    interface Model extends IModel {
        void getAgreement(String code, BaseDataObserver<AgreementBean> observer);

        /**
         * Saving yields no body, so its observer carries no data type.
         */
        void saveAgreement(Map<String, String> params, BaseNoDataObserver observer);

        void uploadFile(MultipartBody.Part file, String sign, String accessToken,
                        String fileType, BaseDataObserver<String> observer);
    }
}
