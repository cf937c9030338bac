/*
 * Contract for the consume screen: the model returns a product list through a BaseListObserver,
 * and the view receives a single ProductBean through setProductInfo.
 */
package com.dallafen.drmtx.ui.product.consume.contract;

import com.dl.common.base.BaseListObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.ui.product.bean.ProductBean;

public interface IConsumeContract {
    interface View extends IView {
        void setProductInfo(ProductBean productBean);
    }

    interface Presenter extends IPresenter<View> {
        void getProductList();
    }

    interface Model extends IModel {
        void getProductList(BaseListObserver<ProductBean> observer);
    }
}
