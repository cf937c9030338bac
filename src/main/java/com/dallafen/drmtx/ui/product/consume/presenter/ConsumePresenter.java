/*
 * Asks the model for the product list and turns the observer callbacks into view calls. Loading is
 * shown when the request starts and hidden when it ends, and a failure shows the error screen. On
 * success, one product is picked out of the list and handed to the view.
 */
package com.dallafen.drmtx.ui.product.consume.presenter;

import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BasePresenter;
import com.dallafen.drmtx.ui.product.bean.ProductBean;
import com.dallafen.drmtx.ui.product.consume.contract.IConsumeContract;
import com.dallafen.drmtx.ui.product.consume.model.ConsumeModel;

import java.util.List;

public class ConsumePresenter extends BasePresenter<IConsumeContract.View, IConsumeContract.Model> implements IConsumeContract.Presenter {
    /**
     * 创建Model层
     */
    @Override
    protected IConsumeContract.Model createModel() {
        return new ConsumeModel();
    }

    /**
     * 获取产品信息
     */
    @Override
    public void getProductList() {
        mModel.getProductList(new BaseListObserver<ProductBean>() {
            @Override
            public void onRequestStart() {
                mView.showUILoading();
            }

            @Override
            public void onSuccess(List<ProductBean> entities, int total) {
                // Scans the list in order and stops at the first product whose id equals 3, so
                // later duplicates are ignored. If no entry matches, or the list is empty,
                // setProductInfo is not called and the view keeps whatever it showed before.
                for (int i = 0; i < entities.size(); i++) {
                    if (entities.get(i).getProductId() == 3) {
                        mView.setProductInfo(entities.get(i));
                        break;
                    }
                }
            }

            @Override
            public void onRequestEnd() {
                mView.dismissUILoading();
            }

            @Override
            public void onFailure(Throwable t) {
                mView.errorUI();
            }
        });
    }
}
