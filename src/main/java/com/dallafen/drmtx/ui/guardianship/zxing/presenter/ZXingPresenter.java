/*
 * Connects the scan screen's view and model roles without any logic of its own.
 */
package com.dallafen.drmtx.ui.guardianship.zxing.presenter;

import com.dl.common.base.BasePresenter;
import com.dallafen.drmtx.ui.guardianship.zxing.contract.IZXingContract;
import com.dallafen.drmtx.ui.guardianship.zxing.model.ZXingModel;

public class ZXingPresenter extends BasePresenter<IZXingContract.View, IZXingContract.Model>
        implements IZXingContract.Presenter {

    /**
     * Gives the base presenter its model, a new empty ZXingModel.
     */
    @Override
    protected IZXingContract.Model createModel() {
        return new ZXingModel();
    }
}
