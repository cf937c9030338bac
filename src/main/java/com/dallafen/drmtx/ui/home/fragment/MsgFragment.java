/*
 * Shows the message tab as two swipeable pages with a tab strip above them, and reapplies status
 * bar styling and runs the online check when the tab is shown. initView creates both pages, sets
 * the adapter on the ViewPager and then hands the pager to the tab layout, so the bound views must
 * already exist when it runs. The adapter reads mFragments and mTitles by the same position, so
 * the two must keep the same length and order. The IMsgContract view callbacks are left empty
 * here.
 */
package com.dallafen.drmtx.ui.home.fragment;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpFragment;
import com.dallafen.drmtx.net.response.MessageResponse;
import com.dallafen.drmtx.net.response.UserResponse;
import com.dallafen.drmtx.ui.message.contract.IMsgContract;
import com.dallafen.drmtx.ui.message.presenter.MsgPresenter;
import com.dallafen.drmtx.ui.message.view.MassageFragment1;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-消息
 */

public class MsgFragment extends BaseMvpFragment<IMsgContract.View, IMsgContract.Presenter> implements IMsgContract.View {
    @BindView(R.id.tl_21)
    SlidingTabLayout tabLayout_2;
    @BindView(R.id.viewPager1)
    ViewPager vp;

    /**
     * Titles by page position: index 0 labels the page built with argument 1 and index 1 the page
     * built with argument 3, matching the order in initView.
     */
    private final String[] mTitles = {
            "服务消息", "系统消息"
    };
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void managerArguments() {

    }

    //创建mvp的view
    @Override
    public IMsgContract.View createView() {
        return this;
    }

    //创建mvp的presenter
    @Override
    public IMsgContract.Presenter createPresenter() {
        return new MsgPresenter();
    }

    //布局
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_massage;
    }

    @Override
    public void initView() {
        // Both pages use the same fragment class and differ only in the integer passed in; any
        // page added here needs a matching title in mTitles, or getPageTitle will index past the
        // array.
        MassageFragment1 mf1 = new MassageFragment1(1);
        MassageFragment1 mf3 = new MassageFragment1(3);
        mFragments = new ArrayList<>();
        mFragments.add(mf1);
        mFragments.add(mf3);

        // The child fragment manager ties the pages to this fragment rather than to the activity;
        // setViewPager comes after setAdapter because the tab strip builds its tabs from the
        // adapter's count and titles.
        MyPagerAdapter mAdapter = new MyPagerAdapter(getChildFragmentManager());
        vp.setAdapter(mAdapter);
        tabLayout_2.setViewPager(vp);
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }

    @Override
    public void getMsg(List<MessageResponse> list) {

    }

    @Override
    public void patientInfo(UserResponse data) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("onHiddenChanged     ", "消息   " + hidden);
        // Only acts when the tab becomes visible again; hiding it does nothing beyond the log
        // line.
        if (!hidden) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)         //状态栏字体是深色，不写默认为亮色
                    .navigationBarDarkIcon(true)   //导航栏图标是深色，不写默认为亮色
                    .autoDarkModeEnable(true)
                    .init();
            checkUserOnline();
        }
    }


    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        Log.d("onHiddenChanged     ", "消息   onFragmentFirstVisible");

        checkUserOnline();
    }


    @Override
    protected void onFragmentLoad() {
        super.onFragmentLoad();
        Log.d("onHiddenChanged", "消息 onFragmentLoad");
    }

    @Override
    protected void onFragmentStop() {
        super.onFragmentStop();
        Log.d("onHiddenChanged", "消息 onFragmentStop");
    }

}
