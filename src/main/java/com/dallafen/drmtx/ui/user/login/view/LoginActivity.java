/*
 * Shows the login screen, which supports either password login or SMS-code login, chosen by the
 * type field. A tap on the login button checks the inputs, builds a parameter map and calls
 * mPresenter.login. loginSuccess then saves the token and asks for the profile, and setUser stores
 * the profile, sets login flags, posts sticky events and opens the next screen while finishing
 * this one. On startup a permission request initializes the push SDK and caches its client id,
 * which every login request also sends. Some clicks come through the view binding (onViewClicked)
 * and others through ClickManager listeners set in listener().
 */
package com.dallafen.drmtx.ui.user.login.view;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dl.common.bean.MsgEvent;
import com.dl.common.manager.ClickManager;
import com.dl.common.utils.CheckUtil;
import com.dl.common.utils.DataUtil;
import com.dl.common.utils.LogUtil;
import com.dl.common.utils.SpSaveUtil;
import com.dl.common.utils.ToastUtil;
import com.dl.common.utils.VersionUtil;
import com.igexin.sdk.PushManager;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.ui.home.view.HomeActivity;
import com.dallafen.drmtx.ui.user.bean.UserBean;
import com.dallafen.drmtx.ui.user.forget.view.ForgetActivity;
import com.dallafen.drmtx.ui.user.info.view.SmartBoxRealNameActivity;
import com.dallafen.drmtx.ui.user.login.contract.ILoginContract;
import com.dallafen.drmtx.ui.user.login.presenter.LoginPresenter;
import com.dallafen.drmtx.ui.user.register.view.RegisterActivity;
import com.dallafen.drmtx.util.TimeUtil;
import com.dallafen.drmtx.utils.UserInfoUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页面
 */
public class LoginActivity extends BaseMvpActivity<ILoginContract.View, ILoginContract.Presenter> implements ILoginContract.View {

    /**
     * Filled by LoginActivity_ViewBinding, and null again after unbind.
     */
    ImageView ivBack;
    TextView tvRegister;
    TextView tvTitle;
    EditText etMobile;
    EditText etCode;
    TextView tvGetCode;
    LinearLayout llCode;
    EditText etPassword;
    LinearLayout llPassword;
    TextView tvLogin;
    TextView tvQuickLogin;
    TextView tvForget;

    /**
     * Drives the countdown on the get-code button; it is replaced after each successful send and
     * cancelled in onDestroy.
     */
    private CountDownTimer timer;
    //登录类型：1密码登录 2验证码登录
    private int type = 1;
    /**
     * Push client id; it stays empty until the SDK returns one, and an empty value makes the login
     * click try to fetch it again.
     */
    private String clientId = "";

    @Override
    public ILoginContract.View createView() {
        return this;
    }

    @Override
    public ILoginContract.Presenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void init(Bundle savedInstanceState) {

        // listener() reads the bound view fields, so the layout must already be bound when init
        // runs.
        initView();
        initPermission();
        listener();
    }

