/*
 * Changes the account password using an SMS code sent to the stored mobile number. The get-code
 * link asks the presenter for a code; on success, getVerification shows the message and disables
 * the link for a 60-second countdown. The confirm button checks that the two new-password fields
 * match, then sends the code, the stored mobile number and the new password to the presenter; a
 * true reply closes the screen. onDestroy cancels any running countdown so it cannot update views
 * after the activity is gone.
 */
package com.dallafen.drmtx.ui.my.view.set;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.dl.common.utils.AppUtil;
import com.dl.common.utils.ToastUtil;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.net.param.UpdataPwdParam;
import com.dallafen.drmtx.ui.my.contract.IUpdataPwdContract;
import com.dallafen.drmtx.ui.my.presenter.UpdataPwdPresenter;
import com.dallafen.drmtx.utils.UserInfoUtils;

public class UpdataPwdActivity extends BaseMvpActivity<IUpdataPwdContract.View, IUpdataPwdContract.Presenter> implements IUpdataPwdContract.View, OnTitleBarListener {

    @BindView(R.id.titlebar)
    TitleBar titlebar;


    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    @BindView(R.id.et_code)
    EditText etCode;

    @BindView(R.id.tv_phone)
    SuperTextView tvPhone;

    @BindView(R.id.et_pwd1)
    EditText etPwd1;

    @BindView(R.id.et_pwd2)
    EditText etPwd2;

    @BindView(R.id.btn_determine)
    SuperButton btnDetermine;
    @BindView(R.id.llPwd)
    LinearLayout llPwd;
    @Override
    public int getContentViewId() {
        return R.layout.activity_updata_pwd;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        titlebar.setOnTitleBarListener(this);
        // The number shown comes from UserInfoUtils; the same stored value is used for the code
        // request and for the password update.
        this.tvPhone.setLeftString("手机号："+ UserInfoUtils.getMobile());
    }

    @Override
    public IUpdataPwdContract.Presenter createPresenter() {
        return new UpdataPwdPresenter();
    }

    @Override
    public IUpdataPwdContract.View createView() {
        return this;
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }

    @OnClick({R.id.btn_determine, R.id.tv_get_code,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_determine:
                String verification = etCode.getText().toString();
                String pwd1 = etPwd1.getText().toString();
                String pwd2 = etPwd2.getText().toString();
                // Only equality is checked, so empty passwords or an empty code are passed on to
                // the presenter.
                if(!pwd1.equals(pwd2)){
                    ToastUtil.error("两次密码输入不一致");
                    return;
                }
                UpdataPwdParam param = new UpdataPwdParam();
                param.code = verification;
                param.mobile = UserInfoUtils.getMobile();
                param.newPassword = pwd1;
                mPresenter.updatePassword(param);
                break;
            case R.id.tv_get_code:
                AppUtil.closeKeybord(this);
                mPresenter.getVerification(UserInfoUtils.getMobile());
                break;

            default:
                break;
        }
    }

    private CountDownTimer countDownTimer;

    @Override
    public void getVerification(String msg) {
        ToastUtil.success(msg);
        // Disabled so another code cannot be requested until onFinish enables the link again.
        tvGetCode.setEnabled(false);
        tvGetCode.setTextColor(Color.parseColor("#a4a4a4"));
        // Runs 60000 ms with a tick every 1000 ms. onTick shows whole seconds left, so 59400 ms
        // remaining shows "59s".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long second = millisUntilFinished / 1000;
                // Integer division makes a tick with under 1000 ms left read 0; that tick restores
                // the link directly instead of showing "0s".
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
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // Cancelled and cleared here so no tick or onFinish runs against the views of a
            // destroyed activity.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void updatePassword(Boolean b) {
        // A false reply does nothing, and the screen stays open.
        if(b){
            ToastUtil.success("修改成功");
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields and wires the @OnClick handler from this
        // activity's window.
        ButterKnife.bind(this);
    }
}
