/*
 * Acts as the first step of account cancellation: the left title-bar button closes the screen, and
 * two buttons either continue to the verification-code step or open a cancellation agreement page
 * in AgreementActivity. It creates the shared settings presenter but leaves every presenter
 * callback empty, so no network result changes this screen.
 */
package com.dallafen.drmtx.ui.my.view.set;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dl.common.utils.AppUtil;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.net.response.VersionResponse;
import com.dallafen.drmtx.ui.my.contract.ISetContract;
import com.dallafen.drmtx.ui.my.presenter.SetPresenter;

public class AccountLogOff1Activity extends BaseMvpActivity<ISetContract.View, ISetContract.Presenter> implements ISetContract.View, OnTitleBarListener {

    @BindView(R.id.titlebar)
    TitleBar titlebar;

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public ISetContract.Presenter createPresenter() {
        return new SetPresenter();
    }

    @Override
    public void getVersion(VersionResponse response) {

    }

    @Override
    public void getVerification(String response) {

    }

    @Override
    public void init(Bundle savedInstanceState) {

        // The activity registers itself so taps on the title bar's left button reach onLeftClick.
        titlebar.setOnTitleBarListener(this);
    }

    @Override
    public ISetContract.View createView() {
        return this;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_account_log_off1;
    }

    @OnClick(R.id.btnNext)
    public void btnNext() {
        AppUtil.startActivity(this, AccountLogOff2Activity.class);
    }

    @Override
    public void unregister(Object data) {

    }
    @Override
    public void logout(Boolean bool) {

    }

    @OnClick(R.id.btnText)
    public void btnText() {
        // The agreement screen gets its title and page address as string extras under the keys
        // title and url.
        Bundle bundle = new Bundle();
        bundle.putString("title", "账号注销确认书");
        bundle.putString("url", "https://portal.example/CancellationAgreement.html");
        AppUtil.startActivityWithBundle(this, AgreementActivity.class, bundle);
    }
}
