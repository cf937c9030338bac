/*
 * Declares empty model, presenter and view roles for the message web view screen, adding nothing
 * to the base interfaces.
 */
package com.dallafen.drmtx.ui.message.contract;

import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;

public interface IMsgWebViewContract {
    interface Model extends IModel {
    }

    interface Presenter extends IPresenter<View> {
    }
    interface View extends IView {
    }
}
