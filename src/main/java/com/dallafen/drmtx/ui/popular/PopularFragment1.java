/*
 * Shows a paged, pull-to-refresh list of items for one section id, fetched through
 * PopularPresenter and drawn by PopularAdapter. Loading starts when the fragment first becomes
 * visible. Refresh resets pageNum to 1, load-more advances it, and a search event replaces
 * searchStr and restarts from page 1. Each request sends secId, pageNum, pageSize and searchStr.
 * getPopulars uses the current pageNum to decide whether a reply replaces the list or is appended
 * to it.
 */
package com.dallafen.drmtx.ui.popular;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dl.common.bean.MsgEvent;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpFragment;
import com.dallafen.drmtx.net.response.PopularTypeResponse;
import com.dallafen.drmtx.net.response.TextResponse;
import com.dallafen.drmtx.ui.home.contract.IPopularContract;
import com.dallafen.drmtx.ui.home.presenter.PopularPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PopularFragment1 extends BaseMvpFragment<IPopularContract.View, IPopularContract.Presenter>
        implements IPopularContract.View, OnRefreshLoadMoreListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private String secId;
    private int pageNum = 1;
    private int pageSize = 10;
    private PopularAdapter adapter;
    private String searchStr = "";

    public PopularFragment1() {
    }

    /**
     * secId is also stored in the arguments because a fragment recreated by the system comes back
     * through the empty constructor; managerArguments then reads it from there.
     */
    public PopularFragment1(String secId) {
        this.secId = secId;
        Bundle args = new Bundle();
        args.putString("secId", secId);
        setArguments(args);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_massage_list;
    }

    @Override
    protected void managerArguments() {
        // Overwrites the field with the value kept in the arguments, so a recreated fragment gets
        // its section id back.
        secId = getArguments().getString("secId");
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
        initAdapter();
    }

    private void initAdapter() {
        adapter = new PopularAdapter(R.layout.item_popular, new ArrayList<>());
        // The adapter shows this view whenever its data list is empty, for example when the first
        // page returns no items.
        View emptyView = View.inflate(getContext(), R.layout.layout_empty, null);
        TextView text = emptyView.findViewById(R.id.text);
        text.setText("暂无数据");
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    private void getData() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("secId", secId);
        // The request map holds only strings, so the numbers are concatenated onto ""; the first
        // request sends pageNum "1" and pageSize "10".
        stringMap.put("pageNum", "" + pageNum);
        stringMap.put("pageSize", "" + pageSize);
        stringMap.put("searchStr", searchStr);
        mPresenter.getPopulars(stringMap);
    }

    @Override
    public IPopularContract.Presenter createPresenter() {
        return new PopularPresenter();
    }

    @Override
    public IPopularContract.View createView() {
        return this;
    }

    @Override
    public void getCategorys(List<PopularTypeResponse> response) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The counter advances before the request, so after page 1 a load-more asks for page 2 and
        // its reply is appended.
        pageNum++;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        getData();
    }

    @Override
    public void getPopulars(List<TextResponse> response) {
        // pageNum is read when the reply arrives. Page 1 ends the refresh animation and replaces
        // the list; any other page ends the load-more animation and appends to the list.
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
            adapter.setNewData(response);
        } else {
            refreshLayout.finishLoadMore();
            adapter.addData(response);
        }
    }

    @Override
    public void onEvent(MsgEvent event) {
        super.onEvent(event);
        switch (event.getRequest()) {
            case "event_popular_search":
                // A new search always restarts at page 1 so that its reply replaces the old
                // results instead of being appended.
                searchStr = (String) event.getData();
                pageNum = 1;
                getData();
                break;
        }
        // Runs for every event, not only searches; removing the sticky copy stops it from being
        // delivered again to subscribers that register later.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    protected void onFragmentLoad() {
        super.onFragmentLoad();
    }

    @Override
    protected void onFragmentStop() {
        super.onFragmentStop();
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first fetch waits for first visibility, so a fragment that is never shown makes no
        // request.
        getData();
    }
}
