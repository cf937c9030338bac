/*
 * MVP screen that inflates activity_zxing_ui and pairs itself, as the View, with a ZxingPresenter.
 * init does nothing, so the screen is just its layout.
 */
package com.dallafen.drmtx.ui.inner.zxing.view;

import android.os.Bundle;

import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.ui.inner.zxing.contract.IZxingContract;
import com.dallafen.drmtx.ui.inner.zxing.presenter.ZxingPresenter;

public class ZxingActivity extends BaseMvpActivity<IZxingContract.View, IZxingContract.Presenter> implements IZxingContract.View {


    @Override
    public int getContentViewId() {
        return R.layout.activity_zxing_ui;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public IZxingContract.Presenter createPresenter() {
        return new ZxingPresenter();
    }

    @Override
    public IZxingContract.View createView() {
        return this;
    }
}
