package com.dallafen.drmtx.ui.home_information.view;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;

import cn.bingoogolapple.baseadapter.BGADivider;

import com.dl.common.bean.MsgEvent;
import com.dl.common.widget.LoadingLayout;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpFragment;
import com.dallafen.drmtx.ui.home_information.adaper.InformationAdapter;
import com.dallafen.drmtx.ui.home_information.bean.MsgBean;
import com.dallafen.drmtx.ui.home_information.contract.IInformationContentContract;
import com.dallafen.drmtx.ui.home_information.presenter.InformationContentPresenter;
import com.dallafen.drmtx.ui.home.view.HomeActivity;
import com.dallafen.drmtx.ui.monitor.reply.view.MonitorReplyActivity;
import com.dallafen.drmtx.ui.product.card.view.CardActivity;
import com.dallafen.drmtx.utils.UserInfoUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows one type of message ("system" or "service"), loaded page by page. After each load or
 * mark-as-read it reports to IInformationReadStatus whether any message is still unread.
 */
public class InformationContentFragment extends BaseMvpFragment<IInformationContentContract.View, IInformationContentContract.Presenter>
        implements IInformationContentContract.View {
    public static final String KEY_TYPE = "type";
    public static final String TYPE_SYSTEM = "system";
    public static final String TYPE_SERVICE = "service";
    RecyclerView dataRecycler;
    public PtrClassicFrameLayout pullToRefresh;
    private InformationAdapter informationAdapter;

    private List<MsgBean> listBeans;
    private int page;
    private String limit = "10";

    private String type;
    /**
     * Position of the item last tapped, or -1 before any tap. readSignMsgSuc updates this
     * position, so it depends on a click having set it first.
     */
    private int index = -1;
    /**
     * Must be set before the first list result arrives. getMessageListSuc and readSignMsgSuc call
     * it without a null check.
     */
    private IInformationReadStatus informationReadStatus;

    @Override
    public void initView() {
        // Wrap the pull-to-refresh view before loadData runs so the empty and content states can
        // switch. The first request is sent last, after the adapter and handlers exist.
        mLoadingLayout = LoadingLayout.wrap(pullToRefresh);
        initAdapter();
        initRefresh();
        mLoadingLayout.setRetryListener(v -> loadData());
        mLoadingLayout.setEmptyImage(R.mipmap.empty_order);
        mLoadingLayout.setEmptyText("暂无消息数据");
        loadData();
    }

    private void initAdapter() {
        listBeans = new ArrayList<>();
        informationAdapter = new InformationAdapter(dataRecycler);
        dataRecycler.addItemDecoration(
                BGADivider.newShapeDivider().setSizeDp(1).setColor(color(R.color.dividerCommon), true).setBothMarginDp(15));
        dataRecycler.setAdapter(informationAdapter);
        informationAdapter.setOnRVItemClickListener((parent, itemView, position) -> {
            index = position;
            // Only status "0" sends a read request. getInformationStatus also counts an empty
            // status as unread, but such items are never marked.
            if ("0".equals(listBeans.get(position).getStatu())) {
                mPresenter.readSignMsg(listBeans.get(position).getId());
            }
        });

        informationAdapter.setOnItemChildClickListener((parent, childView, position) -> {
            index = position;
            MsgBean msgBean = listBeans.get(position);
            HomeActivity mainActivity = (HomeActivity) getActivity();
            switch (childView.getId()) {
                case R.id.tv_information_to_record:
                    if (mainActivity != null) {
                        mainActivity.onGoMonitor();
                    }
                    break;
                case R.id.tv_item_btn_right:
                    if (!TextUtils.isEmpty(msgBean.getMessagetype())) {
                        switch (msgBean.getMessagetype()) {
                            case "1": // 医生回复消息
                                Bundle bundle = new Bundle();
                                // Advice and contents are joined with no separator between them.
                                bundle.putString("doctorReply", msgBean.getAdvice() + msgBean.getContents());
                                bundle.putString("operatorSinsrc", "");
                                bundle.putString("doctorDate", msgBean.getGmtCreate());
                                bundle.putString("operator", "");
                                bundle.putString("monitorId", msgBean.getContactid());
                                startActivity(MonitorReplyActivity.class, bundle);
                                break;
                            case "4":
                                startActivity(CardActivity.class);
                                break;
                            default:
                                if (mainActivity != null) {
                                    mainActivity.onGoMonitor();
                                }
                                break;
                        }
                    }
                    break;
                default:
                    break;
            }
            // Tapping a child button also marks an unread item as read, after the navigation
            // starts.
            if ("0".equals(listBeans.get(position).getStatu())) {
                mPresenter.readSignMsg(listBeans.get(position).getId());
            }
        });
    }

    private void initRefresh() {
        pullToRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                isRefresh = true;
                page++;
                // The server type is "1" for service. Every other value, including a null type,
                // sends "2".
                mPresenter.getMessageList(UserInfoUtils.getUid(mActivity), page + "", limit, TYPE_SERVICE.equals(type) ? "1" : "2");
            }
        });
    }


    public void loadData() {
        isRefresh = true;
        // A refresh always restarts at page 1, with 10 items per page.
        page = 1;
        mPresenter.getMessageList(UserInfoUtils.getUid(mActivity), page + "", limit, TYPE_SERVICE.equals(type) ? "1" : "2");

    }

    /**
     * The type is stored in the arguments so that managerArguments can read it back when the
     * fragment is recreated.
     */
    public static InformationContentFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(KEY_TYPE, type);
        InformationContentFragment fragment = new InformationContentFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void managerArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString(KEY_TYPE);
        }
    }

    @Override
    public IInformationContentContract.Presenter createPresenter() {
        return new InformationContentPresenter();
    }

    @Override
    public IInformationContentContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.frg_information_content;
    }

    @Override
    public void getMessageListSuc(List<MsgBean> messages, int count) {
        // count is the server's total. When it is zero the empty view is shown and listBeans is
        // left as it was.
        if (count == 0) {
            mLoadingLayout.showEmpty();
        } else {
            mLoadingLayout.showContent();
            if (isRefresh) {
                listBeans.clear();
            }
            listBeans.addAll(messages);
            informationAdapter.setData(listBeans);

            // Load-more stays on while fewer items are held than the total. For example, 10 of 25
            // allows more, and 25 of 25 allows refresh only.
            if (listBeans.size() < count) {
                pullToRefresh.setMode(PtrFrameLayout.Mode.BOTH);
            } else {
                pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
            }
        }
        informationReadStatus.readStatus(type, getInformationStatus());
        // The event is posted as sticky so the unread badge is recounted even by a subscriber that
        // registers later.
        EventBus.getDefault().postSticky(new MsgEvent("getNoReadMsgNumber"));
    }

    @Override
    public void readSignMsgSuc() {
        EventBus.getDefault().postSticky(new MsgEvent("getNoReadMsgNumber"));
        MsgBean itemBean = listBeans.get(index);
        itemBean.setStatu("1");
        listBeans.set(index, itemBean);
        informationAdapter.notifyItemChanged(index);
        informationReadStatus.readStatus(type, getInformationStatus());
    }

    @Override
    public void getMessageListEnd() {
        pullToRefresh.refreshComplete();
    }

    /**
     * Returns true if any message has an empty status or status "0". An empty list gives false.
     */
    private boolean getInformationStatus() {
        if (listBeans.size() > 0) {
            for (MsgBean msgBean : listBeans) {
                if (TextUtils.isEmpty(msgBean.getStatu()) || msgBean.getStatu().equals("0")) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setInformationReadStatus(IInformationReadStatus informationReadStatus) {
        this.informationReadStatus = informationReadStatus;
    }

    @Override
    public void onEvent(MsgEvent event) {
        super.onEvent(event);
        if (event.getRequest().equals("refreshInformation")) {
            loadData();
        }
        // Every event is removed once handled, so a sticky event is not delivered again.
        EventBus.getDefault().removeStickyEvent(event);
    }


    public interface IInformationReadStatus {
        void readStatus(String type, boolean status);
    }
}
