/*
 * Shows the signed-in user's transaction history as a paged list with pull-down refresh and
 * pull-up load-more. loadData builds the query map for page one and asks the presenter, and
 * results come back through setRecordList, which appends them to data and decides whether
 * load-more stays enabled. The map and page fields are shared between the refresh handler and that
 * callback: the wanted page is written into the map first and copied into page only when a
 * response arrives.
 */
package com.dallafen.drmtx.ui.home_personal.record.view;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.bingoogolapple.baseadapter.BGADivider;

import com.dl.common.utils.DisplayUtil;
import com.dl.common.widget.LoadingLayout;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.ui.home_personal.adapter.PayRecordAdapter;
import com.dallafen.drmtx.ui.home_personal.bean.PayRecordBean;
import com.dallafen.drmtx.ui.home_personal.record.contract.IPayRecordContract;
import com.dallafen.drmtx.ui.home_personal.record.presenter.PayRecordPresenter;
import com.dallafen.drmtx.utils.UserInfoUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayRecordActivity extends BaseMvpActivity<IPayRecordContract.View, IPayRecordContract.Presenter>implements IPayRecordContract.View {
    @BindView(R.id.status_bar_fix)
    View statusBarFix;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.order_list)
    RecyclerView orderList;
    @BindView(R.id.pull_to_refresh)
    PtrClassicFrameLayout pullToRefresh;


    private PayRecordAdapter recordAdapter;
    private Map<String, String> map;
    /**
     * Last page loaded successfully; set from the map's page entry in setRecordList.
     */
    private int page = 1;
    /**
     * Every record loaded since the last reload; each page is appended and the whole list is
     * handed to the adapter.
     */
    private List<PayRecordBean> data;

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initRecycler();
        initRefresh();
        loadData();
    }


    @Override
    public IPayRecordContract.View createView() {
        return this;
    }

    @Override
    public IPayRecordContract.Presenter createPresenter() {
        return new PayRecordPresenter();
    }


    private void initView() {
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtil.getStatusBarHeight(mActivity)));
        titleName.setText("交易明细");
        mLoadingLayout = LoadingLayout.wrap(pullToRefresh);
        mLoadingLayout.setEmptyText("您还没有交易明细哦");
        // Retrying from the loading layout starts over from page one.
        mLoadingLayout.setRetryListener(v -> loadData());
    }


    private void initRecycler() {
        recordAdapter = new PayRecordAdapter(orderList);
        orderList.addItemDecoration(BGADivider.newShapeDivider().setColor(color(R.color.dividerCommon), true).setSizeDp(1));
        orderList.setAdapter(recordAdapter);
    }

    private void initRefresh() {
        pullToRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                isRefresh = true;
                // Asks for the page after the last loaded one without touching page, so with page
                // at 2 the map gets "3" and page becomes 3 only once setRecordList runs.
                map.put("page", (page + 1) + "");
                mPresenter.getRecord(map);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isRefresh = true;
                loadData();
            }
        });
    }

    private void loadData() {
        // the list is rebuilt from scratch, so start again at the first page
        page = 1;
        // A fresh map and list mean a refresh replaces what was shown instead of appending to it.
        map = new HashMap<>();
        data = new ArrayList<>();
        map.put("userId", UserInfoUtils.getUid(mActivity));
        map.put("token", UserInfoUtils.getToken(mActivity));
        map.put("page", page + "");
        map.put( "size", "10");
        mPresenter.getRecord(map);
    }

    @OnClick(R.id.title_back)
    public void onClick() {
        mSwipeBackHelper.backward();
    }


    @Override
    public int getContentViewId() {
        return R.layout.personal_activity_pay_record;
    }

    @Override
    public void setRecordList(List<PayRecordBean> list, int total) {
        // Syncs page with the page that was just requested, read back from the map.
        page = Integer.parseInt(map.get("page"));
        if (total == 0) {
            mLoadingLayout.showEmpty();
        } else {
            mLoadingLayout.showContent();
            data.addAll(list);
            recordAdapter.setData(data);
            // More pages remain while fewer records are held than total: with total 25 and size
            // 10, pages one and two leave 20 so load-more stays on, and page three brings 25 and
            // switches to refresh only.
            if (data.size() < total) {
                pullToRefresh.setMode(PtrFrameLayout.Mode.BOTH);
            } else {
                pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
            }
        }
    }

    @Override
    public void dismissUILoading() {
        super.dismissUILoading();
        // Ends the pull indicator when a request finishes, whichever gesture started it.
        pullToRefresh.refreshComplete();
    }
}
