/*
 * Runs a password-reset screen in one of two modes, chosen in init by whether the intent carries a
 * title extra. Without it the user types the phone number. With it the phone field is disabled,
 * shows a masked form of the stored mobile, and the unmasked number is kept in phone. Both the
 * get-code click and the confirm click read the enabled state of etMobile to pick which number to
 * send. The presenter answers through sendSuccess, which starts a countdown on the get-code
 * button, and resetSuccess, which shows a toast and leaves the screen; any running countdown is
 * cancelled in onDestroy.
 */
package com.dallafen.drmtx.ui.user.forget.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dl.common.manager.ClickManager;
import com.dl.common.utils.CheckUtil;
import com.dl.common.utils.DataUtil;
import com.dl.common.utils.DisplayUtil;
import com.dl.common.utils.ToastUtil;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.ui.user.forget.contract.IForgetContract;
import com.dallafen.drmtx.ui.user.forget.presenter.ForgetPresenter;
import com.dallafen.drmtx.util.TimeUtil;
import com.dallafen.drmtx.utils.UserInfoUtils;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

public class ForgetActivity extends BaseMvpActivity<IForgetContract.View, IForgetContract.Presenter> implements IForgetContract.View {

    public static final String KEY_TITLE = "title";
    @BindView(R.id.status_bar_fix)
    View statusBarFix;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_2)
    EditText etPassword2;

    /**
     * Countdown shown on tvGetCode; replaced after each successful send and cancelled in
     * onDestroy.
     */
    private CountDownTimer timer;
    private String title;
    /**
     * Unmasked stored mobile, set only when a title extra is present; the field then holds a
     * masked copy, so its text cannot be sent.
     */
    private String phone;

    @Override
    public void init(Bundle savedInstanceState) {
        // Sizes the spacer view to the status bar height.
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight(mActivity)));
        title = getIntent().getStringExtra(KEY_TITLE);
        if (TextUtils.isEmpty(title)) {
            titleName.setText("找回密码");
        } else {
            titleName.setText(title);
            // The disabled state is the flag that listener and onViewClicked later test to use
            // phone instead of the field text.
            etMobile.setEnabled(false);
            phone = UserInfoUtils.getMobile(mActivity);
            etMobile.setText(DataUtil.hideMobilePhone4(phone));
        }
        listener();
    }

    private void listener() {
        // sendSms runs only when checkMobile accepts the number; otherwise nothing is requested.
        ClickManager.getInstance().singleClick(tvGetCode, () -> {
            String savePhone = etMobile.isEnabled() ? etMobile.getText().toString() : phone;
            if (CheckUtil.checkMobile(savePhone)) {
                mPresenter.sendSms(savePhone);
            }
        });
    }

    @Override
    public IForgetContract.Presenter createPresenter() {
        return new ForgetPresenter();
    }

    @Override
    public IForgetContract.View createView() {
        return this;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_forget;
    }

    @OnClick({R.id.title_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                mSwipeBackHelper.backward();
                break;
            case R.id.tv_confirm:
                String mobile = etMobile.isEnabled() ? etMobile.getText().toString() : phone;
                String code = etCode.getText().toString();
                String psw = etPassword.getText().toString();
                String psw2 = etPassword2.getText().toString();
                // The checks run left to right and stop at the first failure, so the code and
                // passwords are only checked once the mobile passes.
                if (CheckUtil.checkMobile(mobile) && CheckUtil.checkCode(code) && CheckUtil.checkPassword(psw, psw2)) {
                    Map<String, String> data = new HashMap<>();
                    data.put("phone", mobile);
                    data.put("code", code);
                    // Both password entries go through DataUtil.getMD5 before leaving the screen,
                    // and isDoctor is always sent as "0".
                    data.put("password", DataUtil.getMD5(psw));
                    data.put("rePassword", DataUtil.getMD5(psw2));
                    data.put("isDoctor", "0");
                    mPresenter.resetPassword(data);
                }
                break;
        }
    }

    @Override
    public void sendSuccess() {
        // Cancels the previous countdown so two timers never update tvGetCode at once after a
        // repeated send.
        if (timer != null) {
            timer.cancel();
        }
        // 60000 ms in 1000 ms steps gives 60 ticks before the button is done counting.
        timer = TimeUtil.countDown(tvGetCode, 60000, 1000);
        timer.start();
        ToastUtil.success(getString(R.string.send_code_success));
    }

    @Override
    public void resetSuccess() {
        // The enabled field means the typed-number mode, so the toast text follows the mode chosen
        // in init.
        if (etMobile.isEnabled()) {
            ToastUtil.success(getString(R.string.change_success));
        } else {
            ToastUtil.success("设置密码成功");
        }
        mSwipeBackHelper.backward();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it does not keep updating tvGetCode after the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
