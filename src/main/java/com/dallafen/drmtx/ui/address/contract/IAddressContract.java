/*
 * Declares the model, view and presenter roles for the address list screen, covering loading the
 * list and deleting an entry. The model reports the list through a BaseListObserver2 and a
 * deletion through a no-data observer.
 */
package com.dallafen.drmtx.ui.address.contract;

import com.dl.common.base.BaseListObserver2;
import com.dl.common.base.BaseNoDataObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.ui.address.bean.AddressBean;

import java.util.List;
import java.util.Map;

public interface IAddressContract {

    interface Model extends IModel {

        void getAddressList(Map<String, String> map, BaseListObserver2<AddressBean> observer);

        void delete(Map<String, String> map, BaseNoDataObserver observer);
    }

    interface View extends IView {

        /**
         * The count comes first here, while the list observer's onSuccess gives the list first;
         * AddressPresenter swaps them.
         */
        void setAddressList(int totalCount, List<AddressBean> dataList);

        void deleteSuccess();
    }

    interface Presenter extends IPresenter<IAddressContract.View> {

        void getAddressList(Map<String, String> map);

        void delete(Map<String, String> map);
    }
}
