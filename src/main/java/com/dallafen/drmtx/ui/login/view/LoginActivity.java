/*
 * Login screen offering password login, SMS code login and one-click login through the
 * phone-number auth helper. The loginPwd flag decides which of the two form blocks is visible, and
 * the agreement checkbox must be ticked before any login is sent. Ticking the box the first time
 * creates the auth helper and applies CustomXmlConfig to it, so one-click login is only possible
 * after consent. Every successful login stores the token, mobile and push device id in
 * preferences, posts a sticky login-success event and returns to HomeActivity. Pressing back posts
 * a sticky failure event instead.
 */
package com.dallafen.drmtx.ui.login.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.allen.library.SuperButton;
import com.dl.common.bean.MsgEvent;
import com.dl.common.utils.ActivityStackManager;
import com.dl.common.utils.AppUtil;
import com.dl.common.utils.PreferenceHelper;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.net.param.LoginParam;
import com.dallafen.drmtx.net.response.LoginResponse;
import com.dallafen.drmtx.ui.home.view.HomeActivity;
import com.dallafen.drmtx.ui.login.contract.ILoginContract;
import com.dallafen.drmtx.ui.login.onekeylogin.CustomXmlConfig;
import com.dallafen.drmtx.ui.login.presenter.LoginPresenter;
import com.dallafen.drmtx.ui.my.view.set.AgreementActivity;
import com.dallafen.drmtx.utils.StringUtil;
import com.dallafen.drmtx.widget.ToastUtil;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseMvpActivity<ILoginContract.View, ILoginContract.Presenter> implements ILoginContract.View {


    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.btnLogin1)
    SuperButton btnLogin1;
    @BindView(R.id.btnLogin2)
    SuperButton btnLogin2;
    @BindView(R.id.btnLogin3)
    TextView btnLogin3;


    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;

    @BindView(R.id.llPwd)
    LinearLayout llPwd;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.iv_check)
    CheckBox ivCheck;
    @BindView(R.id.tv_login_info)
    TextView tvLoginInfo;
    @BindView(R.id.url1)
    TextView url1;
    @BindView(R.id.url2)
    TextView url2;
    @BindView(R.id.ll_privacy)
    LinearLayout llPrivacy;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * The initial value true means the password block shows first, and init calls setLoginType to
     * apply it.
     */
    private boolean loginPwd = true;//登录方式：true 密码登录  false 验证码登录
    private CountDownTimer countDownTimer;

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    /**
     * Draws the checkbox at 16 by 16 pixels and sets up the auth helper the first time the box
     * becomes checked; unticking never tears it down.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setLoginType();

        Drawable drawable = getResources().getDrawable(R.drawable.bg_checkbox);
        drawable.setBounds(0, 0, 16, 16);
        ivCheck.setButtonDrawable(drawable);

        ivCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The initOneKeyLogin guard keeps getInstance and configAuthPage from running
                // again when the box is toggled repeatedly.
                if (isChecked&&!initOneKeyLogin) {//同意了才能请求一键登录
                    initOneKeyLogin = true;
                    initOneKeyLogin();
                }

            }
        });

    }

    /**
     * Both the back arrow and the end of a successful login go to HomeActivity. Only this path
     * posts the failure event, and because it is sticky, a subscriber that registers later still
     * receives it.
     */
    @OnClick(R.id.iv_back)
    void iv_back() {
        ActivityStackManager.getInstance().finishToActivity(HomeActivity.class, true);
        //发送登录失败事件
        EventBus.getDefault().postSticky(new MsgEvent("event_login_fail", "event_login_fail", ""));
    }

    @OnClick(R.id.logo)
    public void logo() {
    }

    /**
     * Called from the token listener; the fast-click guard also stops a second token from being
     * submitted right after the first.
     */
    public void oneKeyLogin(String token) {
        if (!AppUtil.isFastClick()) {
            LoginParam param = new LoginParam();
            param.token = token;
            param.deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
            param.version = AppUtil.getAppVersionName(this);
            mPresenter.authorization(param);
        }
    }

    @Override
    public ILoginContract.Presenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public ILoginContract.View createView() {
        return this;
    }

    @OnClick({R.id.btnLogin1, R.id.btnLogin2, R.id.btnLogin3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLogin1:
                if (!AppUtil.isFastClick()) {
                    login();
                }
                break;
            case R.id.btnLogin2:
                AppUtil.closeKeybord(this);
                // This check also makes sure mPhoneNumberAuthHelper exists, because ticking the
                // box is what creates it. The 5000 passed below is the token request timeout.
                if (!ivCheck.isChecked()) {
                    ToastUtil.show("请同意服务条款");
                    return;
                }
                getLoginToken(5000);
                break;
            case R.id.btnLogin3:
                if (!AppUtil.isFastClick()) {
                    // Each accepted tap flips between password and code mode and redraws the form
                    // to match.
                    loginPwd = !loginPwd;
                    setLoginType();
                }
                break;
        }
    }

    //展示登录方式,loginPwd变量表示
    private void setLoginType() {
        if (loginPwd) {
            btnLogin3.setText("手机验证码登录");
            llCode.setVisibility(View.GONE);
            llPwd.setVisibility(View.VISIBLE);
        } else {
            btnLogin3.setText("账号密码登录");
            llCode.setVisibility(View.VISIBLE);
            llPwd.setVisibility(View.GONE);
        }
    }


    /**
     * Only the phone format is checked here; the password or code is sent as typed, even when
     * empty. The same number fills username in password mode or mobile in code mode, so LoginParam
     * carries different fields for each endpoint.
     */
    private void login() {
        AppUtil.closeKeybord(this);

        if (!ivCheck.isChecked()) {
            ToastUtil.show("请同意服务条款");
            return;
        }

        LoginParam param = new LoginParam();

        String phone = etPhone.getText().toString();
        String pwd = etPwd.getText().toString();
        String code = etCode.getText().toString();

        if (!StringUtil.isMobileNO(phone)) {
            com.dl.common.utils.ToastUtil.error("手机号输入有误");
            return;
        }
        param.version = AppUtil.getAppVersionName(this);
        if (loginPwd) {
            param.username = phone;
            param.password = pwd;
            param.deviceId = PushServiceFactory.getCloudPushService().getDeviceId();


            mPresenter.loginPwd(param);
        } else {
            param.mobile = phone;
            param.code = code;
            param.deviceId = PushServiceFactory.getCloudPushService().getDeviceId();


            mPresenter.loginCode(param);
        }
    }

    /**
     * Set once by the checkbox listener; mPhoneNumberAuthHelper stays null until then.
     */
    private boolean initOneKeyLogin = false;
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;

    /** Prepares one-click sign-in; a token arrives through the listener, a failure falls back to code login. */
    private void initOneKeyLogin() {
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, new TokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                try {
                    String token = new JSONObject(ret).optString("token");
                    if (!token.isEmpty()) {
                        oneKeyLogin(token);
                    }
                } catch (JSONException e) {
                    // A reply that cannot be parsed is treated as a token failure. A reply that
                    // parses but has no token does nothing at all.
                    onTokenFailed(ret);
                }
            }

            @Override
            public void onTokenFailed(String ret) {
                // Falling back sets loginPwd to false, so the form switches to SMS code login.
                mPhoneNumberAuthHelper.quitLoginPage();
                com.dl.common.utils.ToastUtil.warn("一键登录不可用，请使用验证码登录");
                loginPwd = false;
                setLoginType();
            }
        });
        // CustomXmlConfig gets the helper right after it is created, so the custom page is in
        // place before any getLoginToken call.
        new CustomXmlConfig(this, mPhoneNumberAuthHelper).configAuthPage();
    }

    private void getLoginToken(int timeout) {
        mPhoneNumberAuthHelper.getLoginToken(this, timeout);
    }


    /**
     * Only this success path closes the one-click page, because only one-click login opens it; the
     * success event is posted before returning home.
     */
    @Override
    public void authorization(LoginResponse loginResponse) {

        PreferenceHelper.insert("token", loginResponse.token);
        PreferenceHelper.insert("mobile", loginResponse.mobile);
        PreferenceHelper.insert("deviceId", PushServiceFactory.getCloudPushService().getDeviceId());

        mPhoneNumberAuthHelper.quitLoginPage();

        EventBus.getDefault().postSticky(new MsgEvent("event_login_success", "event_login_success", ""));
        ActivityStackManager.getInstance().finishToActivity(HomeActivity.class, true);
    }

    /**
     * Disables the button for the 60-second countdown started below, so another code cannot be
     * requested while it runs.
     */
    @Override
    public void getVerification(String msg) {
        com.dl.common.utils.ToastUtil.success(msg);
        tvGetCode.setEnabled(false);
        tvGetCode.setTextColor(Color.parseColor("#a4a4a4"));

        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates: 59400 ms left gives 59 and shows "59s", and anything
                // under 1000 ms gives 0, which restores the button at once.
                long second = millisUntilFinished / 1000;
                if (second == 0) {
                    countDownTimer.onFinish();
                } else {
                    tvGetCode.setText(second + "s");
                }
            }

            @Override
            public void onFinish() {
                tvGetCode.setText("获取验证码");
                tvGetCode.setTextColor(Color.parseColor("#FF7396"));
                tvGetCode.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    /**
     * Stopping the timer and detaching the auth listener keeps late ticks or token callbacks from
     * reaching this activity's views once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (mPhoneNumberAuthHelper != null) {
            mPhoneNumberAuthHelper.setAuthListener(null);
        }
    }

    /**
     * Stores the same keys as the other success paths, but returns home before posting the event;
     * the password path below does the same.
     */
    @Override
    public void loginCode(LoginResponse loginResponse) {
        PreferenceHelper.insert("token", loginResponse.token);
        PreferenceHelper.insert("mobile", loginResponse.mobile);
        PreferenceHelper.insert("deviceId", PushServiceFactory.getCloudPushService().getDeviceId());


        ActivityStackManager.getInstance().finishToActivity(HomeActivity.class, true);
        EventBus.getDefault().postSticky(new MsgEvent("event_login_success", "event_login_success", ""));
    }

    @Override
    public void loginPwd(LoginResponse loginResponse) {
        PreferenceHelper.insert("token", loginResponse.token);
        PreferenceHelper.insert("mobile", loginResponse.mobile);
        PreferenceHelper.insert("deviceId", PushServiceFactory.getCloudPushService().getDeviceId());

        ActivityStackManager.getInstance().finishToActivity(HomeActivity.class, true);
        EventBus.getDefault().postSticky(new MsgEvent("event_login_success", "event_login_success", ""));
    }

    /**
     * Needs only a valid phone number; the agreement box is not required to request a code.
     */
    @OnClick(R.id.tv_get_code)
    public void onClick() {
        AppUtil.closeKeybord(this);
        String phone = etPhone.getText().toString();
        if (!StringUtil.isMobileNO(phone)) {
            com.dl.common.utils.ToastUtil.error("手机号输入有误");
            return;
        }
        mPresenter.getVerification(phone);
    }


    /**
     * Both links open AgreementActivity, passing a page title and a URL in the bundle.
     */
    @OnClick({R.id.url1, R.id.url2})
    public void onUrlClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.url1:
                bundle.putString("title", "服务协议");
                bundle.putString("url", "http://agreement.example/#/");
                AppUtil.startActivityWithBundle(this, AgreementActivity.class, bundle);
                break;
            case R.id.url2:
                bundle.putString("title", "隐私协议");
                bundle.putString("url", "http://agreement.example/#/");
                AppUtil.startActivityWithBundle(this, AgreementActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
