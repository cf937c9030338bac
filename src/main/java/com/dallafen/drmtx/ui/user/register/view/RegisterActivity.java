/*
 * Runs the phone registration screen: it collects the phone number, SMS code and two passwords,
 * requires the agreement box to be ticked, and drives a two-stage submit. The first valid submit
 * only verifies the SMS code. Its success opens AgreementActivity for a result, and a returned
 * agreement reruns the submit, which then sends the registration map. Alongside this, it asks for
 * storage and phone-state permissions to start the push SDK and cache its client id, and it shows
 * a countdown on the get-code button after an SMS is sent.
 */
package com.dallafen.drmtx.ui.user.register.view;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dl.common.manager.ClickManager;
import com.dl.common.utils.CheckUtil;
import com.dl.common.utils.DataUtil;
import com.dl.common.utils.SpSaveUtil;
import com.dl.common.utils.ToastUtil;
import com.hjq.toast.ToastUtils;
import com.igexin.sdk.PushManager;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.ui.user.agreement.view.AgreementActivity;
import com.dallafen.drmtx.ui.user.register.contract.IRegisterContract;
import com.dallafen.drmtx.ui.user.register.presenter.RegisterPresenter;
import com.dallafen.drmtx.util.TimeUtil;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterActivity extends BaseMvpActivity<IRegisterContract.View, IRegisterContract.Presenter> implements IRegisterContract.View {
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
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_register_agreement)
    TextView tvRegisterAgreement;
    @BindView(R.id.iv_login_pro)
    ImageView checkBox;
    /**
     * Countdown shown on the get-code button after sendSuccess; it is cancelled in onDestroy.
     */
    private CountDownTimer timer;
    /**
     * Tracks the tick image on iv_login_pro; toRegister refuses to go on while this is false.
     */
    private boolean isCheck = false;
    /**
     * Set only from the AgreementActivity result; while it is false, toRegister checks the SMS
     * code instead of registering.
     */
    private boolean isAgree;
    /**
     * Push client id; empty means it has not been fetched yet, so it is read from PushManager when
     * needed.
     */
    private String clientId = "";

    @Override
    public int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    public IRegisterContract.Presenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public IRegisterContract.View createView() {
        return this;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // In this 22-character string, 《用户服务协议》 occupies indices 7 to 14 and 《隐私政策》 occupies 16 to
        // 21, which is what the exclusive end indices 15 and 22 below select.
        SpannableString spannableString = new SpannableString("我已阅读并同意《用户服务协议》和《隐私政策》");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(mActivity, R.color.appMainColor));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://agreement.example/");
                intent.setData(content_url);
                // A chooser is shown so the user picks which app handles the VIEW intent.
                startActivity(Intent.createChooser(intent, "请选择浏览器"));
            }
        };

        spannableString.setSpan(clickableSpan, 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan2 = new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(mActivity, R.color.appMainColor));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://agreement.example/");
                intent.setData(content_url);
                startActivity(Intent.createChooser(intent, "请选择浏览器"));
            }
        };
        spannableString.setSpan(clickableSpan2, 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRegisterAgreement.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        tvRegisterAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvRegisterAgreement.setText(spannableString);
        initPermission();
        listener();
    }


    private void initPermission() {
        // The push SDK is initialized only once permission is granted; on denial a warning toast
        // is all that happens, and clientId stays empty until toRegister looks it up.
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).build(), new AcpListener() {
            @Override
            public void onGranted() {
                PushManager.getInstance().initialize(mActivity);
                // The id is stored under the key cid only when this activity does not already hold
                // one.
                if (TextUtils.isEmpty(clientId)) {
                    clientId = PushManager.getInstance().getClientid(mActivity);
                    SpSaveUtil.putString(mActivity, "cid", clientId);
                }
            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtil.warn("用户拒绝开启权限");
            }
        });
    }

    private void listener() {
        // The SMS request is sent only when CheckUtil accepts the phone number; otherwise this
        // click does nothing.
        ClickManager.getInstance().singleClick(tvGetCode, () -> {
            if (CheckUtil.checkMobile(etMobile.getText().toString())) {
                mPresenter.sendSms(etMobile.getText().toString());
            }
        });

        ClickManager.getInstance().singleClick(tvRegister, () -> {
            toRegister();
        });
    }

    private void toRegister() {
        String mobile = etMobile.getText().toString();
        String code = etCode.getText().toString();
        String password = etPassword.getText().toString();
        String password2 = etPassword2.getText().toString();
        // All three checks must pass before anything else happens; && stops at the first failure,
        // so the later checks are skipped.
        if (CheckUtil.checkMobile(mobile) && CheckUtil.checkCode(code) && CheckUtil.checkPassword(password, password2)) {
            if (!isCheck) {
                ToastUtils.show("请先勾选同意相关协议政策");
                return;
            }
            // Example: the first valid submit with isAgree false calls checkSms. verifySuccess
            // then opens AgreementActivity with request 101. If that returns isAgree true,
            // onActivityResult calls toRegister again and this branch builds the map.
            if (isAgree) {
                Map<String, String> map = new HashMap<>();
                map.put("phone", mobile);
                map.put("code", code);
                // The map holds only the DataUtil.getMD5 values of both passwords, not the typed
                // text.
                map.put("password", DataUtil.getMD5(password));
                map.put("rePassword", DataUtil.getMD5(password2));
                map.put("isDoctor", "0");
                map.put("hospitalId", "");
                map.put("realName", "");
                map.put("inviteCode", "");
                // Retries the lookup if onGranted did not fill clientId, for example after the
                // permission was denied.
                if (TextUtils.isEmpty(clientId)) {
                    clientId = PushManager.getInstance().getClientid(mActivity);
                }
                map.put("pushid", clientId);
                mPresenter.register(map);
            } else {
                mPresenter.checkSms(mobile, code);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_login, R.id.iv_login_pro})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            // The back arrow and the login link fall through to the same backward navigation.
            case R.id.tv_login:
                mSwipeBackHelper.backward();
                break;
            case R.id.iv_login_pro:
                // Each tap flips isCheck and swaps the tick image to match.
                if (isCheck) {
                    isCheck = false;
                    checkBox.setImageResource(R.mipmap.icon_no_check_w);
                } else {
                    isCheck = true;
                    checkBox.setImageResource(R.mipmap.icon_yes_check);
                }
                break;
        }
    }

    /**
     * 发送成功，倒计时
     */
    @Override
    public void sendSuccess() {
        // TimeUtil.countDown gets the button, a total of 60 * 1000 = 60 000 ms and a step of 1 000
        // ms.
        timer = TimeUtil.countDown(tvGetCode, 60 * 1000, 1000);
        timer.start();
        ToastUtil.success(getString(R.string.send_code_success));
    }

    @Override
    public void verifySuccess() {
        // Request code 101 is the one onActivityResult matches when it reads the agreement result.
        mSwipeBackHelper.forward(AgreementActivity.class, 101);
    }

    @Override
    public void registerSuccess() {
        ToastUtil.success(getString(R.string.register_success));
        // Leaves the screen once the account is created.
        mSwipeBackHelper.backward();
    }

    /**
     * 回调跳转
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results are ignored. A returned isAgree of false only
        // warns, so the next submit checks the SMS code again.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            isAgree = data.getBooleanExtra("isAgree", false);
            if (isAgree) {
                toRegister();
            } else {
                ToastUtil.warn("用户未同意知情同意书");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from reaching tvGetCode after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
