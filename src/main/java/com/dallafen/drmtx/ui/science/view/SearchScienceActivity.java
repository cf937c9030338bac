/*
 * Searches by a typed keyword through the presenter and lists paged results in a RecyclerView
 * inside a pull-to-refresh frame wrapped by a loading layout. A search starts from the keyboard's
 * search action or an Enter key press with non-empty text. It stores the keyword, closes the
 * keyboard, asks for page 1 and turns on both pull directions. The fields page, limit, keys and
 * isRefresh are shared by the search, refresh, load-more and retry paths. SearchScienceResult uses
 * isRefresh to replace or extend listBeans, then sets the pull mode by comparing the items held
 * with the total. Tapping a row opens a web page activity showing that item's content.
 */
package com.dallafen.drmtx.ui.science.view;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGADivider;
import cn.bingoogolapple.swipebacklayout.BGAKeyboardUtil;

import com.dl.common.activity.WebHtmlActivity;
import com.dl.common.manager.EditTextManager;
import com.dl.common.utils.ToastUtil;
import com.dl.common.widget.LoadingLayout;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.ui.science.adapter.ScienceContentAdapter;
import com.dallafen.drmtx.ui.science.bean.ScienceListBean;
import com.dallafen.drmtx.ui.science.contract.ISearchScienceContract;
import com.dallafen.drmtx.ui.science.presenter.SearchSciencePresenter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchScienceActivity extends BaseMvpActivity<ISearchScienceContract.View, ISearchScienceContract.Presenter>
        implements ISearchScienceContract.View {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.data_recycler)
    RecyclerView dataRecycler;
    @BindView(R.id.pull_to_refresh)
    PtrClassicFrameLayout pullToRefresh;

    private ScienceContentAdapter contentAdapter;
    /**
     * Every item received for the current keyword, in page order; the adapter is handed this same
     * list after each result, and row clicks index into it.
     */
    private List<ScienceListBean.ListBean> listBeans;

    @Override
    public void init(Bundle savedInstanceState) {
        EditTextManager.setInputRule(etSearch);
        // Wraps the pull frame so the empty and retry states can take the place of the list area.
        mLoadingLayout = LoadingLayout.wrap(pullToRefresh);
        mLoadingLayout.setEmptyText("\u6682\u65e0\u641c\u7d22\u7ed3\u679c,\u6362\u4e2a\u8bcd\u8bd5\u4e00\u8bd5");
        // Pulling stays off until the first search, because there is no keyword to send before
        // then.
        pullToRefresh.setMode(PtrFrameLayout.Mode.NONE);
        initList();
        initRefresh();
        listener();
    }

    private void initList() {
        listBeans = new ArrayList<>();
        contentAdapter = new ScienceContentAdapter(dataRecycler);
        dataRecycler.addItemDecoration(BGADivider.newShapeDivider().setSizeDp(1)
                .setColor(color(R.color.dividerCommon), true).setBothMarginDp(15));
        dataRecycler.setAdapter(contentAdapter);
        contentAdapter.setOnRVItemClickListener((parent, v, position) -> {
            // Ignores a position outside the held items, so a click can never index past the end
            // of listBeans.
            if (listBeans.size() > position) {
                Intent intent = new Intent(mActivity, WebHtmlActivity.class);
                intent.putExtra("title", "\u79d1\u666e\u77e5\u8bc6");
                intent.putExtra("type", 0);
                intent.putExtra("data", listBeans.get(position).getContent());
                startActivity(intent);
            }
        });
    }

    private void initRefresh() {
        pullToRefresh.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // False makes SearchScienceResult append to the list rather than clear it. With
                // limit "10" and 20 items held, integer division gives 20 / 10 + 1 = 3.
                isRefresh = false;
                // The next page follows the pages already held, so a failed request is asked for
                // again and the next page after 1 is 2.
                page = listBeans.size() / Integer.parseInt(limit) + 1;
                mPresenter.SearchScience("", page + "", limit, keys);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isRefresh = true;
                loadData();
            }
        });
    }

    private int page;
    /**
     * Kept as a string for the request and parsed for the page sum in load-more, so it must stay a
     * plain integer or Integer.parseInt throws.
     */
    private String limit = "10";
    /**
     * Set only by a non-empty search and reused by every later page request.
     */
    private String keys;

    /**
     * Restarts from page 1 and marks the result as a replacement; a new search, a pull-down
     * refresh and the retry button all go through here.
     */
    private void loadData() {
        isRefresh = true;
        page = 1;
        mPresenter.SearchScience("", page + "", limit, keys);
    }

    private void listener() {
        mLoadingLayout.setRetryListener(v -> loadData());
        etSearch.requestFocus();
        EditTextManager.setInputRule(etSearch);
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Accepts the IME search action, or a hardware Enter key only on ACTION_DOWN so one
            // press does not search twice; event is null for plain IME actions.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN)) {
                String key = etSearch.getText().toString();
                // TextUtils.isEmpty only catches null or zero length, so a keyword made of spaces
                // is still sent.
                if (TextUtils.isEmpty(key)) {
                    ToastUtil.warn("\u641c\u7d22\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
                } else {
                    this.keys = key;
                    BGAKeyboardUtil.closeKeyboard(mActivity);
                    loadData();
                    // After a search, both refresh and load-more stay allowed until a result
                    // narrows the mode.
                    pullToRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
        });
    }

    @Override
    public ISearchScienceContract.Presenter createPresenter() {
        return new SearchSciencePresenter();
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_science_search;
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        mSwipeBackHelper.backward();
    }

    @Override
    public ISearchScienceContract.View createView() {
        return this;
    }

    @Override
    public void dismissUILoading() {
        super.dismissUILoading();
        // Ends the pull header or footer animation together with the base loading view.
        pullToRefresh.refreshComplete();
    }

    @Override
    public void SearchScienceResult(ScienceListBean model) {
        // A zero total shows the empty state and leaves the held list and the pull mode untouched.
        if (model.getTotalCount() == 0) {
            mLoadingLayout.showEmpty();
        } else {
            if (isRefresh) {
                listBeans.clear();
            }
            listBeans.addAll(model.getList());
            contentAdapter.setData(listBeans);
            // With a total of 25 and limit 10, holding 20 items keeps load-more on; after the
            // third page 25 are held and only pull-down refresh remains.
            if (listBeans.size() < model.getTotalCount()) {
                pullToRefresh.setMode(PtrFrameLayout.Mode.BOTH);
            } else {
                pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
            }
        }
    }
}
