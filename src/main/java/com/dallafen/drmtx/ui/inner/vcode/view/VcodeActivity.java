/*
 * Shows the vcode screen for the phone stored in MyApp.recardInfo. On init it shows the formatted
 * number, asks the presenter to send an SMS, and submits verifySms as soon as the PhoneCode widget
 * is full. The presenter answers through sendSuccess or sendFail, which restart a 60-second
 * countdown on the resend button. It can also answer through goNext, which passes recard_no and
 * hospital_id on to RecardInfoActivity. phone, vcode, recardNo and hospitalId are static, so every
 * instance of this activity shares them.
 */
package com.dallafen.drmtx.ui.inner.vcode.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dl.common.manager.ClickManager;
import com.dl.common.utils.DisplayUtil;
import com.dl.common.utils.LogUtil;
import com.dl.common.utils.ToastUtil;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.ui.inner.recard_info.view.RecardInfoActivity;
import com.dallafen.drmtx.ui.inner.vcode.contract.IVcodeContract;
import com.dallafen.drmtx.ui.inner.vcode.presenter.VcodePresenter;
import com.dallafen.drmtx.util.StringUtil;
import com.dallafen.drmtx.util.TimeUtil;
import com.soldeto.verifyedittext.IPhoneCode;
import com.soldeto.verifyedittext.PhoneCode;

@Deprecated
public class VcodeActivity extends BaseMvpActivity<IVcodeContract.View, IVcodeContract.Presenter> implements IVcodeContract.View {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.status_bar_fix)
    View statusBarFix;
    @BindView(R.id.verify_code)
    PhoneCode verify_code;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.send_message)
    TextView sendMessage;
    private static String phone;
    private static String vcode;
    /**
     * Only one countdown is kept. Each restart cancels the old one first, and onDestroy cancels
     * the last one so it stops after the screen is gone.
     */
    private CountDownTimer timer;

    private static String recardNo;
    private static String hospitalId;


    @Override
    public int getContentViewId() {
        return R.layout.activity_vcode;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initView must fill phone before listener wires the resend button. initData then reads
        // the extras and fires the first send.
        initView();
        initData();
        listener();
    }

    private void initView() {
        titleName.setText("验证码");
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight(mActivity)));


        // There is no null check on recardInfo, so it must already be loaded before this screen
        // opens.
        phone = MyApp.recardInfo.getMphone();
        tvPhone.setText(StringUtil.changePhoneFormat(phone));


        //验证码输入回调事件
        verify_code.setOnVCodeCompleteListener(new IPhoneCode.OnVCodeInputListener() {
            @Override
            public void vCodeComplete(String phoneCode) {
                vcode = phoneCode;
                // Runs once every cell is filled. The answer comes back as goNext or errorUI.
                VcodeActivity.this.mPresenter.verifySms(phone, vcode);
            }

            @Override
            public void vCodeIncomplete(String phoneCode) {

            }
        });
    }

    private void initData() {
        recardNo = getIntent().getStringExtra("recard_no");
        hospitalId = getIntent().getStringExtra("hospital_id");
        String mphone = MyApp.recardInfo.getMphone();
        // An empty number hides the resend button and skips the first send. TextUtils.isEmpty also
        // covers null on its own.
        if (mphone == null || TextUtils.isEmpty(mphone)) {
            ToastUtil.error("该病案号没有登记电话");
            sendMessage.setVisibility(View.GONE);
            return;
        }
        LogUtil.d("手机号:" + mphone);
        mPresenter.sendSms(mphone);
    }

    @Override
    public IVcodeContract.Presenter createPresenter() {
        return new VcodePresenter();
    }

    @Override
    public IVcodeContract.View createView() {
        return this;
    }

    @OnClick(R.id.title_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                mSwipeBackHelper.backward();
                finish();
                break;
        }
    }

    @Override
    public void goNext() {
        Intent intent = new Intent(mActivity, RecardInfoActivity.class);
        intent.putExtra("recard_no", recardNo);
        intent.putExtra("hospital_id", hospitalId);
        // Replaces this screen with RecardInfoActivity and carries over the two extras read in
        // initData.
        mSwipeBackHelper.forwardAndFinish(intent);
    }

    @Override
    public void sendSuccess() {
        if (timer != null) timer.cancel();
        // 1000 * 60 ms gives a total of 60 000 ms with a tick every 1000 ms, so 60 one-second
        // ticks on sendMessage.
        timer = TimeUtil.countDown(sendMessage, 1000 * 60, 1000);
        timer.start();
        ToastUtil.success(getString(R.string.send_code_success));
    }

    @Override
    public void sendFail() {
        if (timer != null) timer.cancel();
        // A rejected send starts the same 60-second countdown as a successful one, just without
        // the success toast.
        timer = TimeUtil.countDown(sendMessage, 1000 * 60, 1000);
        timer.start();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    private void listener() {
        // Resend uses the static phone set in initView rather than reading recardInfo again.
        ClickManager.getInstance().singleClick(sendMessage, () -> mPresenter.sendSms(phone));
    }
}
