/*
 * Messages screen with two tabs, service and system, each an InformationContentFragment inside a
 * ViewPager. selectIndex comes from the arguments and is updated by page swipes and
 * setSelectIndex; it decides which type the mark-all-read button sends and which tab reloads
 * afterwards. Child fragments report read state back through readStatus, which toggles a badge dot
 * on the matching tab. A successful mark-all-read also posts a sticky event.
 */
package com.dallafen.drmtx.ui.home_information.view;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.dl.common.adapter.TabPageIndicatorAdapter;
import com.dl.common.bean.MsgEvent;
import com.dl.common.manager.ClickManager;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpFragment;
import com.dallafen.drmtx.ui.home_information.contract.IHomeInformationContract;
import com.dallafen.drmtx.ui.home_information.presenter.HomeInformationPresenter;
import com.dallafen.drmtx.ui.home.view.HomeActivity;
import com.dallafen.drmtx.utils.UserInfoUtils;
import com.dallafen.drmtx.widget.BadgeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeInformationFragment extends BaseMvpFragment<IHomeInformationContract.View, IHomeInformationContract.Presenter> implements IHomeInformationContract.View, InformationContentFragment.IInformationReadStatus {

    ViewPager viewPager;
    XTabLayout tabLayout;

    /**
     * Tab titles must stay in the same order as the fragments added to list_fragment.
     */
    private String [] titles = {"服务提醒","系统消息"};
    private List<Fragment> list_fragment;
    private TabPageIndicatorAdapter indicatorAdapter;

    /**
     * Index 0 is the service tab and index 1 is the system tab.
     */
    private int selectIndex = 0;
    public static final String KEY_SELECT = "keySelect";

    @Override
    protected void managerArguments() {
        Bundle arguments = getArguments();
        if(arguments != null){
            selectIndex = arguments.getInt(KEY_SELECT);
        }
    }

    public static com.dallafen.drmtx.ui.home_information.view.HomeInformationFragment newInstance(int selectIndex){
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_SELECT,selectIndex);
        com.dallafen.drmtx.ui.home_information.view.HomeInformationFragment fragment = new com.dallafen.drmtx.ui.home_information.view.HomeInformationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    TextView titleName;
    TextView titleRight;
    RelativeLayout titleLayout;
    ImageView titleBack;

    @Override
    public void initView() {
        titleBack.setVisibility(View.GONE);
        setMargin(mContext,titleLayout);
        titleName.setText("消息");
        titleRight.setText("全部已读");
        ClickManager.getInstance().singleClick(titleRight, () -> {
                    // Tab 0 sends type "1"; any other index sends type "2".
                    if(selectIndex == 0){
                        mPresenter.readAllMsg("1", UserInfoUtils.getUid(mActivity));
                    }else{
                        mPresenter.readAllMsg("2",UserInfoUtils.getUid(mActivity));
                    }
                }
        );
        initViewPager();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored index is re-applied on every resume, so an index set while the fragment was
        // not visible is shown on return.
        if(viewPager != null){
            viewPager.setCurrentItem(selectIndex);
        }
    }

    @Override
    public IHomeInformationContract.View createView() {
        return this;
    }

    @Override
    public IHomeInformationContract.Presenter createPresenter() {
        return new HomeInformationPresenter();
    }

    private InformationContentFragment serviceFragment;
    private InformationContentFragment systemFragment;
    private BadgeView serviceDotBadgeView;
    private BadgeView systemDotBadgeView;

    private void initViewPager() {
        //添加Fragment到集合
        list_fragment = new ArrayList<>(2);
        // The "service" and "system" strings are the msgType values these children pass back into
        // readStatus.
        serviceFragment = InformationContentFragment.newInstance("service");
        serviceFragment.setInformationReadStatus(this);
        systemFragment = InformationContentFragment.newInstance("system");
        systemFragment.setInformationReadStatus(this);
        list_fragment.add(serviceFragment);
        list_fragment.add(systemFragment);

        //新建ViewPager适配器
        indicatorAdapter = new TabPageIndicatorAdapter(getChildFragmentManager(), list_fragment, Arrays.asList(titles));
        viewPager.setAdapter(indicatorAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                ((HomeActivity)getActivity()).setSelectMsg(position);
                selectIndex = position;
                if(position == 0){
                    // The child reloads only when its isFirst flag is false.
                    if(!serviceFragment.isFirst){
                        serviceFragment.loadData();
                    }
                }else {
                    if(!systemFragment.isFirst){
                        systemFragment.loadData();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The index is clamped into the two-page range, so 5 becomes 1 and -3 becomes 0.
        if (selectIndex > 1) {
            selectIndex = 1;
        } else if (selectIndex < 0) {
            selectIndex = 0;
        }
        viewPager.setCurrentItem(selectIndex);
        // A limit of 2 keeps both pages alive instead of destroying the one that is off screen.
        viewPager.setOffscreenPageLimit(2);//设置预加载数量
        // Tabs exist only after this call, so the badge setup below depends on running after it.
        tabLayout.setupWithViewPager(viewPager);


        // Each badge is created once per tab and then hidden, so every tab starts without a dot
        // until a child reports through readStatus.
        if(serviceDotBadgeView == null){
            XTabLayout.Tab tab = tabLayout.getTabAt(0);
            if (tab != null && tab.getView() != null) {
                serviceDotBadgeView = new BadgeView(mContext,tab.getView());
                serviceDotBadgeView.setBadgeMargin(2);
                serviceDotBadgeView.setBadgeMarginDip(0,0);
                serviceDotBadgeView.setOvalShape(3);
                serviceDotBadgeView.show();
            }
        }
        serviceDotBadgeView.hide();
        if(systemDotBadgeView == null){
            XTabLayout.Tab tab = tabLayout.getTabAt(1);
            if (tab != null && tab.getView() != null) {
                systemDotBadgeView = new BadgeView(mContext,tab.getView());
                systemDotBadgeView.setBadgeMargin(2);
                systemDotBadgeView.setBadgeMarginDip(0,0);
                systemDotBadgeView.setOvalShape(3);
                systemDotBadgeView.show();
            }
        }
        systemDotBadgeView.hide();
    }

    /**
     * The index is stored even when it is out of range or the pager is not yet bound. Only 0 or 1
     * moves the pager and reloads the matching child.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        if(viewPager!=null){
            if(selectIndex >= 0 && selectIndex <=1){
                viewPager.setCurrentItem(selectIndex);
                if(selectIndex == 1){
                    systemFragment.loadData();
                }else {
                    serviceFragment.loadData();
                }
            }
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.frg_home_information;
    }

    @Override
    public void readStatus(String msgType, boolean isRead) {
        if(msgType.equals("service")){
            if(isRead){
                serviceDotBadgeView.show();
            }else {
                serviceDotBadgeView.hide();
            }
        }else {
            if(isRead){
                systemDotBadgeView.show();
            }else {
                systemDotBadgeView.hide();
            }
        }
    }

    @Override
    public void readAllMsgSuc() {
        if(selectIndex == 0){
            serviceFragment.loadData();
        }else {
            systemFragment.loadData();
        }
        // The event is posted sticky, so an EventBus subscriber that registers later still
        // receives it.
        EventBus.getDefault().postSticky(new MsgEvent("getNoReadMsgNumber"));
    }
}
