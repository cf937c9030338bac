/*
 * Science knowledge page holding one tab and one content fragment per science class. initView
 * sizes the status bar spacer, hides the back button, sets the title, wires the search button and
 * asks the presenter for the classes. getScienceClassSuc then builds titles and
 * HomeScienceItemContentFragment instances in matching order and attaches them to the ViewPager,
 * which the tab layout mirrors.
 */
package com.dallafen.drmtx.ui.science.view;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.dl.common.adapter.TabPageIndicatorAdapter;
import com.dl.common.manager.ClickManager;
import com.dl.common.utils.DisplayUtil;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpFragment;
import com.dallafen.drmtx.ui.science.bean.ScienceClassBean;
import com.dallafen.drmtx.ui.science.contract.IScienceContract;
import com.dallafen.drmtx.ui.science.presenter.SciencePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Science knowledge page with one tab per science class.
 */
public class HomeScienceItemFragment extends BaseMvpFragment<IScienceContract.View, IScienceContract.Presenter> implements IScienceContract.View {

    View statusBarFix;
    ImageView titleBack;
    TextView titleName;
    TextView tvSearch;
    XTabLayout tabLayout;
    ViewPager viewpager;
    /**
     * list_fragment and list_title run in parallel: index i in both comes from the same class
     * entry, so each tab title matches its page.
     */
    private List<Fragment> list_fragment;
    private List<String> list_title;
    private TabPageIndicatorAdapter indicatorAdapter;

    @Override
    public void initView() {
        // The spacer's height is the status bar height, so the title bar starts below the status
        // bar.
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight(mActivity)));
        titleBack.setVisibility(View.GONE);
        titleName.setText("\u79d1\u666e\u77e5\u8bc6");
        initListener();

        mPresenter.getScienceClass();

    }

    private void initListener() {
        // Tapping the search text goes through ClickManager's singleClick and opens
        // SearchScienceActivity.
        ClickManager.getInstance().singleClick(tvSearch, () -> startActivity(SearchScienceActivity.class));
    }

    @Override
    public IScienceContract.Presenter createPresenter() {
        return new SciencePresenter();
    }

    @Override
    public IScienceContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.home_science_item_fragment;
    }

    /**
     * This page reads no arguments.
     */
    @Override
    protected void managerArguments() {

    }

    @Override
    public void getScienceClassSuc(ScienceClassBean bean) {
        // A null data list leaves the page with no tabs, and no empty state is shown.
        if (bean.getData() != null)
            initTab(bean.getData());
    }

    private void initTab(List<ScienceClassBean.DataBean> list) {
        list_title = new ArrayList<>();
        list_fragment = new ArrayList<>();
        // Two loops over the same list keep titles and fragments in the same order, one entry per
        // class.
        for (int i = 0; i < list.size(); i++) {
            list_title.add(list.get(i).getNames());
        }
        for (int i = 0; i < list.size(); i++) {
            // Each page receives its class id, which that fragment sends with every list request.
            list_fragment.add(HomeScienceItemContentFragment.newInstance(list.get(i).getId()));
        }
        // Uses the child fragment manager so the page fragments belong to this fragment.
        indicatorAdapter = new TabPageIndicatorAdapter(getChildFragmentManager(), list_fragment, list_title);
        viewpager.setAdapter(indicatorAdapter);
        // This runs after setAdapter, so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewpager);
    }

}
