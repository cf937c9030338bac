/*
 * Declares the View, Model and Presenter roles for the personal screen, with no methods of their
 * own, tied to the shared IView, IModel and IPresenter bases.
 */
package com.dallafen.drmtx.ui.home_personal.contract;

import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;

public interface IHomePersonalContract {
    interface View extends IView {

    }

    interface Model extends IModel {

    }

    interface Presenter extends IPresenter<View> {

    }
}
