/*
 * Keeps pageNum as its only paging state: a pull-down resets it to 1, a pull-up adds one, and
 * getData sends it to the presenter with type and a page size of 10. The presenter then calls back
 * either getMsg, which replaces or appends the adapter's data depending on pageNum, or errorUI,
 * which steps pageNum back. type is read back from the arguments, so the fragment still has it
 * when the framework recreates it with the empty constructor. Data is first loaded when the
 * fragment first becomes visible with a logged-in user, and again when a login event arrives.
 */
package com.dallafen.drmtx.ui.message.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpFragment;
import com.dallafen.drmtx.net.Param;
import com.dallafen.drmtx.net.param.MessageParam;
import com.dallafen.drmtx.net.response.MessageResponse;
import com.dallafen.drmtx.net.response.UserResponse;
import com.dallafen.drmtx.ui.message.adapter.MessageListAdapter;
import com.dallafen.drmtx.ui.message.contract.IMsgContract;
import com.dallafen.drmtx.ui.message.presenter.MsgPresenter;
import com.dl.common.bean.MsgEvent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the message tab: the paged messages of one type (1 service messages with reports,
 * 3 system messages), refreshed by pulling down and extended by pulling up.
 */
public class MassageFragment1 extends BaseMvpFragment<IMsgContract.View, IMsgContract.Presenter>
        implements IMsgContract.View, OnRefreshLoadMoreListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The messageType sent with every request; restored from arguments in managerArguments.
     */
    private int type;
    /**
     * 1-based number of the page last asked for; the refresh and load-more callbacks change it
     * before the request goes out.
     */
    private int pageNum = 1;
    /**
     * Also the threshold for the end of the list: a page with fewer items than this turns
     * load-more off.
     */
    private final int pageSize = 10;
    private MessageListAdapter adapter;

    public MassageFragment1() {
    }

    /**
     * type is also put into the arguments, because the framework rebuilds fragments through the
     * empty constructor and only the arguments survive that.
     */
    public MassageFragment1(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_massage_list;
    }

    @Override
    protected void managerArguments() {
        type = getArguments().getInt("type");
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter = new MessageListAdapter(R.layout.item_message, new ArrayList<>());
        // The adapter shows this view whenever its list is empty, for example when page 1 comes
        // back with no items.
        View emptyView = View.inflate(getContext(), R.layout.layout_empty, null);
        TextView text = emptyView.findViewById(R.id.text);
        text.setText("暂无消息");
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public IMsgContract.Presenter createPresenter() {
        return new MsgPresenter();
    }

    @Override
    public IMsgContract.View createView() {
        return this;
    }

    private void getData() {
        MessageParam param = new MessageParam();
        param.messageType = type;
        param.pageNum = pageNum;
        param.pageSize = pageSize;
        mPresenter.getMsg(param);
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Without a logged-in user no request is made, and the list stays on its empty view until
        // a login event refreshes it.
        if (isUserLogin()) {
            getData();
        }
    }

    /** A login made while this page was open loads it afresh. */
    @Override
    public void onEvent(MsgEvent event) {
        super.onEvent(event);
        if (Param.EVENT_LOGIN_SUCCESS.equals(event.getRequest())) {
            // Goes through onRefresh so pageNum is reset to 1 and the new account's first page
            // replaces any earlier list.
            onRefresh(refreshLayout);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes getMsg take the replace branch when the answer arrives.
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request is sent; if the request fails, errorUI steps it back so
        // the same page is asked for again.
        pageNum++;
        getData();
    }

    /** Page 1 replaces the list, later pages are appended; a short page means there is no more. */
    @Override
    public void getMsg(List<MessageResponse> responseList) {
        // A null answer is treated as an empty page: on page 1 it clears the list, and on a later
        // page it adds nothing and ends load-more.
        if (responseList == null) {
            responseList = new ArrayList<>();
        }
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
            adapter.setNewData(responseList);
        } else {
            refreshLayout.finishLoadMore();
            adapter.addData(responseList);
        }
        // With pageSize 10, a page of 10 items leaves load-more on and a page of 7 turns it off;
        // if the last page is exactly full, the list ends on the following empty page instead.
        refreshLayout.setNoMoreData(responseList.size() < pageSize);
    }

    /** A failed page is asked for again by the next pull. */
    @Override
    public void errorUI() {
        // For example, if page 3 fails, pageNum goes back to 2 and the next pull-up asks for 3
        // again; page 1 is never stepped below 1.
        if (pageNum > 1) {
            pageNum--;
        }
        // Both are finished as failed because errorUI does not know whether a refresh or a
        // load-more started the request.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public void patientInfo(UserResponse responses) {
    }
}
