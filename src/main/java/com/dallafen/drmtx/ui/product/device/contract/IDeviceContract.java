/*
 * Defines the model, view and presenter roles for the device product screen. The presenter asks
 * the model for the product list and agreement texts, then pushes one chosen product and the buy
 * or rent agreement text into the view.
 */
package com.dallafen.drmtx.ui.product.device.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.ui.product.bean.ProductBean;
import com.dallafen.drmtx.ui.user.bean.AgreementBean;

public interface IDeviceContract {
    interface Model extends IModel {
        void getProductList(BaseListObserver<ProductBean> observer);

        /**
         * type selects the agreement text; the presenter routes "2" to the buy agreement and "3"
         * to the rent agreement.
         */
        void getAgreement(String type, BaseDataObserver<AgreementBean> observer);
    }

    interface View extends IView {
        void setProductInfo(ProductBean bean);

        void setRentAgreement(AgreementBean bean);

        void setBuyAgreement(AgreementBean bean);
    }

    interface Presenter extends IPresenter<View> {
        void getProductList();

        void getAgreement(String type);
    }
}
