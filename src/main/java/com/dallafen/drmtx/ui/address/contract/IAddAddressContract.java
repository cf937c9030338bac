/*
 * Declares the model, view and presenter roles for saving one address. The presenter takes a
 * parameter map, the model sends it with a no-data observer, and the view is told only that an add
 * or an update succeeded.
 */
package com.dallafen.drmtx.ui.address.contract;

import com.dl.common.base.BaseNoDataObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;

import java.util.Map;

public interface IAddAddressContract {

    interface Model extends IModel {

        void addAddress(Map<String, String> map, BaseNoDataObserver observer);

        void updateAddress(Map<String, String> map, BaseNoDataObserver observer);
    }

    interface View extends IView {

        void addSuccess();

        void updateSuccess();
    }

    interface Presenter extends IPresenter<IAddAddressContract.View> {

        void addAddress(Map<String, String> map);

        void updateAddress(Map<String, String> map);
    }
}
