/*
 * Defines the three layers of the return flow. The view calls getCompany, checkNumber and
 * returnBack on the presenter, which hands each to the model method of the same name together with
 * an observer. Results come back to the view as setCompanyList, checkSuccess and
 * returnBackSuccess, in that order for one return.
 */
package com.dallafen.drmtx.ui.order.returnback.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BaseNoDataObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.ui.order.bean.ExpressNumberBean;
import com.dallafen.drmtx.ui.order.bean.TransportCompanyBean;

import java.util.List;
import java.util.Map;

/**
 * 退货
 */

public interface IReturnBackContract {

    interface View extends IView {

        /**
         * 拿到物流公司list
         *
         * @param companyBeans
         */
        void setCompanyList(List<TransportCompanyBean> companyBeans);

        /**
         * 物流公司验证成功
         *
         * @param bean
         */
        void checkSuccess(ExpressNumberBean bean);

        /**
         * 退货成功
         */
        void returnBackSuccess();
    }

    /**
     * Each method starts one request and reports its outcome only through the matching View
     * callback.
     */
    interface Presenter extends IPresenter<View> {

        /**
         * 获取物流公司list
         */
        void getCompany(String uid, String token);

        /**
         * 比对物流公司
         */
        void checkNumber(String uid, String token, String waybill);

        /**
         * 退货
         */
        void returnBack(Map<String, String> map);
    }

    /**
     * Each method takes an observer that receives the server reply for that request.
     */
    interface Model extends IModel {

        /**
         * 获取物流公司list
         */
        void getCompany(String uid, String token, BaseListObserver<TransportCompanyBean> observer);

        /**
         * 校验物流公司和运单号
         *
         * @param uid
         * @param token
         * @param waybill
         * @param observer
         */
        void checkNumber(String uid, String token, String waybill, BaseDataObserver<ExpressNumberBean> observer);

        /**
         * 退货
         *
         * @param map
         * @param observer
         */
        void returnBack(Map<String, String> map, BaseNoDataObserver observer);
    }
}
