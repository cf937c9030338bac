/*
 * Presenter for the settings screen; its only work is supplying the settings model to the base
 * presenter.
 */
package com.dallafen.drmtx.ui.home_personal.setting.presenter;

import com.dl.common.base.BasePresenter;
import com.dallafen.drmtx.ui.home_personal.setting.contract.ISettingContract;
import com.dallafen.drmtx.ui.home_personal.setting.model.SettingModel;

public class SettingPresenter extends BasePresenter<ISettingContract.View, ISettingContract.Model> implements ISettingContract.Presenter {

    @Override
    protected ISettingContract.Model createModel() {
        return new SettingModel();
    }
}
