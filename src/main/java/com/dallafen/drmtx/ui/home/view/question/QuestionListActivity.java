/*
 * Shows a paged, searchable list of common questions that a presenter loads, with pull-to-refresh,
 * load-more and a search action on the keyboard. Startup, refresh, load-more and search each set
 * pageNum and then call initData, which reads the search box and asks the presenter for that page.
 * The presenter answers through getCommonQuestion, which checks the same pageNum to decide whether
 * to replace the list or append to it. The contract's other view callbacks do nothing in this
 * screen.
 */
package com.dallafen.drmtx.ui.home.view.question;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dl.common.utils.DisplayUtil;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.net.response.TextResponse;
import com.dallafen.drmtx.ui.home.adapter.HomeQuestionsAdapter;
import com.dallafen.drmtx.ui.home.contract.IQuestionContract;
import com.dallafen.drmtx.ui.home.presenter.QuestionPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionListActivity extends BaseMvpActivity<IQuestionContract.View, IQuestionContract.Presenter> implements IQuestionContract.View {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.edittext)
    EditText edittext;

    private HomeQuestionsAdapter adapter;
    /**
     * The page being requested, starting at 1; getCommonQuestion also reads it to choose between
     * replacing and appending.
     */
    private int pageNum = 1;
    private String searchStr = "";

    @Override
    public int getContentViewId() {
        return R.layout.activity_question_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        titlebar.setOnTitleBarListener(new OnTitleBarListener() {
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
        });
        initAdapter();
        initData();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page, so the result is appended. For example, with page 1
                // shown, a load-more requests page 2.
                pageNum++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the response replace the whole list.
                pageNum = 1;
                initData();
            }
        });
        edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A search also restarts at page 1, so matches replace the current rows rather
                    // than being added below them. Returning true marks the action as handled.
                    pageNum = 1;
                    initData();
                    return true;
                }
                return false;
            }
        });
    }

    private void initAdapter() {
        adapter = new HomeQuestionsAdapter(R.layout.item_home_questions, new ArrayList<>());
        View emptyView = View.inflate(this, R.layout.layout_empty, null);
        adapter.setEmptyView(emptyView);
        // Keeps the list at least 80% of the screen height, so 1600 px on a 2000 px screen; the
        // int cast drops any fraction.
        recyclerView.setMinimumHeight((int) (DisplayUtil.getPhoneHeightPixels(this) * 0.8));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        // The box is read on every request, so refresh and load-more also filter by whatever text
        // is currently typed, even if search was never pressed.
        searchStr = edittext.getText().toString();
        Map<String, String> map = new HashMap<>();
        // The map holds only strings, so the page number is sent as text, with 2 becoming "2".
        map.put("pageNum", "" + pageNum);
        map.put("searchStr", searchStr);
        mPresenter.getCommonQuestion(map);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields here, after the superclass's onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public IQuestionContract.Presenter createPresenter() {
        return new QuestionPresenter();
    }

    @Override
    public IQuestionContract.View createView() {
        return this;
    }

    @Override
    public void getPopularRandom(TextResponse textResponse) {

    }

    @Override
    public void getCommonQuestion(List<TextResponse> list) {
        // Page 1 covers startup, refresh and search, so the data replaces the list and the refresh
        // spinner stops. Other pages append and stop the load-more footer. The outcome depends on
        // pageNum not changing between the request and its response.
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
            adapter.setNewData(list);
        } else {
            refreshLayout.finishLoadMore();
            adapter.addData(list);
        }
    }

    @Override
    public void getCommonQuestionDetails(TextResponse textResponse) {

    }

    @Override
    public void collect(Boolean aBoolean) {

    }

    @Override
    public void getPopularDetails(TextResponse textResponse) {

    }
}
