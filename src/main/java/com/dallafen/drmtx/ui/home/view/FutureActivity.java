/*
 * Shows a placeholder screen whose logo, name and title come from the integer "type" extra in the
 * launching intent. The status bar is made translucent, and a spacer view is resized to the status
 * bar height so content sits below it. The views are set by FutureActivity_ViewBinding before init
 * reads them, and the back button calls onViewClicked, which goes back through the swipe-back
 * helper.
 */
package com.dallafen.drmtx.ui.home.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dl.common.base.BaseActivity;
import com.dl.common.utils.DisplayUtil;
import com.jaeger.library.StatusBarUtil;
import com.dallafen.drmtx.R;

/**
 * 未来可以做的事
 */

public class FutureActivity extends BaseActivity {


    // Bound by FutureActivity_ViewBinding
    View statusBarFix;
    TextView titleName;
    ImageView ivLogo;
    TextView tvName;

    @Override
    public int getContentViewId() {
        return R.layout.activity_future;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForImageView(this, 50, null);
        // The spacer's height is set to the measured status bar height, which holds back the
        // layout under the translucent bar.
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight(mActivity)));

        // A missing extra defaults to 0 and shows the first option; any value other than 0 or 1
        // leaves the views as the layout set them.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            ivLogo.setImageResource(R.mipmap.home_icon_health);
            tvName.setText("远程医疗");
            titleName.setText("远程医疗");
        } else if (type == 1) {
            ivLogo.setImageResource(R.mipmap.home_icon_citizen);
            tvName.setText("市民卡");
            titleName.setText("市民卡");
        }

    }

    /**
     * 监听一些基本点击事件
     */
    public void onViewClicked() {
        mSwipeBackHelper.backward();
    }
}
