/*
 * Declares the three-way contract for activating a card: the view receives results, the model
 * issues the network requests, and the presenter bound to the view connects the two.
 */
package com.dallafen.drmtx.ui.inner.recard_active.contract;

import com.dl.common.base.BaseDataObserver;
import com.dl.common.base.BaseNoDataObserver;
import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dallafen.drmtx.ui.inner.recard_active.bean.CardVolumesBean;

import java.util.Map;

public interface IRecardActiveContract {
    /**
     * View
     */
    interface View extends IView {

        /**
         * Called after a save succeeds; no response data reaches the view.
         */
        void saveRecardInfo();

        void getCardVolumes(CardVolumesBean bean);
    }

    /**
     * Model
     */
    interface Model extends IModel {
        /**
         * The map is sent as given, and the observer learns only success or failure, not a
         * payload.
         */
        void saveRecardInfo(Map<String, String> hospitalRecard, BaseNoDataObserver observer);

        void getCardVolumes(String uid, String token,
                            BaseDataObserver<CardVolumesBean> observer);
    }

    /**
     * Presenter
     */
    interface Presenter extends IPresenter<View> {

        void saveRecardInfo(Map<String, String> map);

        void getCardVolumes(String uid, String token);
    }
}
