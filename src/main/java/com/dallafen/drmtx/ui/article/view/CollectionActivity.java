/*
 * Shows the user's collected articles as a paged list with pull-to-refresh and load-more. loadData
 * starts from page 1 with a new parameter map. Load-more reuses that map and changes only the
 * page. setCollect merges each page into the data list and switches the pull mode by comparing the
 * list size to the server's total. Tapping a row opens the detail screen with type 1.
 * Detail-screen changes come back as a sticky refresh_collect event that triggers a reload.
 * Cancelling removes the row at the remembered position once the server confirms.
 */
package com.dallafen.drmtx.ui.article.view;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.baseadapter.BGADivider;

import com.dl.common.bean.MsgEvent;
import com.dl.common.utils.DisplayUtil;
import com.dl.common.utils.ToastUtil;
import com.dl.common.widget.LoadingLayout;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.ui.article.adapter.CollectionAdapter;
import com.dallafen.drmtx.ui.article.contract.ICollectionContract;
import com.dallafen.drmtx.ui.article.presenter.CollectionPresenter;
import com.dallafen.drmtx.ui.home.bean.ArticleBean;
import com.dallafen.drmtx.utils.UserInfoUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class CollectionActivity extends BaseMvpActivity<ICollectionContract.View, ICollectionContract.Presenter> implements ICollectionContract.View {


    TextView titleName;
    RecyclerView dataRecycler;
    PtrClassicFrameLayout pullToRefresh;
    View statusBarFix;
    private CollectionAdapter collectionAdapter;
    private List<ArticleBean> data;
    private Map<String, String> map;
    /**
     * limit is kept as a string because it goes straight into the request map; load-more parses it
     * to compute the next page.
     */
    private int page = 1;
    private String limit = "10";
    /**
     * Set when a cancel button is tapped and read in cancelSuccess, so it holds the row of the
     * most recent cancel request.
     */
    private int delPosition;

    @Override
    public void init(Bundle savedInstanceState) {
        // initView wraps pullToRefresh in the loading layout before loadData, so the first
        // request's loading and empty states have a layout to show in.
        initView();
        initList();
        initRefresh();
        loadData();
    }

    private void initView() {
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight(mActivity)));
        titleName.setText("我的收藏");
        mLoadingLayout = LoadingLayout.wrap(pullToRefresh);
        mLoadingLayout.setEmptyImage(R.mipmap.empty_collection);
        mLoadingLayout.setEmptyText("您的收藏夹空空如也");
        mLoadingLayout.setRetryListener(v -> loadData());
    }

    private void initRefresh() {
        pullToRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                isRefresh = true;
                // Reuses the map from the last loadData, so only the page number changes. For
                // example, page 2 with pageSize 10 asks for entries 11 to 20.
                // The page follows the entries already held, so a failed request is asked again.
                page = data.size() / Integer.parseInt(limit) + 1;
                map.put("page", page + "");
                mPresenter.getCollectList(map);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isRefresh = true;
                loadData();
            }
        });
    }

    /**
     * Starts over at page 1. setCollect clears the list when page 1 arrives, so a refresh does
     * not keep the old entries.
     */
    private void loadData() {
        map = new HashMap<>();
        page = 1;
        // The list is created only once and kept across reloads; setCollect clears it when page 1
        // arrives.
        if (data == null) data = new ArrayList<>();
        map.put("page", page + "");
        map.put("pageSize", limit);
        map.put("userId", UserInfoUtils.getUid(mActivity));
        map.put("token", UserInfoUtils.getToken(mActivity));
        mPresenter.getCollectList(map);
    }

    private void initList() {
        collectionAdapter = new CollectionAdapter(dataRecycler);
        dataRecycler.addItemDecoration(BGADivider.newShapeDivider().setSizeDp(1).setColor(color(R.color.dividerCommon), false));
        dataRecycler.setAdapter(collectionAdapter);
        collectionAdapter.setOnRVItemClickListener((ViewGroup parent, View itemView, int position) -> {
            Intent intent = new Intent(mActivity, ArticleDetailActivity.class);
            // Type 1 tells the detail screen to post a refresh event after a collect or cancel, so
            // this list reloads.
            intent.putExtra("article_id", data.get(position).getCustodyArticleId());
            intent.putExtra("type", 1);
            mSwipeBackHelper.forward(intent);

        });
        collectionAdapter.setOnItemChildClickListener((ViewGroup parent, View childView, int position) -> {
            switch (childView.getId()) {
                case R.id.tv_cancel_collect:
                    delPosition = position;
                    // The row's article id, not its position, identifies the collection to the
                    // server.
                    mPresenter.cancelCollect(UserInfoUtils.getUid(mActivity), UserInfoUtils.getToken(mActivity), data.get(position).getCustodyArticleId());
                    break;
            }
        });
    }


    @Override
    public ICollectionContract.Presenter createPresenter() {
        return new CollectionPresenter();
    }


    @Override
    public ICollectionContract.View createView() {
        return this;
    }

    @Override
    public int getContentViewId() {
        return R.layout.article_collection_activity;
    }

    @Override
    public void setCollect(int total, List<ArticleBean> models) {
        // A zero total shows the empty state and turns off load-more; the held list is left
        // unchanged in this branch.
        if (total == 0) {
            mLoadingLayout.showEmpty();
            pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        } else {
            mLoadingLayout.showContent();
            // The page is read from the map of the request most recently sent, so only a fresh
            // load clears the list.
            if ("1".equals(map.get("page"))) data.clear();
            for (ArticleBean model : models) {
                boolean held = false;
                // Matches on the article id, so an item already held, for example one that page 2
                // returns again after appearing on page 1, is not added twice.
                for (ArticleBean bean : data) held |= Objects.equals(bean.getCustodyArticleId(), model.getCustodyArticleId());
                if (!held) data.add(model);
            }
            collectionAdapter.setData(data);
            // With a total of 25, the list after pages 1 and 2 holds 20, so load-more stays on;
            // after page 3 it holds 25 and only refresh remains.
            if (data.size() < total) {
                pullToRefresh.setMode(PtrFrameLayout.Mode.BOTH);
            } else {
                pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
            }
        }
    }

    @Override
    public void cancelSuccess() {
        ToastUtil.success("取消成功");
        // The size is checked before removal, so 1 means the list is about to become empty and the
        // empty state is shown.
        if (collectionAdapter.getData().size() == 1) {
            data.remove(delPosition);
            collectionAdapter.notifyItemRemoved(delPosition);
            mLoadingLayout.showEmpty();
        } else {
            mLoadingLayout.showContent();
            data.remove(delPosition);
            collectionAdapter.notifyItemRemoved(delPosition);
        }
    }


    public void onViewClicked() {
        mSwipeBackHelper.backward();
    }

    @Override
    public void dismissUILoading() {
        super.dismissUILoading();
        // Every list request ends here, so the pull-to-refresh animation stops after refresh or
        // load-more, whether it succeeded or failed.
        pullToRefresh.refreshComplete();

    }

    @Override
    public void onEvent(MsgEvent msgEvent) {
        super.onEvent(msgEvent);
        // Only this event reloads; any other message is left to the base class.
        if (msgEvent.getRequest().equals("refresh_collect")) {
            loadData();
        }
        // The event is sticky, so it is removed here; otherwise it would be delivered again to
        // later subscribers and cause another reload.
        EventBus.getDefault().removeStickyEvent(msgEvent);
    }
}
