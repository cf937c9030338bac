/*
 * Shows the outcome of a service-card activation, using the "code" intent extra to choose the
 * success or failure look and the "msg" extra as the failure text. init reads both extras once and
 * keeps code, which onLeftClick reads again later to decide how far to go back. The monitoring
 * button posts a sticky MsgEvent and then unwinds the activity stack to HomeActivity, while the
 * home button only unwinds. Every presenter contract callback has an empty body, so nothing the
 * presenter reports changes this screen.
 */
package com.dallafen.drmtx.ui.home.view.activation;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.dl.common.bean.MsgEvent;
import com.dl.common.utils.ActivityStackManager;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.net.response.ActiveResponse;
import com.dallafen.drmtx.net.response.CouponResponse;
import com.dallafen.drmtx.net.response.DoctorResponse;
import com.dallafen.drmtx.net.response.HospitalAreaResponse;
import com.dallafen.drmtx.net.response.HospitalBranchResponse;
import com.dallafen.drmtx.ui.home.contract.IActivationCardContract;
import com.dallafen.drmtx.ui.home.presenter.ActivationCardPresenter;
import com.dallafen.drmtx.ui.home.view.HomeActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName CardActivationResultActivity
 * @Description 激活服务卡成功 失败
 */
public class CardActivationResultActivity extends BaseMvpActivity<IActivationCardContract.View, IActivationCardContract.Presenter> implements IActivationCardContract.View, OnTitleBarListener {

    @BindView(R.id.bg)
    View bg;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.btnGuardianship)
    SuperButton btnGuardianship;
    @BindView(R.id.btnHome)
    SuperButton btnHome;
    @BindView(R.id.imageSuccess)
    View imageSuccess;
    @BindView(R.id.imageFail)
    View imageFail;

    /**
     * Result code from the launching intent; 0 means success, and a launch without a "code" extra
     * also gets 0, so it renders as a success.
     */
    private int code;
    /**
     * Failure text from the "msg" extra, shown only in the failure branch; getStringExtra gives
     * null when the extra is absent.
     */
    private String msg;

    @Override
    public void init(Bundle savedInstanceState) {
        titlebar.setOnTitleBarListener(this);

        code = getIntent().getIntExtra("code", 0);
        msg = getIntent().getStringExtra("msg");
        // Success branch: success background and icon, the fixed "activation succeeded" texts, and
        // the monitoring button visible; any nonzero code takes the failure branch.
        if (code == 0) {
            bg.setBackgroundResource(R.mipmap.card_activation_success);
            imageSuccess.setVisibility(View.VISIBLE);
            imageFail.setVisibility(View.GONE);
            tvMsg.setText("激活成功");
            tvTip.setText("您已成功激活远程胎心监护服务卡");
            btnGuardianship.setVisibility(View.VISIBLE);
        } else {
            bg.setBackgroundResource(R.mipmap.card_activation_fail);
            imageSuccess.setVisibility(View.GONE);
            imageFail.setVisibility(View.VISIBLE);
            // The failure headline is the server-supplied msg, while the tip below it is a fixed
            // contact text.
            tvMsg.setText(msg);
            tvTip.setText("如有问题请联系现场医生/护士\n如有其他问题请拨打00000");
            // INVISIBLE rather than GONE keeps the button's space, so the rest of the layout stays
            // in the same place in both outcomes.
            btnGuardianship.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handlers through
        // CardActivationResultActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_activation_card_success;
    }

    @Override
    public IActivationCardContract.View createView() {
        return this;
    }

    @Override
    public IActivationCardContract.Presenter createPresenter() {
        return new ActivationCardPresenter();
    }

    @OnClick(R.id.btnGuardianship)
        // 去监护
    void btnGuardianship() {
        // A sticky post stays on the bus after delivery, so a subscriber that registers after this
        // screen closes can still receive it; the subscriber has to match the
        // "event_to_guardianship" key.
        EventBus.getDefault().postSticky(new MsgEvent("event_to_guardianship", "event_to_guardianship", ""));
        // Closes the activities above HomeActivity so the user lands back on it.
        ActivityStackManager.getInstance().finishToActivity(HomeActivity.class, true);
    }

    @OnClick(R.id.btnHome)
        // 返回主界面
    void btnHome() {
        ActivityStackManager.getInstance().finishToActivity(HomeActivity.class, true);
    }

    @Override
    public void onLeftClick(View v) {
        // After a success the title-bar back arrow returns all the way to HomeActivity; after a
        // failure it only closes this screen and shows the previous one on the stack.
        if (code == 0) { // 返回主界面
            ActivityStackManager.getInstance().finishToActivity(HomeActivity.class, true);
        } else finish();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onErrorCode(int code, String msg) {

    }

    @Override
    public void active(ActiveResponse response) {

    }

    @Override
    public void activationCard(String message) {

    }

    @Override
    public void getHospitalArea(List<HospitalAreaResponse> hospitalAreaResponseList) {

    }

    @Override
    public void getHospitalBranch(List<HospitalBranchResponse> hospitalResponseList) {

    }

    @Override
    public void getDoctor(List<DoctorResponse> doctorResponseList) {

    }

    @Override
    public void getCoupon(CouponResponse response) {

    }
}
