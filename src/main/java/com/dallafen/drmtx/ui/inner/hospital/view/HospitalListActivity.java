/*
 * Screen that shows the hospital list fetched for the stored token and user id, and opens
 * RecardNoActivity for a tapped hospital. On init it sizes the status-bar spacer, sets the title,
 * asks the presenter for the list and wires up the adapter, divider, item clicks and pull
 * handlers. The presenter then calls back into getHospitalList, which shows either the empty state
 * or the rows, or into login, which replaces this screen with the login screen.
 */
package com.dallafen.drmtx.ui.inner.hospital.view;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.bingoogolapple.baseadapter.BGADivider;

import com.dl.common.utils.DisplayUtil;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.ui.inner.hospital.adapter.HospitalListAdapter;
import com.dallafen.drmtx.ui.inner.hospital.bean.HospitalBean;
import com.dallafen.drmtx.ui.inner.hospital.contract.IHospitalListContract;
import com.dallafen.drmtx.ui.inner.hospital.presenter.HospitalListPresenter;
import com.dallafen.drmtx.ui.inner.recard_no.view.RecardNoActivity;
import com.dallafen.drmtx.ui.user.login.view.LoginActivity;
import com.dallafen.drmtx.utils.UserInfoUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：  医院列表
 */

public class HospitalListActivity extends BaseMvpActivity<IHospitalListContract.View,IHospitalListContract.Presenter>
        implements IHospitalListContract.View {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.status_bar_fix)
    View statusBarFix;
    @BindView(R.id.hospital_list)
    RecyclerView hospitalList;
    @BindView(R.id.pull_to_refresh)
    PtrClassicFrameLayout pullToRefresh;
    private HospitalListAdapter hospitalListAdapter;//adapter
    private List<HospitalBean> data;//数据源
    /**
     * Page counter: reset to 1 on refresh and raised by one on each load-more. For example, two
     * load-mores after a refresh leave it at 3.
     */
    private int page = 1;
    private String pageSize = "10";
    /**
     * Read once in initAdapter and reused for every later request. A token that changes while this
     * screen is open is not picked up until the screen is created again.
     */
    private String token;
    private String userId;//用户id

    @Override
    public IHospitalListContract.View createView() {
        return this;
    }

    @Override
    public IHospitalListContract.Presenter createPresenter() {
        return new HospitalListPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_hospital_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initAdapter();
    }

    /**
     * 初始化页面
     */
    private void initView() {
        // Gives the spacer full width and a height equal to the status bar height from
        // DisplayUtil, so the title sits below the status bar.
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.getStatusBarHeight(mActivity)));
        titleName.setText("医院列表");
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        token = UserInfoUtils.getToken(mActivity);
        userId = UserInfoUtils.getUid(mActivity);
        // The request starts before the adapter exists. Its result is posted to the main thread
        // and so arrives after init returns, by which time hospitalListAdapter has been set.
        mPresenter.getHospitalList(token,userId);
        data = new ArrayList<>();
        hospitalListAdapter = new HospitalListAdapter(hospitalList);
        // While this layout stays disabled, the user cannot start the refresh and load-more
        // handlers below with a pull gesture.
        pullToRefresh.setEnabled(false);
        hospitalList.setNestedScrollingEnabled(false);
        hospitalList.addItemDecoration(BGADivider.newShapeDivider().setColor(
                ContextCompat.getColor(mActivity, R.color.grayF5), true).setSizeDp(1));
        hospitalList.setAdapter(hospitalListAdapter);
        // A tap passes the tapped row's hospitalId to RecardNoActivity under the key "hospitalId"
        // and finishes this screen through forwardAndFinish. The position indexes the adapter's
        // current data.
        hospitalListAdapter.setOnRVItemClickListener((group, view, position) -> {
            Intent intent = new Intent(mActivity,RecardNoActivity.class);
            intent.putExtra("hospitalId",
                    hospitalListAdapter.getData().get(position).getHospitalId());
            mSwipeBackHelper.forwardAndFinish(intent);
        });
        pullToRefresh.disableWhenHorizontalMove(true);
        pullToRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Marks the next response as a further page and advances the counter before
                // sending the request.
                isRefresh = false;
                page++;
                mPresenter.getHospitalList(token, userId);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
               // Marks the next response as a refresh and restarts the counter at page 1 before
               // sending the request.
               isRefresh = true;
               page = 1;
               mPresenter.getHospitalList(token, userId);
            }
        });
    }

    @OnClick(R.id.title_back)
    public void onViewClicked(View view) {
        // The binding attaches this method only to title_back, so this check always passes.
        // backward then returns to the previous screen.
        if (view.getId() == R.id.title_back){
            mSwipeBackHelper.backward();
        }
    }

    /**
     * 医院列表
     * @param page
     * @param hospitalBeans
     */
    @Override
    public void getHospitalList(int page, List<HospitalBean> hospitalBeans) {
        // An empty list shows the loading layout's empty state and leaves the adapter's rows as
        // they were. A non-empty list replaces the adapter's rows with exactly this list. A null
        // list is not checked and throws a NullPointerException here.
        if (hospitalBeans.size() <= 0){
            mLoadingLayout.showEmpty();
        }else {
            mLoadingLayout.showContent();
           hospitalListAdapter.setData(hospitalBeans);
        }
    }

    @Override
    public void login() {
        // Opens the login screen and finishes this one, so leaving the login screen does not come
        // back here.
        mSwipeBackHelper.forwardAndFinish(LoginActivity.class);
    }
}
