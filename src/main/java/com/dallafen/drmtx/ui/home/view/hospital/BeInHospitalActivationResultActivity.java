/*
 * Shows the outcome of an in-hospital activation, choosing the texts from the "code" and "msg"
 * intent extras. Code 0 shows success; four specific codes share one failure display that uses
 * msg. The system back button, the swipe-back gesture and both buttons all unwind the stack to
 * HomeActivity. The title-bar back arrow does the same only after a success. Each button disables
 * itself before it acts, so a second tap can't repeat the unwind or post the event again.
 */
package com.dallafen.drmtx.ui.home.view.hospital;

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
import com.dallafen.drmtx.net.response.BeInHospitalResponse;
import com.dallafen.drmtx.net.response.DoctorResponse;
import com.dallafen.drmtx.net.response.HospitalBranchResponse;
import com.dallafen.drmtx.net.response.HospitalResponse;
import com.dallafen.drmtx.net.response.PatientInfoResponse;
import com.dallafen.drmtx.ui.home.contract.IBeInHospitalContract;
import com.dallafen.drmtx.ui.home.presenter.BeInHospitalPresenter;
import com.dallafen.drmtx.ui.home.view.HomeActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BeInHospitalActivationResultActivity extends BaseMvpActivity<IBeInHospitalContract.View, IBeInHospitalContract.Presenter> implements IBeInHospitalContract.View, OnTitleBarListener {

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

    /**
     * Result code from the intent; a missing extra gives 0, which counts as success. onLeftClick
     * reads it later.
     */
    private int code;
    /**
     * Server message shown as the headline for the listed failure codes.
     */
    private String msg;

    @Override
    public void init(Bundle savedInstanceState) {
        titlebar.setOnTitleBarListener(this);
        code = getIntent().getIntExtra("code", 0);
        msg = getIntent().getStringExtra("msg");
        // Only 0 and the four listed codes change the views; any other code leaves tvMsg, tvTip
        // and the button as the layout defines them.
        switch (code) {
            case 0:
                tvMsg.setText("激活成功");
                tvTip.setText("您已成功激活远程胎心监护服务卡");
                btnGuardianship.setVisibility(View.VISIBLE);
                break;
            // These four codes fall through to one shared failure branch.
            case 10032:
            case 10033:
            case 10034:
            case 10040:
                tvMsg.setText(msg);
                tvTip.setText("如有问题请联系现场医生/护士\n如有其他问题请拨打00000");
                // INVISIBLE keeps the button's space, so btnHome does not shift position between
                // outcomes.
                btnGuardianship.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the click handlers through
        // BeInHospitalActivationResultActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_be_in_hospital_activation_success;
    }

    @Override
    public IBeInHospitalContract.View createView() {
        return this;
    }

    @Override
    public IBeInHospitalContract.Presenter createPresenter() {
        return new BeInHospitalPresenter();
    }

    @OnClick(R.id.btnHome)
    void btnHome() {
        // Disabling the button first ignores a repeat tap while the stack unwinds.
        btnHome.setEnabled(false);
        ActivityStackManager.getInstance().finishToActivity(HomeActivity.class, true);
    }

    @OnClick(R.id.btnGuardianship) // 去监护
    void btnGuardianship() {
        btnGuardianship.setEnabled(false);
        // The sticky event stays on the bus, so a subscriber that registers after this screen
        // closes still receives "event_to_guardianship".
        EventBus.getDefault().postSticky(new MsgEvent("event_to_guardianship", "event_to_guardianship", ""));
        ActivityStackManager.getInstance().finishToActivity(HomeActivity.class, true);
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onErrorCode(int code, String msg) {

    }

    @Override
    public void activationInCard(String message) {

    }

    @Override
    public void getHospital(List<HospitalResponse> hospitalResponseList) {

    }

    @Override
    public void getHospitalBranch(List<HospitalBranchResponse> hospitalResponseList) {

    }

    @Override
    public void getDoctor(List<DoctorResponse> doctorResponseList) {

    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        // The swipe-back gesture takes the same route as a back press, so swiping away never
        // reveals the screen underneath.
        ActivityStackManager.getInstance().finishToActivity(HomeActivity.class, true);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default finish-only behaviour does not run and back always
        // goes to HomeActivity.
        ActivityStackManager.getInstance().finishToActivity(HomeActivity.class, true);
    }

    @Override
    public void commitBeInHospital(BeInHospitalResponse response) {

    }

    @Override
    public void onLeftClick(View v) {
        // Unlike system back, the title-bar arrow after a failure only finishes this screen and
        // returns to the previous one.
        if (code == 0) { // 返回主界面
            ActivityStackManager.getInstance().finishToActivity(HomeActivity.class, true);
        } else finish();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void recordnumber(PatientInfoResponse response) {

    }

    @Override
    public void verify(Boolean response) {

    }
}
