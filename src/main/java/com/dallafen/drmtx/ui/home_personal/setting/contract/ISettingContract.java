/*
 * Declares empty model, view and presenter roles for the settings screen, which adds nothing
 * beyond the base interfaces.
 */
package com.dallafen.drmtx.ui.home_personal.setting.contract;

import com.dl.common.base.IModel;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;

public interface ISettingContract {

    interface Model extends IModel {}

    interface View extends IView {}

    interface Presenter extends IPresenter<View> {}
}
