/*
 * Shows a reminder when the user has no card and offers two ways out: go and activate a card, or
 * return home. The tip text comes from TipUtils under the "无卡提醒" key. Both buttons post the same
 * sticky "event_login_fail" MsgEvent before they navigate. The monitor-contract callbacks are
 * empty.
 */
package com.dallafen.drmtx.ui.guardianship;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dl.common.bean.MsgEvent;
import com.dl.common.utils.ActivityStackManager;
import com.dl.common.utils.AppUtil;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.net.response.HospitalServerResponse;
import com.dallafen.drmtx.ui.guardianship.monitor.contract.IMonitorContract;
import com.dallafen.drmtx.ui.guardianship.monitor.presenter.MonitorPresenter;
import com.dallafen.drmtx.ui.home.view.HomeActivity;
import com.dallafen.drmtx.ui.home.view.activation.CardActivationCardActivity;
import com.dallafen.drmtx.utils.TipUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * It is an MVP View of the monitor contract only so that it can be hosted by BaseMvpActivity; none
 * of the callbacks do anything.
 */
public class NoPermissionActivity extends BaseMvpActivity<IMonitorContract.View, IMonitorContract.Presenter> implements IMonitorContract.View {


    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * Reads tvTip, so the view binding must already have filled that field.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        //设置显示的内容
        String tipVaule = TipUtils.getTipVaule("无卡提醒");
        tvTip.setText(tipVaule);
    }

    @Override
    public void getHospitalServer(HospitalServerResponse hospitalServerResponse) {

    }

    @Override
    public void deleteGuardianship(Boolean aBoolean) {

    }

    @Override
    public void onJsonSuccess(String jsonReader) {

    }

    @Override
    public void onMp3Success(String path) {

    }

    @Override
    public void onNoPermission(int code, String message) {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_no_permission;
    }

    @Override
    public IMonitorContract.Presenter createPresenter() {
        return new MonitorPresenter();
    }

    @Override
    public IMonitorContract.View createView() {
        return this;
    }

    /**
     * ButterKnife.bind fills tvTip and wires the two button handlers through
     * NoPermissionActivity_ViewBinding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Both branches post the event as sticky, so subscribers that register after navigation still
     * receive it.
     */
    @OnClick({R.id.btnActivation, R.id.btnHome})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnActivation:
                EventBus.getDefault().postSticky(new MsgEvent("event_login_fail", "event_login_fail", ""));
                // Opens the card activation screen and finishes this activity, so Back does not
                // return here.
                AppUtil.startActivityAndFinish(this, CardActivationCardActivity.class);
                break;
            case R.id.btnHome:
                EventBus.getDefault().postSticky(new MsgEvent("event_login_fail", "event_login_fail", ""));
                // Closes activities on the stack back to HomeActivity.
                ActivityStackManager.getInstance().finishToActivity(HomeActivity.class, true);
                break;
        }
    }
}
