/*
 * Shows one science class's articles as a pull-to-refresh paged list. initView wraps the refresh
 * layout in a LoadingLayout, sets up the adapter and refresh handler, and loads page 1. After
 * that, refresh reloads page 1 and load-more requests the next page, both through the presenter.
 * Results arrive in getScienceListSuc, which either shows the empty state or merges the page into
 * listBeans and hands the list to the adapter. It enables load-more only while fewer than the
 * total count are loaded. classId comes from the arguments bundle written by newInstance and read
 * back in managerArguments.
 */
package com.dallafen.drmtx.ui.science.view;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGADivider;

import com.dl.common.activity.WebHtmlActivity;
import com.dl.common.widget.LoadingLayout;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpFragment;
import com.dallafen.drmtx.ui.science.adapter.ScienceContentAdapter;
import com.dallafen.drmtx.ui.science.bean.ScienceListBean;
import com.dallafen.drmtx.ui.science.contract.IHomeScienceItemContentContract;
import com.dallafen.drmtx.ui.science.presenter.HomeScienceItemContentPresenter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of science articles for one class.
 */
public class HomeScienceItemContentFragment extends BaseMvpFragment<IHomeScienceItemContentContract.View, IHomeScienceItemContentContract.Presenter> implements IHomeScienceItemContentContract.View {

    /**
     * HomeScienceItemContentFragment_ViewBinding assigns this and pullToRefresh, which is why they
     * are package-private and not private.
     */
    RecyclerView dataRecycler;
    PtrClassicFrameLayout pullToRefresh;
    private ScienceContentAdapter contentAdapter;
    /**
     * Pages start at 1. loadData resets page to 1, and each load-more sets it to the page after
     * those already loaded before the request, so the second page requests "2".
     */
    private int page;
    /**
     * Page size, kept as a string for the request. onLoadMoreBegin parses it to compute the page
     * number, so it must stay a valid integer.
     */
    private String limit = "10";
    private static final String KEY_CLASS_ID = "classId";
    /**
     * Read from the arguments in managerArguments. If there is no bundle it stays null and is sent
     * as is.
     */
    public String classId;
    /**
     * Holds all items loaded so far, in page order. The click handler indexes into it, and
     * load-more derives the next page number from its size.
     */
    private List<ScienceListBean.ListBean> listBeans;


    @Override
    public void initView() {
        // Empty, content and retry states replace the whole refresh area. mLoadingLayout must
        // exist before any response can show one of them.
        mLoadingLayout = LoadingLayout.wrap(pullToRefresh);

        initAdapter();
        initRefresh();
        // Retry always reloads from page 1.
        mLoadingLayout.setRetryListener(view -> loadData());
        mLoadingLayout.setEmptyImage(R.mipmap.empty_order);
        // The first load comes after the adapter and handler are set up, because its response
        // fills listBeans and the adapter and sets the refresh mode.
        loadData();
    }

    private void initAdapter() {
        listBeans = new ArrayList<>();
        contentAdapter = new ScienceContentAdapter(dataRecycler);
        // Draws a 1dp divider in the common divider color, with 15dp margins on both sides.
        dataRecycler.addItemDecoration(BGADivider.newShapeDivider().setSizeDp(1).setColor(color(R.color.dividerCommon), true).setBothMarginDp(15));
        dataRecycler.setAdapter(contentAdapter);
        contentAdapter.setOnRVItemClickListener((parent, itemView, position) -> {
            // The bounds check keeps a click at a position past listBeans from indexing out of
            // range. A valid click opens the item's content in WebHtmlActivity with type 0 under a
            // fixed title.
            if(listBeans.size()>position){
                Intent intent = new Intent(mActivity,WebHtmlActivity.class);
                intent.putExtra("title","\u79d1\u666e\u77e5\u8bc6");
                intent.putExtra("type",0);
                intent.putExtra("data",listBeans.get(position).getContent());
                startActivity(intent);
            }
        });
    }

    private void initRefresh() {
        pullToRefresh.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // With isRefresh false, getScienceListSuc appends the response to listBeans.
                isRefresh = false;
                // With limit "10" and 20 items loaded, page = 20 / 10 + 1 = 3.
                page = listBeans.size() / Integer.parseInt(limit) + 1;
                mPresenter.getScienceList(classId, page + "", limit, "");
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // With isRefresh true, the response replaces listBeans instead of being appended.
                isRefresh = true;
                loadData();
            }
        });
    }

    private void loadData() {
        page = 1;
        mPresenter.getScienceList(classId, page + "", limit, "");
    }

    /**
     * Stores classId in the arguments bundle under KEY_CLASS_ID, so managerArguments can read it
     * back when the fragment is created or recreated.
     */
    public static HomeScienceItemContentFragment newInstance(String classId) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CLASS_ID, classId);
        HomeScienceItemContentFragment fragment = new HomeScienceItemContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void managerArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            classId = bundle.getString(KEY_CLASS_ID);
        }
    }

    @Override
    public IHomeScienceItemContentContract.Presenter createPresenter() {
        return new HomeScienceItemContentPresenter();
    }

    @Override
    public IHomeScienceItemContentContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.frg_home_science_item_content;
    }

    @Override
    public void getScienceListSuc(ScienceListBean bean) {
        // A total of zero shows the empty state and leaves listBeans and the adapter untouched.
        if (bean.getTotalCount() == 0) {
            mLoadingLayout.showEmpty();
        } else {
            mLoadingLayout.showContent();
            if (isRefresh)
                listBeans.clear();
            listBeans.addAll(bean.getList());
            // The adapter receives the same list object on every response, which holds all pages
            // so far.
            contentAdapter.setData(listBeans);
            // allow loading more only while items remain on the server
            if (listBeans.size() < bean.getTotalCount())
                pullToRefresh.setMode(PtrFrameLayout.Mode.BOTH);
            else pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        }
    }

    @Override
    public void dismissDialogLoading() {
        super.dismissDialogLoading();
        // The presenter calls this when every request ends, on success or failure, so the pull or
        // load-more indicator always stops.
        pullToRefresh.refreshComplete();
    }

}
