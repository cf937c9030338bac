/*
 * Shows the signed-in user's name and full mobile number from stored user info and leads to
 * account cancellation. The left title-bar button closes the screen, and the logout row opens the
 * first cancellation step. It creates the shared settings presenter, but every presenter callback
 * here is empty.
 */
package com.dallafen.drmtx.ui.my.view.set;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.dl.common.utils.AppUtil;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.net.response.VersionResponse;
import com.dallafen.drmtx.ui.my.contract.ISetContract;
import com.dallafen.drmtx.ui.my.presenter.SetPresenter;
import com.dallafen.drmtx.utils.UserInfoUtils;

public class AccountSecurityActivity extends BaseMvpActivity<ISetContract.View, ISetContract.Presenter> implements ISetContract.View, OnTitleBarListener {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tvPhone)
    SuperTextView tvPhone;
    @BindView(R.id.tvName)
    SuperTextView tvName;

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

        titlebar.setOnTitleBarListener(this);
        // Both rows read UserInfoUtils.getUser() once at init, so they show the values stored at
        // that moment and do not refresh if the user info changes while the screen is open.
        tvName.setRightString(UserInfoUtils.getUser().name);
        tvPhone.setRightString(UserInfoUtils.getUser().mobile);
    }

    @Override
    public ISetContract.View createView() {
        return this;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_account_security;
    }

    @OnClick(R.id.tvLogout)
    public void tvLogout() {
        // Despite the method name, this starts the cancellation flow rather than signing out; the
        // logout presenter callback below stays empty.
        AppUtil.startActivity(this, AccountLogOff1Activity.class);

    }

    @Override
    public void unregister(Object data) {

    }
    @Override
    public void logout(Boolean bool) {

    }
}
