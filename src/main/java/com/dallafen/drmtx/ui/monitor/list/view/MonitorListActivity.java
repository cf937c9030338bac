/*
 * Shows monitor records in three tabs, each a MonitorListFragment for one status id, paged by a
 * ViewPager that is linked to the tab layout. The view fields are filled by
 * MonitorListActivity_ViewBinding and must be set before init uses them. The intent extra "index"
 * chooses the tab that opens first.
 */
package com.dallafen.drmtx.ui.monitor.list.view;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.dl.common.adapter.TabPageIndicatorAdapter;
import com.dl.common.base.BaseActivity;
import com.dl.common.utils.DisplayUtil;
import com.jaeger.library.StatusBarUtil;
import com.dallafen.drmtx.R;

import java.util.ArrayList;
import java.util.List;

public class MonitorListActivity extends BaseActivity {
    View statusBarFix;
    TextView titleName;
    XTabLayout tabLayout;
    ViewPager viewpager;

    private TabPageIndicatorAdapter indicatorAdapter;
    private List<Fragment> list_fragment;
    private List<String> list_title;
    private List<String> list_id;
    /**
     * Zero-based page to open first; it defaults to 0 when the intent has no "index" extra.
     */
    private int index;

    @Override
    public int getContentViewId() {
        return R.layout.monitor_activity_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initTab();
    }

    private void initView() {
        titleName.setText("监护记录");
        // With the status bar made translucent, statusBarFix is sized to the status bar's height
        // so the content below it is not drawn underneath the bar.
        StatusBarUtil.setTranslucentForImageView(mActivity, 50, null);
        index = getIntent().getIntExtra("index", 0);
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight(mActivity)));
    }

    private void initTab() {
        //保证数组个数一致
        list_title = new ArrayList<>();
        list_title.add("已回复");
        list_title.add("待回复");
        list_title.add("未上传");

        list_id = new ArrayList<>();
        // Ids pair with titles by position; for example, the second tab's fragment is created with
        // "0".
        list_id.add("1");
        list_id.add("0");
        list_id.add("-1");

        list_fragment = new ArrayList<>();
        for (int i = 0; i < list_id.size(); i++) {
            // Each fragment gets its status id through newInstance, which is how it knows which
            // records to load.
            MonitorListFragment fragment = MonitorListFragment.newInstance(list_id.get(i));
            list_fragment.add(fragment);
        }

        // With only three pages, a limit of 3 keeps every fragment alive while the user switches
        // tabs.
        viewpager.setOffscreenPageLimit(3);// 设置预加载个数
        indicatorAdapter = new TabPageIndicatorAdapter(getSupportFragmentManager(), list_fragment, list_title);
        viewpager.setAdapter(indicatorAdapter);
        // An index of 0, 1 or 2 opens the first, second or third tab respectively.
        viewpager.setCurrentItem(index);
        tabLayout.setupWithViewPager(viewpager);
    }

    /**
     * Runs when the title back view is clicked and passes back navigation to the swipe-back
     * helper.
     */
    public void onViewClicked() {
        mSwipeBackHelper.backward();
    }
}
