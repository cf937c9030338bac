/*
 * Presenter for the personal screen. It defines no requests of its own and only gives
 * BasePresenter a HomePersonalModel through createModel, which becomes its mModel.
 */
package com.dallafen.drmtx.ui.home_personal.presenter;

import com.dl.common.base.BasePresenter;
import com.dallafen.drmtx.ui.home_personal.contract.IHomePersonalContract;
import com.dallafen.drmtx.ui.home_personal.model.HomePersonalModel;

public class HomePersonalPresenter extends BasePresenter<IHomePersonalContract.View, IHomePersonalContract.Model> implements IHomePersonalContract.Presenter {
    @Override
    protected IHomePersonalContract.Model createModel() {
        return new HomePersonalModel();
    }

}
