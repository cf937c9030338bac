/*
 * Shows a static about page: the layout comes from getContentViewId, init fills in the app name
 * from a string resource and the version name from AppUtil, and the back button leaves through the
 * base class's swipe-back helper.
 */
package com.dallafen.drmtx.ui.home_personal.view;

import android.os.Bundle;
import android.widget.TextView;

import com.dl.common.base.BaseActivity;
import com.dl.common.utils.AppUtil;
import com.dallafen.drmtx.R;

/** About: the app's name and version. */
public class AboutUsActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.personal_activity_about;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_name)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.tvVersionInfo)).setText("版本 " + AppUtil.getAppVersionName(this));
        findViewById(R.id.title_back).setOnClickListener(v -> mSwipeBackHelper.backward());
    }
}