    private void initPermission() {
        // The push SDK is initialized only after both storage and phone-state permissions are
        // granted; on denial it is not initialized here and only a warning toast is shown.
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE).build(), new AcpListener() {
            @Override
            public void onGranted() {
                PushManager.getInstance().initialize(mActivity);
                if (TextUtils.isEmpty(clientId)) {
                    clientId = PushManager.getInstance().getClientid(mActivity);
                    // The client id is written to shared preferences under "cid" only on this
                    // path; the retries in the login click update just the in-memory field.
                    SpSaveUtil.putString(mActivity, "cid", clientId);
                }
            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtil.warn("用户拒绝开启权限");
            }
        });
    }

    /**
     * 监听
     */
    private void listener() {

        //发送验证码
        ClickManager.getInstance().singleClick(tvGetCode, () -> {
            // A code is requested only when CheckUtil.checkMobile accepts the typed number.
            if (CheckUtil.checkMobile(etMobile.getText().toString())) {
                mPresenter.sendSms(etMobile.getText().toString());
            }
        });

        //登录
        ClickManager.getInstance().singleClick(tvLogin, () -> {

            String mobile = etMobile.getText().toString();
            String code = etCode.getText().toString();
            String password = etPassword.getText().toString();

            // Values: 1 builds a password request, 2 builds a code request, and any other value
            // makes the click do nothing.
            if (this.type == 1) {
                if (CheckUtil.checkMobile(mobile) && CheckUtil.checkPassword(password)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("phone", mobile);
                    map.put("loginType", "" + this.type);
                    // The password is passed through DataUtil.getMD5 before it goes into the map,
                    // while the code branch sends the typed code unchanged.
                    map.put("password", DataUtil.getMD5(password));
                    map.put("mobileType", "2");
                    map.put("versionId", VersionUtil.getVersion(mActivity));
                    // Covers the case where the permission callback has not run or returned an
                    // empty id, so that the request carries the latest id the SDK can give.
                    if (TextUtils.isEmpty(clientId)) {
                        clientId = PushManager.getInstance().getClientid(mActivity);
                    }
                    map.put("pushid", clientId);
                    mPresenter.login(map);
                }
            } else if (this.type == 2) {
                if (CheckUtil.checkMobile(mobile) && CheckUtil.checkCode(code)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("phone", mobile);
                    map.put("loginType", "" + this.type);
                    map.put("code", code);
                    map.put("mobileType", "2");
                    map.put("versionId", VersionUtil.getVersion(mActivity));
                    if (TextUtils.isEmpty(clientId)) {
                        clientId = PushManager.getInstance().getClientid(mActivity);
                    }
                    map.put("pushid", clientId);
                    mPresenter.login(map);
                }
            }

        });

        //去注册
        ClickManager.getInstance().singleClick(tvRegister, () -> mSwipeBackHelper.forward(RegisterActivity.class));

        //去忘记密码
        ClickManager.getInstance().singleClick(tvForget, () -> mSwipeBackHelper.forward(ForgetActivity.class));

    }

    private void initView() {

    }

    /**
     * Called by the view binding only for the back arrow and the quick-login toggle; the other
     * buttons are wired in listener().
     */
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.iv_back:
                mSwipeBackHelper.backward();
                break;

            case R.id.tv_quick_login:
                // Example: starting at type 1, one tap sets type to 2, relabels the toggle to
                // offer password login, shows the code row and hides the password row, so the next
                // login tap reads etCode; a second tap restores all of this.
                if (this.type == 1) {
                    this.type = 2;
                    //密码登录
                    tvQuickLogin.setText("密码登录");
                    //标题
                    tvTitle.setText("快捷登录");
                    //验证码填写
                    llCode.setVisibility(View.VISIBLE);
                    //密码填写
                    llPassword.setVisibility(View.GONE);
                } else if (this.type == 2) {
                    this.type = 1;
                    //快捷登录
                    tvQuickLogin.setText("快捷登录");
                    //标题
                    tvTitle.setText("登录");
                    //验证码填写
                    llCode.setVisibility(View.GONE);
                    //密码填写
                    llPassword.setVisibility(View.VISIBLE);
                }
                break;

        }

    }

    @Override
    public void sendSuccess() {
        //倒计时60秒，在60秒之内不允许再次获取验证码
        if (timer != null) {
            // Cancelling first keeps an older timer from still writing to tvGetCode while the new
            // one runs.
            timer.cancel();
        }
        timer = TimeUtil.countDown(tvGetCode, 1000 * 60, 1000);
        timer.start();
        ToastUtil.success(getString(R.string.send_code_success));
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so that it no longer updates tvGetCode after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public void loginSuccess(String token, String userId) {
        // The token is saved before the profile request, which then uses the same token and the
        // userId text from the presenter.
        UserInfoUtils.setToken(mActivity, token);
        mPresenter.getUser(token, userId);
    }

    @Override
    public void setUser(UserBean bean) {
        ToastUtil.success(getString(R.string.login_success));
        LogUtil.d(mActivity.getLocalClassName() + ":" + bean.getMobile());
        UserInfoUtils.setUserInfo(mActivity, bean);
        MyApp.getInstance().setIsLogin(true);
        // Sticky posts keep the last event of each type in EventBus, so subscribers that register
        // later, such as on the screen opened below, still receive them.
        EventBus.getDefault().postSticky(new MsgEvent("getNoReadMsgNumber"));
        EventBus.getDefault().postSticky(new MsgEvent("refreshInformation"));
        EventBus.getDefault().postSticky(new MsgEvent("isFirst"));

        // Copies the flags into static fields of MyApp so other screens can read them after this
        // activity finishes.
        MyApp.isSmartArk = bean.getIsSmartArk();
        MyApp.isLeaseUser = bean.getIsLeaseUser();
        //判断是否是智能柜用户
        if (MyApp.isSmartArk == 1) {
            // A smart-box user whose bean has isInfoSupple == 1 is sent to the real-name form with
            // isLogoutback set to true; every other user goes to HomeActivity. All three branches
            // finish this activity.
            if (bean.getIsInfoSupple() == 1) {
                Intent intent = new Intent(mActivity, SmartBoxRealNameActivity.class);
                intent.putExtra("isLogoutback", true);
                mSwipeBackHelper.forwardAndFinish(intent);
            } else {
                mSwipeBackHelper.forwardAndFinish(HomeActivity.class);
            }
        } else {
            mSwipeBackHelper.forwardAndFinish(HomeActivity.class);
        }
    }
}
