/*
 * Entry screen for card activation. It shows a tip text and offers two routes. The scan button
 * asks for the camera permission and, once it is granted, opens ZXingActivity with a "scan" flag.
 * The activation button opens CardActivationInfoActivity, where the form is filled in. A presenter
 * is created to satisfy the MVP base, but this screen sends it no requests, so every contract
 * callback is empty. Sticky MsgEvents that reach this screen are removed after the base class
 * handles them.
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
import com.dl.common.utils.AppUtil;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.net.response.ActiveResponse;
import com.dallafen.drmtx.net.response.CouponResponse;
import com.dallafen.drmtx.net.response.DoctorResponse;
import com.dallafen.drmtx.net.response.HospitalAreaResponse;
import com.dallafen.drmtx.net.response.HospitalBranchResponse;
import com.dallafen.drmtx.ui.guardianship.zxing.view.ZXingActivity;
import com.dallafen.drmtx.ui.home.contract.IActivationCardContract;
import com.dallafen.drmtx.ui.home.presenter.ActivationCardPresenter;
import com.dallafen.drmtx.utils.TipUtils;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class CardActivationCardActivity extends BaseMvpActivity<IActivationCardContract.View, IActivationCardContract.Presenter> implements IActivationCardContract.View, OnTitleBarListener {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.btnScan)
    SuperButton btnScan;
    @BindView(R.id.btnActivation)
    SuperButton btnActivation;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * Holds only the camera permission, which btnScan requests before opening the scanner.
     */
    public static final String[] CALENDAR =new String[]{
            "android.permission.CAMERA",
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_activation_card;
    }

    @Override
    public void init(Bundle bundle) {
        titlebar.setOnTitleBarListener(this);
        // The tip text comes from TipUtils by a fixed key, not from the layout.
        tvTip.setText(TipUtils.getTipVaule("激活卡券"));
    }

    @Override
    public IActivationCardContract.Presenter createPresenter() {
        return new ActivationCardPresenter();
    }

    @Override
    public IActivationCardContract.View createView() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind looks up every @BindView field under the window's decor view, so the layout must
        // already be inflated when this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

    @OnClick(R.id.btnScan)
    void btnScan(){
        // The scanner is started only from onGranted.
        XXPermissions.with(this).permission(CALENDAR).unchecked().request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                Bundle bundle=new Bundle();
                // ZXingActivity receives a boolean "scan" extra set to true.
                bundle.putBoolean("scan",true);
                AppUtil.startActivityWithBundle(CardActivationCardActivity.this, ZXingActivity.class,bundle);
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
            }
        });

    }

    @OnClick(R.id.btnActivation)
    void btnActivation(){
        // Opens the detail form with an empty bundle, since all form state lives in
        // CardActivationInfoActivity.
        AppUtil.startActivityWithBundle(this, CardActivationInfoActivity.class,new Bundle());
    }

    @Override
    public void onEvent(MsgEvent msgEvent) {
        super.onEvent(msgEvent);
        // Throws NullPointerException when the event has no request key. Otherwise the sticky
        // event is dropped so EventBus does not deliver it again to later subscribers.
        Objects.requireNonNull(msgEvent.getRequest());
        EventBus.getDefault().removeStickyEvent(msgEvent);
    }

    /**
     * The presenter callbacks are no-ops here because this screen never calls mPresenter.
     */
    @Override
    public void getCoupon(CouponResponse couponResponse) {

    }

    @Override
    public void getHospitalBranch(List<HospitalBranchResponse> list) {

    }

    @Override
    public void getDoctor(List<DoctorResponse> list) {

    }

    @Override
    public void activationCard(String pwd) {

    }

    @Override
    public void active(ActiveResponse activeResponse) {

    }

    @Override
    public void getHospitalArea(List<HospitalAreaResponse> list) {

    }

    @Override
    public void onErrorCode(int code, String msg) {

    }
}
