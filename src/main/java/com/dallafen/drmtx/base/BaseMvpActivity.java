package com.dallafen.drmtx.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.dl.common.base.BaseActivity;
import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dl.common.bean.MsgEvent;
import com.dl.common.utils.PreferenceHelper;
import com.dl.common.utils.ToastUtil;
import com.dl.common.widget.LoadingLayout;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.utils.UserInfoUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A screen with a presenter: the presenter is created and attached before init and detached when
 * the screen is destroyed. It shows the loading dialog, the in-page loading states and errors for
 * all screens, and receives MsgEvents from EventBus.
 */
public abstract class BaseMvpActivity<V extends IView, P extends IPresenter<V>> extends BaseActivity implements IView {
    protected P mPresenter;
    protected V mView;
    protected LoadingLayout mLoadingLayout;
    protected boolean isRefresh;
    private ProgressDialog mLoadingDialog;
    private static final String LOGIN_SCREEN = "com.dallafen.drmtx.ui.login.view.LoginActivity";

    public abstract P createPresenter();

    public abstract V createView();

    @Override
    protected void beforeInit() {
        // The older screens use mLoadingLayout without wrapping a view of their own.
        mLoadingLayout = LoadingLayout.wrap(this);
        mView = createView();
        mPresenter = createPresenter();
        mPresenter.attachView(mView);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        mPresenter.detachView();
        dismissDialogLoading();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(MsgEvent event) {
    }

    public int color(int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }

    public void callPhone(String phone) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    @Override
    public void showDialogLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setMessage("加载中...");
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!isFinishing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void dismissDialogLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void errorDialog(Throwable e) {
        dismissDialogLoading();
        ToastUtil.error("网络连接失败，请稍后重试");
    }

    @Override
    public void showUILoading() {
        if (mLoadingLayout != null) {
            mLoadingLayout.showLoading();
        }
    }

    @Override
    public void dismissUILoading() {
        if (mLoadingLayout != null) {
            mLoadingLayout.showContent();
        }
    }

    @Override
    public void errorUI() {
        if (mLoadingLayout != null) {
            mLoadingLayout.showError();
        }
    }

    /**
     * The login is missing or has expired: the session of either login (token, mobile, the stored
     * user and the older profile) is cleared and the login screen opened (named, so that the base
     * does not depend on the screen).
     */
    @Override
    public void onTokenFail() {
        PreferenceHelper.insert("token", "");
        PreferenceHelper.insert("mobile", "");
        UserInfoUtils.setUser(null);
        UserInfoUtils.setUserInfo(this, null);
        MyApp.getInstance().setIsLogin(false);
        if (!LOGIN_SCREEN.equals(getClass().getName())) {
            startActivity(new Intent().setClassName(this, LOGIN_SCREEN));
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.normal(msg);
    }
}
