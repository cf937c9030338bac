/*
 * Drives the device screen by calling the model and turning each response into view calls. The
 * product-list request shows the loading state when it starts and hides it when it ends. Agreement
 * requests show no loading state. A failure of either kind puts the view into its error state.
 * mModel and mView come from the base presenter, and createModel supplies the DeviceModel.
 */
package com.dallafen.drmtx.ui.product.device.presenter;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseListObserver;
import com.dl.common.base.BasePresenter;
import com.dallafen.drmtx.ui.product.bean.ProductBean;
import com.dallafen.drmtx.ui.product.device.contract.IDeviceContract;
import com.dallafen.drmtx.ui.product.device.model.DeviceModel;
import com.dallafen.drmtx.ui.user.bean.AgreementBean;

import java.util.List;

public class DevicePresenter extends BasePresenter<IDeviceContract.View, IDeviceContract.Model> implements IDeviceContract.Presenter {

    @Override
    protected IDeviceContract.Model createModel() {
        return new DeviceModel();
    }

    @Override
    public void getProductList() {
        mModel.getProductList(new BaseListObserver<ProductBean>() {
            @Override
            public void onRequestStart() {
                mView.showUILoading();
            }

            @Override
            public void onSuccess(List<ProductBean> dataList, int page) {
                // Scans in order and hands only the first product with id 2 to the view; if the
                // list is empty or nothing matches, the view is not updated.
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).getProductId() == 2) {
                        mView.setProductInfo(dataList.get(i));
                        break;
                    }
                }
            }

            @Override
            public void onRequestEnd() {
                mView.dismissUILoading();
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorUI();
            }
        });
    }

    @Override
    public void getAgreement(String type) {
        mModel.getAgreement(type, new BaseDataObserver<AgreementBean>() {
            @Override
            public void onSuccess(AgreementBean bean) {
                // The requested type decides which slot gets the text: "2" goes to the buy
                // agreement, "3" to the rent agreement, and any other type is dropped.
                if (type.equals("2")) {//购买
                    mView.setBuyAgreement(bean);
                } else if (type.equals("3")) {//租赁
                    mView.setRentAgreement(bean);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorUI();
            }

            // No loading indicator is shown for agreement loads, so start and end do nothing.
            @Override
            public void onRequestEnd() {

            }

            @Override
            public void onRequestStart() {

            }
        });
    }
}
