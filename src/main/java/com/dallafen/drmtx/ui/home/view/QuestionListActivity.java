/*
 * Lists common questions ten at a time and opens the details screen for a tapped row. init builds
 * the adapter and asks the presenter for page 1. Pull-down and pull-up then request page 1 or the
 * next page, first setting the inherited isRefresh flag so getQuestionList knows whether to
 * replace the list or append to it. Results collect in listBeans, which feeds both the adapter and
 * the item click handler, and dismissDialogLoading ends the pull gesture state.
 */
package com.dallafen.drmtx.ui.home.view;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGADivider;

import com.dl.common.utils.DisplayUtil;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.ui.home.adapter.QuestionListAdapter;
import com.dallafen.drmtx.ui.home.bean.QuestionBean;
import com.dallafen.drmtx.ui.home.contract.IQuestionListContract;
import com.dallafen.drmtx.ui.home.presenter.QuestionListPresenter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：常见问题列表
 */
public class QuestionListActivity extends BaseMvpActivity<IQuestionListContract.View, IQuestionListContract.Presenter>
        implements IQuestionListContract.View {

    @BindView(R.id.status_bar_fix)
    View statusBarFix;

    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;

    @BindView(R.id.order_list)
    RecyclerView orderList;

    @BindView(R.id.pull_to_refresh)
    PtrClassicFrameLayout pullToRefresh;


    private QuestionListAdapter questionAdapter;

    private List<QuestionBean.ListBean> listBeans;

    /**
     * page is 1-based. A pull-down refresh resets it to 1, and each load-more asks for the page
     * after those held, so the first load-more requests page 2.
     */
    private int page = 1;
    /**
     * Kept as a string because the presenter takes it that way, and it must stay numeric because
     * onLoadMoreBegin parses it.
     */
    private String pageSize = "10";

    @Override
    public int getContentViewId() {
        return R.layout.activity_question_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        titleName.setText("常见问题");
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight(mActivity)));
        initAdapter();
        mPresenter.getQuestionList("26", page + "", pageSize);
    }

    private void initAdapter(){
        listBeans = new ArrayList<>();
        questionAdapter = new QuestionListAdapter(orderList);
        //禁止recyclerview的嵌套滑动
        orderList.setNestedScrollingEnabled(false);
        orderList.addItemDecoration(BGADivider.newShapeDivider()
                .setColor(ContextCompat.getColor(mActivity, R.color.grayF5), true)
                .setSizeDp(1));
        orderList.setAdapter(questionAdapter);

        // position is read against listBeans, the list passed to the adapter's setData in
        // getQuestionList.
        questionAdapter.setOnRVItemClickListener((group, view, position) ->{
            Intent intent = new Intent(mActivity,QuestionDetailsActivity.class);
            intent.putExtra(QuestionDetailsActivity.KEY_QUESTION_NAME,listBeans.get(position).getTitle());
            intent.putExtra(QuestionDetailsActivity.KEY_QUESTION_CONTENT,listBeans.get(position).getContent());
            mSwipeBackHelper.forward(intent);
        });

        pullToRefresh.disableWhenHorizontalMove(true);
        pullToRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                // Cleared so that getQuestionList appends the new page instead of replacing the
                // list.
                isRefresh = false;
                // The next page follows the pages already held, so a failed request is asked for
                // again.
                page = listBeans.size() / Integer.parseInt(pageSize) + 1;
                // With 20 items held, 20 / 10 + 1 gives page 3.
                mPresenter.getQuestionList("26", page + "", pageSize);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Set so that the result replaces everything held instead of being appended.
                isRefresh = true;
                page = 1;
                mPresenter.getQuestionList("26", page + "", pageSize);
            }
        });

    }


    @Override
    public IQuestionListContract.Presenter createPresenter() {
        return new QuestionListPresenter();
    }

    @Override
    public IQuestionListContract.View createView() {
        return this;
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        mSwipeBackHelper.backward();
    }


    @Override
    public void getQuestionList(QuestionBean questionBean) {
        // A null list adds nothing and clears nothing, even on refresh, so the items already shown
        // stay.
        if(questionBean.getList()!=null) {
            // On the first load listBeans is still empty, so clearing it or not makes no
            // difference.
            if(isRefresh){
                listBeans.clear();
            }
            listBeans.addAll(questionBean.getList());

        }
        // The empty view depends on the accumulated list, not on this page, so an empty load-more
        // page keeps the earlier rows.
        if (listBeans.size() <= 0) {
            mLoadingLayout.showEmpty();
        } else {
            mLoadingLayout.showContent();
            questionAdapter.setData(listBeans);
        }
    }

    @Override
    public void dismissDialogLoading() {
        super.dismissDialogLoading();
        // Also ends the pull layout's header or footer animation, so whatever calls this when a
        // request finishes resets the pull state.
        pullToRefresh.refreshComplete();
    }
}
