/*
 * Drives the address list screen: getAddressList fetches entries and passes them to the view with
 * their total count, and delete removes one. Loading the list uses the page-level loading and
 * error states, while delete uses a blocking loading dialog and an error dialog.
 */
package com.dallafen.drmtx.ui.address.presenter;

import com.dl.common.base.BaseListObserver2;
import com.dl.common.base.BaseNoDataObserver;
import com.dl.common.base.BasePresenter;
import com.dl.common.bean.NoDataModel;
import com.dallafen.drmtx.ui.address.bean.AddressBean;
import com.dallafen.drmtx.ui.address.contract.IAddressContract;
import com.dallafen.drmtx.ui.address.model.AddressModel;

import java.util.List;
import java.util.Map;

public class AddressPresenter extends BasePresenter<IAddressContract.View, IAddressContract.Model> implements IAddressContract.Presenter {

    @Override
    protected IAddressContract.Model createModel() {
        return new AddressModel();
    }

    @Override
    public void getAddressList(Map<String, String> map) {
        mModel.getAddressList(map, new BaseListObserver2<AddressBean>() {
            @Override
            public void onRequestStart() {
                mView.showUILoading();
            }

            @Override
            public void onSuccess(List<AddressBean> dataList, int totalCount) {
                // The observer gives the list before the count, but the view contract takes the
                // count first, so the arguments are swapped here.
                mView.setAddressList(totalCount, dataList);
            }

            @Override
            public void onRequestEnd() {
                mView.dismissUILoading();
            }

            @Override
            public void onFailure(Throwable e) {
                // The throwable is not passed on; the view only switches to its error state.
                mView.errorUI();
            }
        });
    }

    @Override
    public void delete(Map<String, String> map) {
        mModel.delete(map, new BaseNoDataObserver() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(NoDataModel data) {
                mView.deleteSuccess();
            }

            @Override
            public void onRequestEnd() {
                mView.dismissDialogLoading();
            }

            @Override
            public void onFailure(Throwable e) {
                mView.errorDialog(e);
            }
        });
    }
}
