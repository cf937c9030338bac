/*
 * Turns add and update requests from the address form into model calls and maps each request's
 * lifecycle onto the view: a loading dialog while it runs, the matching success callback, and an
 * error dialog carrying the throwable on failure. Both methods build the same observer and differ
 * only in the model call and the success callback.
 */
package com.dallafen.drmtx.ui.address.presenter;

import com.dl.common.base.BaseNoDataObserver;
import com.dl.common.base.BasePresenter;
import com.dl.common.bean.NoDataModel;
import com.dallafen.drmtx.ui.address.contract.IAddAddressContract;
import com.dallafen.drmtx.ui.address.model.AddAddressModel;

import java.util.Map;

public class AddAddressPresenter extends BasePresenter<IAddAddressContract.View, IAddAddressContract.Model> implements IAddAddressContract.Presenter {

    @Override
    protected IAddAddressContract.Model createModel() {
        return new AddAddressModel();
    }

    @Override
    public void addAddress(Map<String, String> map) {
        mModel.addAddress(map, new BaseNoDataObserver() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(NoDataModel data) {
                // The view decides what follows success; AddAddressActivity shows a toast, sets
                // RESULT_OK and finishes.
                mView.addSuccess();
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

    @Override
    public void updateAddress(Map<String, String> map) {
        mModel.updateAddress(map, new BaseNoDataObserver() {
            @Override
            public void onRequestStart() {
                mView.showDialogLoading();
            }

            @Override
            public void onSuccess(NoDataModel data) {
                // Kept separate from addSuccess so the view can word the toast for an edit.
                mView.updateSuccess();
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
