/*
 * Declares the view, presenter and model roles for the code-scanning screen, each adding nothing
 * to the shared base interfaces.
 */
package com.dallafen.drmtx.ui.guardianship.zxing.contract;

import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;

public interface IZXingContract {

    interface View extends IView {

    }

    interface Presenter extends IPresenter<View> {

    }

    interface Model extends IModel {

    }
}
