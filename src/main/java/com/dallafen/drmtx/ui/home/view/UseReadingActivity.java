/*
 * Shows a usage guide screen whose two buttons each open the video player with a fixed address and
 * title, after a login check. The title bar's left button closes it. It is built on the home
 * contract with a HomePresenter, but every contract callback here is empty.
 */
package com.dallafen.drmtx.ui.home.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CommonCallback;
import com.dl.common.utils.AppUtil;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.net.response.BannerResponse;
import com.dallafen.drmtx.net.response.TextResponse;
import com.dallafen.drmtx.net.response.TipResponse;
import com.dallafen.drmtx.net.response.UserResponse;
import com.dallafen.drmtx.net.response.VersionResponse;
import com.dallafen.drmtx.ui.home.contract.IHomeContract;
import com.dallafen.drmtx.ui.home.presenter.HomePresenter;
import com.dallafen.drmtx.ui.popular.VideoActivity;
import com.dallafen.drmtx.utils.UserInfoUtils;

import java.util.List;

public class UseReadingActivity extends BaseMvpActivity<IHomeContract.View, IHomeContract.Presenter> implements IHomeContract.View, RadioGroup.OnCheckedChangeListener, CommonCallback {

    @BindView(R.id.titlebar)
    TitleBar titlebar;

    /**
     * Inflates activity_use_reading, which must contain the title bar and both buttons the binding
     * requires.
     */
    @Override
    public int getContentViewId() {
        return R.layout.activity_use_reading;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Only the left title-bar action does anything: it finishes the activity.
        titlebar.setOnTitleBarListener(new OnTitleBarListener() {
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
        });
    }

    @Override
    public IHomeContract.View createView() {
        return this;
    }

    @Override
    public IHomeContract.Presenter createPresenter() {
        return new HomePresenter();
    }

    /**
     * Contract callbacks from the presenter; each is empty here, so any result delivered to them
     * is dropped.
     */
    @Override
    public void getBanners(List<BannerResponse> response) {

    }

    @Override
    public void getVersion(VersionResponse response) {
    }

    @Override
    public void getCommonQuestion(List<TextResponse> response) {

    }

    @Override
    public void getTips(List<TipResponse> response) {

    }

    @Override
    public void patientInfo(UserResponse response) {

    }

    @Override
    public void patientInfo(Boolean noRecord) {

    }

    @Override
    public void downFile(String path) {
    }

    @OnClick(R.id.btn1)
    void btn1() {
        // An empty stored mobile counts as not logged in: onTokenFail runs and no video opens.
        if (TextUtils.isEmpty(UserInfoUtils.getMobile())){
            onTokenFail();
            return;
        }
        Bundle bundle = new Bundle();
        // VideoActivity receives the address under url and its heading under title.
        bundle.putString("url", "http://media.example/video/4.mp4");
        bundle.putString("title", "远程胎心监护使用说明书");
        AppUtil.startActivityWithBundle(this, VideoActivity.class, bundle);

    }

    @OnClick(R.id.btn2)
    void btn2() {
        if (TextUtils.isEmpty(UserInfoUtils.getMobile())){
            onTokenFail();
            return;
        }
        Bundle bundle = new Bundle();
        // Same flow as btn1, with the same title but a different video file.
        bundle.putString("url", "http://media.example/video/5-wuka.mp4");
        bundle.putString("title", "远程胎心监护使用说明书");
        AppUtil.startActivityWithBundle(this, VideoActivity.class, bundle);

    }

    /**
     * The tab listener and push callbacks have empty bodies, so these calls have no effect.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }

    @Override
    public void onSuccess(String s) {
    }

    @Override
    public void onFailed(String s, String s1) {

    }
}
