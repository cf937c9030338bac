/*
 * Shows a camera scanner screen that reads a QR code and hands the decoded text to other screens
 * as a sticky EventBus message. On start it reads the scan mode from the intent, styles the system
 * bars and asks for camera permission. The scanner fragment is only added once permission is
 * granted. A successful decode posts the result under one of two event names, chosen by the mode,
 * and then closes the screen. A failed decode rebuilds the fragment so scanning starts again.
 * Button taps toggle the flashlight or leave the screen.
 */
package com.dallafen.drmtx.ui.guardianship.zxing.view;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dl.common.bean.MsgEvent;
import com.dl.common.utils.ActivityStackManager;
import com.dl.common.utils.LogUtil;
import com.dl.common.utils.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.ui.guardianship.zxing.contract.IZXingContract;
import com.dallafen.drmtx.ui.guardianship.zxing.presenter.ZXingPresenter;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ZXingActivity extends BaseMvpActivity<IZXingContract.View, IZXingContract.Presenter>
        implements IZXingContract.View {

    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.status_bar_fix)
    View statusBarFix;
    @BindView(R.id.iv_flash)
    ImageView ivFlash;
    @BindView(R.id.tv_flash)
    TextView tvFlash;
    /**
     * Tracks the torch state shown on the flash button; it starts false, so the first tap turns
     * the light on.
     */
    private boolean isFlashOn;
    /**
     * Chooses which event name carries the scan result, so one scanner screen can serve two
     * different callers.
     */
    private boolean scan;

    @Override
    public void init(Bundle savedInstanceState) {
        // Defaults to true, so callers that pass no extra get the first event name.
        scan = getIntent().getBooleanExtra("scan", true);
        initPermission();
    }

    @Override
    public IZXingContract.Presenter createPresenter() {
        return new ZXingPresenter();
    }

    @Override
    public IZXingContract.View createView() {
        return this;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_zxing;
    }


    private void initPermission() {

        // Light status bar text and navigation icons suit the scanner's camera preview, with
        // automatic dark mode turned off.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(false)
                .autoDarkModeEnable(false)
                .init();

        // The scanner is built only inside onGranted, because the capture fragment needs camera
        // access before it can open the preview.
        Acp.getInstance(this).request(
                new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA).build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                        initZxingView();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // On denial it only logs, so the container stays empty and the user can
                        // still leave with the back button.
                        LogUtil.i("权限禁止");
                    }
                });
    }

    /**
     * Each call makes a fresh capture fragment with the scan layout and this activity's result
     * callback.
     */
    private void initZxingView() {
        CaptureFragment captureFragment = new CaptureFragment();
        CodeUtils.setFragmentArgs(captureFragment, R.layout.scan_layout_camare);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // Replace, not add, so rebuilding after a failed decode swaps out the old fragment instead
        // of stacking a second one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, captureFragment).commit();
    }


    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // Turns the torch off first so it does not stay lit after the screen closes.
            CodeUtils.isLightEnable(false);
            if (scan) {
                // Posted sticky so a subscriber that registers after this screen finishes still
                // receives the last result.
                EventBus.getDefault().postSticky(new MsgEvent("event_scan_qrcode_return_result", "event_scan_qrcode_return_result", result));
            } else {
                EventBus.getDefault().postSticky(new MsgEvent("event_scan_qrcode_return_result_next", "event_scan_qrcode_return_result_next", result));
            }

            // Closes this screen through the activity stack once the result has been posted.
            ActivityStackManager.getInstance().finishActivity(ZXingActivity.class);
        }

        @Override
        public void onAnalyzeFailed() {
            // Rebuilds the scanner before showing the error toast, so the user can try again right
            // away.
            initZxingView();
            ToastUtil.error("解析失败");
        }
    };


    @OnClick({R.id.title_back, R.id.ll_flash, R.id.ll_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                ActivityStackManager.getInstance().finishActivity(ZXingActivity.class);
                break;
            case R.id.ll_flash:
                // Each branch switches the torch and swaps the label and icon together, so the
                // button always offers the opposite action.
                if (isFlashOn) {
                    CodeUtils.isLightEnable(false);
                    isFlashOn = false;
                    tvFlash.setText("打开闪光灯");
                    ivFlash.setImageResource(R.mipmap.zyjh_saomakaideng);
                } else {
                    CodeUtils.isLightEnable(true);
                    isFlashOn = true;
                    tvFlash.setText("关闭闪光灯");
                    ivFlash.setImageResource(R.mipmap.zyjh_saomaguandeng);
                }
                break;
        }
    }
}
