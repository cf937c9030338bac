/*
 * Declares empty Model, View and Presenter roles for the zxing screen, and ties the Presenter to
 * this View.
 */
package com.dallafen.drmtx.ui.inner.zxing.contract;

import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;

public  interface IZxingContract {
    interface Model extends IModel {

    }
    interface View extends IView {

    }
    interface Presenter extends IPresenter<View> {

    }
}
