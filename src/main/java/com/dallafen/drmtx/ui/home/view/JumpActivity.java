/*
 * Offers two actions for a separate app. Open checks whether the app's package is installed and,
 * if so, starts one of its activities by explicit component; otherwise it shows a warning toast.
 * Download opens a store page through a browser chooser.
 */
package com.dallafen.drmtx.ui.home.view;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dl.common.base.BaseActivity;
import com.dl.common.utils.ToastUtil;
import com.dl.common.utils.VersionUtil;
import com.dallafen.drmtx.R;

public class JumpActivity extends BaseActivity {

  @BindView(R.id.title_name)
  TextView titleName;

  @Override
  public void init(Bundle savedInstanceState) {
    titleName.setText("示例应用");
  }

  /**
   * Reached only after checkAppInstalled reports the package present.
   */
  private void open() {

    ComponentName componentName = new ComponentName("com.dallafen.drm", "com.dallafen.drm.activity.InitActivity");

    Intent intent = new Intent();
    intent.setComponent(componentName);
    startActivity(intent);

  }

  @OnClick({R.id.title_back, R.id.tv_open, R.id.tv_download})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.title_back:
        // Back goes through the swipe-back helper.
        mSwipeBackHelper.backward();
        break;
      case R.id.tv_open:
        boolean isInstalled = VersionUtil.checkAppInstalled(mActivity, "com.dallafen.drm");
        if (isInstalled) {
          open();
        } else {
          ToastUtil.warn("请先下载APP");
        }
        break;
      case R.id.tv_download:
        Intent action = new Intent();
        action.setAction(Intent.ACTION_VIEW);
        action.setData(Uri.parse("https://appstore.huawei.com/app/C100183231"));
        // A chooser is always shown, so the user picks the browser each time.
        startActivity(Intent.createChooser(action, "请选择浏览器"));
        break;
      default:
        break;
    }
  }

  @Override
  public int getContentViewId() {
    return R.layout.activity_jump;
  }
}
