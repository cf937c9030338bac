/*
 * Lists the user's service orders in a refreshable, paged list. init builds the list with an empty
 * view and requests page 1. Refresh resets pageNum to 1 and load-more increments it. getOrderList
 * reads the same pageNum to decide whether the answer replaces or extends the rows, so pageNum
 * must still name the requested page when the presenter answers.
 */
package com.dallafen.drmtx.ui.my.view.record;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.net.param.OrderParam;
import com.dallafen.drmtx.net.response.AgreementResponse;
import com.dallafen.drmtx.net.response.OrderResponse;
import com.dallafen.drmtx.ui.my.adapter.UseRecordAdapter;
import com.dallafen.drmtx.ui.my.contract.IUseRecordContract;
import com.dallafen.drmtx.ui.my.presenter.UseRecordPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/** My service-use records (orders), paged; a tap opens the record's details. */
public class UseRecordActivity extends BaseMvpActivity<IUseRecordContract.View, IUseRecordContract.Presenter>
        implements IUseRecordContract.View, OnTitleBarListener, OnRefreshLoadMoreListener {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private UseRecordAdapter adapter;
    /**
     * Page being requested, counting from 1.
     */
    private int pageNum = 1;
    /**
     * Rows per page, also the threshold for detecting the last page.
     */
    private final int pageSize = 10;

    @Override
    public int getContentViewId() {
        return R.layout.activity_use_record;
    }

    @Override
    public IUseRecordContract.Presenter createPresenter() {
        return new UseRecordPresenter();
    }

    @Override
    public IUseRecordContract.View createView() {
        return this;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        titlebar.setOnTitleBarListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter = new UseRecordAdapter(R.layout.item_use_record, new ArrayList<>());
        // The adapter shows this view while there are no rows.
        View emptyView = View.inflate(this, R.layout.layout_empty, null);
        TextView text = emptyView.findViewById(R.id.text);
        text.setText("暂无使用记录");
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        getData();
    }

    private void getData() {
        // The paging values travel in an OrderParam rather than a map.
        OrderParam params = new OrderParam();
        params.pageNum = pageNum;
        params.pageSize = pageSize;
        mPresenter.getOrderList(params);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The counter advances before the request; for example, after pages 1 and 2 it becomes 3
        // and page 3 is requested.
        pageNum++;
        getData();
    }

    /** Page 1 replaces the list, later pages are appended; a short page means there is no more. */
    @Override
    public void getOrderList(List<OrderResponse> entity) {
        // A null answer counts as an empty page, so the indicator still stops.
        if (entity == null) {
            entity = new ArrayList<>();
        }
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
            adapter.setNewData(entity);
        } else {
            refreshLayout.finishLoadMore();
            adapter.addData(entity);
        }
        // Example: a page of 10 rows keeps load-more on, while a page of 7 turns it off.
        refreshLayout.setNoMoreData(entity.size() < pageSize);
    }

    /**
     * This screen does not use order details or agreements, so these answers are ignored.
     */
    @Override
    public void getOrderDetails(OrderResponse entity) {
    }

    @Override
    public void getAgreements(AgreementResponse entity) {
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
    }
}
