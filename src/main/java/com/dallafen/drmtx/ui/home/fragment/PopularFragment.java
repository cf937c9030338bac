/*
 * Shows a search box plus a tab strip and pager with one page per category fetched from the
 * server. initView requests categories, which only happens when a login token is present, and
 * getCategorys(List) rebuilds pages and titles together and installs a fresh adapter each time.
 * mGeneration counts those rebuilds so each adapter gives its pages new item ids. A login-success
 * event repeats the request, and pressing search on the keyboard posts the typed text as a sticky
 * event for listeners elsewhere.
 */
package com.dallafen.drmtx.ui.home.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dl.common.bean.MsgEvent;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpFragment;
import com.dallafen.drmtx.net.response.PopularTypeResponse;
import com.dallafen.drmtx.net.response.TextResponse;
import com.dallafen.drmtx.ui.home.contract.IPopularContract;
import com.dallafen.drmtx.ui.home.presenter.PopularPresenter;
import com.dallafen.drmtx.ui.popular.PopularFragment1;
import com.dallafen.drmtx.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页-科普
 */
public class PopularFragment extends BaseMvpFragment<IPopularContract.View, IPopularContract.Presenter> implements IPopularContract.View {
    @BindView(R.id.tl_21)
    SlidingTabLayout tabLayout_2;
    @BindView(R.id.viewPager1)
    ViewPager vp;
    @BindView(R.id.edittext)
    EditText edittext;
    private String searchStr;

    private List<String> mTitles = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Incremented on each category load before the adapter is built, so the first adapter sees 1.
     */
    private int mGeneration;

    @Override
    protected void managerArguments() {

    }

    //创建mvp的view
    @Override
    public IPopularContract.View createView() {
        return this;
    }

    //创建mvp的presenter
    @Override
    public IPopularContract.Presenter createPresenter() {
        return new PopularPresenter();
    }

    //布局
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_popular;
    }

    @Override
    public void initView() {
        initPopular();

        initEdittext();
    }

    private void initEdittext() {
        edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed; returning false for
                // others lets the default handling run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchStr = edittext.getText().toString();
                    // Posted sticky so a subscriber that registers after the search still receives
                    // the latest query.
                    EventBus.getDefault().postSticky(new MsgEvent("event_popular_search","event_popular_search",searchStr));
                    return true;
                }
                return false;
            }
        });
    }


    @Override
    public void getPopulars(List<TextResponse> list) {

    }

    @Override
    public void getCategorys(List<PopularTypeResponse> list) {
        // Fresh lists rather than clearing the old ones; fragments and titles are added in the
        // same loop, so index i in each matches category i.
        mFragments = new ArrayList<>();
        mTitles = new ArrayList<>();
        mGeneration++;
        for (int i = 0; i < list.size(); i++) {
            PopularFragment1 mf = new PopularFragment1(list.get(i).id);
            mFragments.add(mf);
            mTitles.add(list.get(i).secondaryName);
        }

        MyPagerAdapter mAdapter = new MyPagerAdapter(getChildFragmentManager());
        // Keeps every other page alive, e.g. 4 categories give a limit of 3; with 0 or 1
        // categories the value falls below 1 and ViewPager uses its minimum of 1 instead.
        vp.setOffscreenPageLimit(list.size() - 1); //设置Fragment的预加载个数
        vp.setAdapter(mAdapter);
        tabLayout_2.setViewPager(vp);
        tabLayout_2.setCurrentTab(0);
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * Read once when the adapter is created, so a later rebuild does not change this adapter's
         * ids.
         */
        private final long mBase = (long) mGeneration << 32;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter tags fragments by this id and reuses an already tagged fragment
            // instead of calling getItem, so the generation in the upper 32 bits keeps ids from a
            // new load apart from old ones; generation 2, position 3 gives (2 << 32) | 3 =
            // 8589934595.
            return mBase | position;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }

    public void initPopular() {
        getCategorys();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)         //状态栏字体是深色，不写默认为亮色
                .navigationBarDarkIcon(true)   //导航栏图标是深色，不写默认为亮色
                .autoDarkModeEnable(true)
                .init();
    }

    public void getCategorys() {
        // Without a token no request is made and the pager keeps whatever it showed before.
        if (!TextUtils.isEmpty(UserInfoUtils.getToken())) {
            Map<String, String> text = new HashMap<>();
            text.put("topId", "1");
            mPresenter.getCategorys(text);
        }
    }

    @Override
    public void onEvent(MsgEvent event) {
        super.onEvent(event);
        String request = event.getRequest();
        switch (request) {
            case "event_login_success":
                initPopular();
                break;
        }
        // Every event delivered here is removed from the sticky store after handling, not only the
        // login one.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("onHiddenChanged", "科普 " + hidden);
        if (!hidden) {
            checkUserOnline();
        }
    }


    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        Log.d("onHiddenChanged     ", "科普   onFragmentFirstVisible");
        checkUserOnline();
    }


    @Override
    protected void onFragmentLoad() {
        super.onFragmentLoad();
        Log.d("onHiddenChanged", "科普 onFragmentLoad");
    }

    @Override
    protected void onFragmentStop() {
        super.onFragmentStop();
        Log.d("onHiddenChanged", "科普 onFragmentStop");
    }
}
