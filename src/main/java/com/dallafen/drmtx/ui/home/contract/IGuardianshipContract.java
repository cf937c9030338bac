/*
 * Declares the MVP contract for a monitoring screen: a valid_doc check, a customer-service
 * provider lookup, monitoring records and a device lookup by device number. Presenter methods take
 * the Model method's inputs without the observer, and same-named View methods receive the payload.
 * Both getHospitalServer overloads report to the single View.getHospitalServer, so the callback
 * alone does not tell which overload produced it.
 */
package com.dallafen.drmtx.ui.home.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.net.param.GuardianshipRecordParam;
import com.dallafen.drmtx.net.response.DeviceResponse;
import com.dallafen.drmtx.net.response.GuardianshipRecordResponse;
import com.dallafen.drmtx.net.response.HospitalServerResponse;
import com.dallafen.drmtx.net.response.ValidResponse;

import java.util.List;

public interface IGuardianshipContract {

    interface Model extends IModel {

        void valid_doc(BaseDataObserver<ValidResponse> observer);

        //    获取客服id providerid
        void getHospitalServer(String deviceNumber, BaseDataObserver<HospitalServerResponse> observer);

        //    获取客服id providerid
        void getHospitalServer(BaseDataObserver<HospitalServerResponse> observer);

        //    获取监护记录
        void getGuardianshipRecord(GuardianshipRecordParam guardianshipRecordParam, BaseListObserver<GuardianshipRecordResponse> observer);

        //    获取设备id
        void getDevice(String deviceNumber, BaseDataObserver<DeviceResponse> observer);


    }

    interface View extends IView {

        void valid_doc(ValidResponse datas);

        void getHospitalServer(HospitalServerResponse data);

        void getGuardianshipRecord(List<GuardianshipRecordResponse> datas);

        void getDevice(DeviceResponse data);

        /**
         * Instead of an onErrorCode callback, this View gets onNoPermission with an int code and a
         * String response, which is not tied to any one Model method.
         */
        void onNoPermission(int code, String response);

    }


    interface Presenter extends IPresenter<View> {

        public abstract void valid_doc();

        /**
         * The Presenter overloads mirror the Model: this one passes a device number, while the
         * no-argument one below takes none, and both results arrive at the same View method.
         */
        public abstract void getHospitalServer(String deviceNumber);


        /**
         * 获取普通好医生
         */
        public abstract void getHospitalServer();

        //    获取监护记录
        public abstract void getGuardianshipRecord(GuardianshipRecordParam guardianshipRecordParam);


        //    获取设备id
        public abstract void getDevice(String deviceNumber);

    }

}
