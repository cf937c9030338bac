/*
 * Declares the MVP contract for the user's own profile screen: patient info, monitoring records
 * and the remaining days of validity. Presenter methods take the Model's inputs without the
 * observer, and same-named View methods receive the payload. Unlike several sibling contracts,
 * this View declares no error callback of its own.
 */
package com.dallafen.drmtx.ui.home.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.net.param.GuardianshipRecordParam;
import com.dallafen.drmtx.net.response.GuardianshipRecordResponse;
import com.dallafen.drmtx.net.response.UserResponse;

import java.util.List;

public interface IMineContract {

    interface Model extends IModel {

        //    病患信息
        void patientInfo(BaseDataObserver<UserResponse> observer);

        //    获取监护记录
        void getGuardianshipRecord(GuardianshipRecordParam guardianshipRecordParam, BaseListObserver<GuardianshipRecordResponse> observer);


        //    获取有效期时间
        void getRemainingDays(BaseDataObserver<String> observer);
    }

    interface View extends IView {
        void patientInfo(UserResponse data);

        //    获取监护记录
        void getGuardianshipRecord(List<GuardianshipRecordResponse> datas);

        //    获取有效期时间
        void getRemainingDays(String data);
    }

    interface Presenter extends IPresenter<View> {

        public abstract void patientInfo();

        /**
         * Takes the same GuardianshipRecordParam and List payload as the record query in
         * IGuardianshipContract.
         */
        public abstract void getGuardianshipRecord(GuardianshipRecordParam guardianshipRecordParam);


        //    获取有效期时间
        public abstract void getRemainingDays();

    }

}
