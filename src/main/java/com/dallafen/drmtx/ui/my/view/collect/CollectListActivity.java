/*
 * Lists the user's collected items in a refreshable, paged list backed by PopularAdapter. init
 * builds the list and asks for page 1. Refresh, load-more and the event_refresh_collect event all
 * set pageNum and call getData. The presenter answers through getCollects, which reads pageNum to
 * decide between replacing and appending, so pageNum must still hold the requested page when the
 * answer arrives.
 */
package com.dallafen.drmtx.ui.my.view.collect;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dl.common.bean.MsgEvent;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.net.response.TextResponse;
import com.dallafen.drmtx.ui.my.contract.ICollectContract;
import com.dallafen.drmtx.ui.my.presenter.CollectPresenter;
import com.dallafen.drmtx.ui.popular.PopularAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * My collected articles and videos, paged; a tap opens the article. It reloads when an article is
 * collected or uncollected elsewhere (event_refresh_collect).
 */
public class CollectListActivity extends BaseMvpActivity<ICollectContract.View, ICollectContract.Presenter>
        implements ICollectContract.View, OnTitleBarListener, OnRefreshLoadMoreListener {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private PopularAdapter adapter;
    /**
     * Page being requested; read again in getCollects to tell a first page from a later one.
     */
    private int pageNum = 1;
    /**
     * Rows per page, sent to the server and also used to detect the last page.
     */
    private final int pageSize = 10;

    @Override
    public int getContentViewId() {
        return R.layout.activity_collect_list;
    }

    @Override
    public ICollectContract.Presenter createPresenter() {
        return new CollectPresenter();
    }

    @Override
    public ICollectContract.View createView() {
        return this;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        titlebar.setOnTitleBarListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter = new PopularAdapter(R.layout.item_popular, new ArrayList<>());
        // The adapter shows this view while the list holds no rows; its text is set here.
        View emptyView = View.inflate(this, R.layout.layout_empty, null);
        TextView text = emptyView.findViewById(R.id.text);
        text.setText("暂无收藏");
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        getData();
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        // Pages are numbered from 1.
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        mPresenter.getCollects(params);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        getData();
    }

    /**
     * Example: with 20 rows held, 20 / 10 + 1 asks for page 3; if that request fails, the count is
     * unchanged and the next pull asks for page 3 again.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The next page follows the rows already held, so a failed request is asked for again.
        pageNum = adapter.getData().size() / pageSize + 1;
        getData();
    }

    /** Page 1 replaces the list, later pages are appended; a short page means there is no more. */
    @Override
    public void getCollects(List<TextResponse> entity) {
        // A null answer is treated as an empty page, so the refresh or load indicator still
        // finishes.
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
        // Example: a page of 10 rows leaves loading enabled, while a page of 4 turns it off; an
        // empty later page also ends it.
        refreshLayout.setNoMoreData(entity.size() < pageSize);
    }

    @Override
    public void collect(Boolean entity) {
    }

    @Override
    public void onEvent(MsgEvent event) {
        super.onEvent(event);
        if ("event_refresh_collect".equals(event.getRequest())) {
            // Removing the sticky event stops EventBus from delivering it again when a subscriber
            // next registers, which would reload once more.
            EventBus.getDefault().removeStickyEvent(event);
            pageNum = 1;
            getData();
        }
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
