/*
 * Scans a code from the live camera or from a picked photo and hands the decoded text back to the
 * caller. The text goes in the "result" extra with RESULT_OK. The camera scanner is a
 * CaptureFragment placed in fl_container only after CAMERA permission is granted. If permission is
 * denied, only a log line is written. A failed decode rebuilds the fragment so scanning starts
 * again. The flash button keeps isFlashOn, CodeUtils and its own label and icon in step.
 */
package com.dallafen.drmtx.ui.inner.zxing.view;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dl.common.base.BaseActivity;
import com.dl.common.utils.DialogUtil;
import com.dl.common.utils.LogUtil;
import com.dl.common.utils.ToastUtil;
import com.jph.takephoto.model.TResult;
import com.dallafen.drmtx.R;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.List;

public class ScanActivity extends BaseActivity {

    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.status_bar_fix)
    View statusBarFix;
    @BindView(R.id.iv_flash)
    ImageView ivFlash;
    @BindView(R.id.tv_flash)
    TextView tvFlash;
    /**
     * Holds the last flash state this screen asked for, starting at false. It is never read back
     * from the camera.
     */
    private boolean isFlashOn;

    @Override
    public int getContentViewId() {
        return R.layout.activity_scan;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initPermission();

    }

    private void initPermission() {
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        initZxingView();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        LogUtil.i("权限禁止");
                    }
                });
    }

    private void initZxingView() {
//        通过CaptureFragment的实例来使用CaptureFragment
        CaptureFragment captureFragment = new CaptureFragment();
//        使用下面方法为captureFragment设置布局，其中R.layout.scan_layout_camare是需要展示的个性化布局
        CodeUtils.setFragmentArgs(captureFragment, R.layout.scan_layout_camare);
//        设置二维码的扫描回调
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // replace swaps out any earlier CaptureFragment, so rebuilding after a failed decode
        // leaves one scanner, not a stack of them.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, captureFragment)
                .commit();
    }

    /**
     * A field initializer, so it already exists when initZxingView hands it to the fragment.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // Turns the light off before finish so it does not stay on once the screen closes.
            CodeUtils.isLightEnable(false);
            Intent resultIntent = new Intent();
            resultIntent.putExtra("result", result);
            setResult(RESULT_OK, resultIntent);
            finish();
        }

        @Override
        public void onAnalyzeFailed() {
            initZxingView();

            ToastUtil.error("解析失败");
        }
    };

    @OnClick({R.id.title_back, R.id.ll_flash, R.id.ll_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_flash:

                // Each tap flips isFlashOn and the CodeUtils light together, then swaps the label
                // and icon to the other pair.
                if (isFlashOn) {
                    CodeUtils.isLightEnable(false);
                    isFlashOn = false;
                    tvFlash.setText("打开闪光灯");
                    ivFlash.setImageResource(R.mipmap.scan_flash_on);
                } else {
                    CodeUtils.isLightEnable(true);
                    isFlashOn = true;
                    tvFlash.setText("关闭闪光灯");
                    ivFlash.setImageResource(R.mipmap.scan_flash_off);
                }
                break;
            case R.id.ll_select:
                // A chosen or captured photo comes back through takeSuccess.
                DialogUtil.uploadPhoto(this, getTakePhoto(), 2);
                break;
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);

        try {
            // Decodes the compressed copy of the image. Any exception thrown here is only printed
            // and the screen stays open.
            CodeUtils.analyzeBitmap(result.getImage().getCompressPath(), new CodeUtils.AnalyzeCallback() {

                @Override
                public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                    CodeUtils.isLightEnable(false);
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("result", result);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }

                @Override
                public void onAnalyzeFailed() {
                    // The toast comes before the rebuild here, the reverse order of the camera
                    // callback. Either way the camera scanner is rebuilt.
                    ToastUtil.error("解析图片失败");
                    initZxingView();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
