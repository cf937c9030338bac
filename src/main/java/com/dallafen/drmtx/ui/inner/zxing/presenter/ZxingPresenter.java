/*
 * Presenter for the zxing contract with no requests of its own. createModel returns null instead
 * of a ZxingModel.
 */
package com.dallafen.drmtx.ui.inner.zxing.presenter;

import com.dl.common.base.BasePresenter;
import com.dallafen.drmtx.ui.inner.zxing.contract.IZxingContract;

public class ZxingPresenter extends BasePresenter<IZxingContract.View, IZxingContract.Model> implements IZxingContract.Presenter {

    @Override
    protected IZxingContract.Model createModel() {
        return null;
    }
}
