/*
 * Acts as the second step of account cancellation: it shows the masked bound mobile number, sends
 * a verification code to it, and submits the typed code to cancel the account. Tapping the
 * get-code text checks the stored number and asks the presenter for a code. The presenter's
 * getVerification callback then locks that text for a 60-second countdown held in countDownTimer.
 * Tapping next sends the code through unregister, whose callback unwinds the activity stack to the
 * home screen and runs the base class's token-failure handling; onDestroy cancels any running
 * countdown.
 */
package com.dallafen.drmtx.ui.my.view.set;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dl.common.utils.ActivityStackManager;
import com.dl.common.utils.AppUtil;
import com.dl.common.utils.ToastUtil;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.net.param.LogoutParam;
import com.dallafen.drmtx.net.response.VersionResponse;
import com.dallafen.drmtx.ui.home.view.HomeActivity;
import com.dallafen.drmtx.ui.my.contract.ISetContract;
import com.dallafen.drmtx.ui.my.presenter.SetPresenter;
import com.dallafen.drmtx.utils.StringUtil;
import com.dallafen.drmtx.utils.UserInfoUtils;

public class AccountLogOff2Activity extends BaseMvpActivity<ISetContract.View, ISetContract.Presenter> implements ISetContract.View, OnTitleBarListener {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    private CountDownTimer countDownTimer;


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
    public void init(Bundle savedInstanceState) {
        titlebar.setOnTitleBarListener(this);
        // The stored mobile is masked before display, so only its first three and last digits
        // appear in the prompt.
        String str="点击\"获取验证码\"按钮,发送短信验证码至绑定手机 +86 "+ maskPhoneNumber(UserInfoUtils.getMobile())+" ,输入验证码注销账号";
        text.setText(str);
    }

    // Keeps the first 3 digits and everything from the 8th on, hiding the 4 in between
    public static String maskPhoneNumber(String phone) {
        // Null or inputs shorter than 7 characters come back unchanged. For 12345678901 the result
        // is 123****8901, and a 7-character input such as 1234567 becomes 123****.
        if (phone != null && phone.length() >= 7) {
            phone = phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return phone;
    }

    @Override
    public ISetContract.View createView() {
        return this;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_account_log_off2;
    }

    @OnClick(R.id.btnNext)
    public void btnNext() {
        String code = etCode.getText().toString();
        // Only emptiness is checked locally: an empty code shows an error toast and sends nothing,
        // while any other string goes to the presenter as is.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.error("请输入验证码");
            return;
        }
        LogoutParam param = new LogoutParam();
        param.setCode(code);
        mPresenter.unregister(param);
    }

    @Override
    public void getVerification(String str) {
        ToastUtil.success(str);
        // The text stays disabled for the whole countdown, which keeps a second tap from starting
        // another timer while one runs.
        tvGetCode.setEnabled(false);
        tvGetCode.setTextColor(Color.parseColor("#a4a4a4"));

        // Counts down 60000 ms with a tick every 1000 ms; each tick shows the whole seconds left,
        // so 42500 ms remaining shows 42s.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long second = millisUntilFinished / 1000;
                // A tick with under a second left would show 0s, so the text is reset at once
                // instead; the timer's own onFinish later repeats the same reset.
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

    @Override
    public void unregister(Object data) {
        // Unwinds the activity stack toward the home screen before the base class's token handling
        // runs.
        ActivityStackManager.getInstance().finishToActivity(HomeActivity.class, true);
        onTokenFail();
    }

    @OnClick(R.id.tv_get_code)
    public void onClick() {
        AppUtil.closeKeybord(this);
        String phone = UserInfoUtils.getMobile();
        // The number comes from stored user info, not from anything typed here, so this check
        // rejects a missing or malformed stored value.
        if (!StringUtil.isMobileNO(phone)) {
            ToastUtil.error("手机号输入有误");
            return;
        }
        mPresenter.getVerification(phone);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks, which would otherwise keep updating tvGetCode after the
        // activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void logout(Boolean bool) {

    }
}
