/*
 * Shows the shipment tracking for one order. It reads the courier name and two codes from the
 * launching Intent, sends the codes to the presenter with the stored user id and token, and
 * renders the returned trace list in a RecyclerView drawn as a timeline. init runs initView, then
 * initList, then loadData, so the codes are read before the request is built and the adapter
 * exists before setTransport can use it. The LoadingLayout wrapped around the scroll view supplies
 * a retry that re-runs loadData and the empty state used for unsuccessful responses.
 */
package com.dallafen.drmtx.ui.order.transport.view;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dl.common.utils.DisplayUtil;
import com.dl.common.widget.LoadingLayout;
import com.dl.common.widget.ReboundScrollView;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.ui.order.adapter.TransportAdapter;
import com.dallafen.drmtx.ui.order.bean.TransportBean;
import com.dallafen.drmtx.ui.order.transport.contract.ITransportContract;
import com.dallafen.drmtx.ui.order.transport.presenter.TransportPresenter;
import com.dallafen.drmtx.utils.UserInfoUtils;
import com.dallafen.drmtx.widget.TimelineDecoration;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 物流信息
 */
public class TransportActivity extends BaseMvpActivity<ITransportContract.View, ITransportContract.Presenter> implements ITransportContract.View {

    @BindView(R.id.status_bar_fix)
    View statusBarFix;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.data_recycler)
    RecyclerView dataRecycler;
    @BindView(R.id.scrollView)
    ReboundScrollView scrollView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private TransportAdapter transportAdapter;
    /**
     * Display-only courier name; it and the two codes below are null when the Intent lacks the
     * extra.
     */
    private String express_name;
    /**
     * shipperCode and logisticCode are only sent in the request, never shown directly.
     */
    private String shipperCode;
    private String logisticCode;

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: loadData needs the codes from initView, and setTransport needs the
        // adapter from initList.
        initView();
        initList();
        loadData();
    }

    private void initView() {
        titleName.setText("物流信息");
        // mLoadingLayout is inherited from the base activity; the retry listener re-sends the same
        // request built from the stored codes.
        mLoadingLayout = LoadingLayout.wrap(scrollView);
        mLoadingLayout.setRetryListener(v -> loadData());
        mLoadingLayout.setEmptyImage(R.mipmap.empty_order);
        // The spacer view gets exactly the status bar height, so the title bar sits below the
        // system status bar.
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight(mActivity)));
        express_name = getIntent().getStringExtra("express_name");
        shipperCode = getIntent().getStringExtra("shipperCode");
        logisticCode = getIntent().getStringExtra("logisticCode");
    }

    private void initList() {
        transportAdapter = new TransportAdapter(dataRecycler);
        // The dp values are converted to pixels so the timeline spacing scales with screen
        // density; icon_transport is the drawable handed to the decoration.
        dataRecycler.addItemDecoration(new TimelineDecoration(DisplayUtil.dp2px(mActivity, 40), DisplayUtil.dp2px(mActivity, 20), ContextCompat.getDrawable(this, R.mipmap.icon_transport), DisplayUtil.dp2px(mActivity, 15), 1));
        dataRecycler.setAdapter(transportAdapter);
        // The list grows inside the ReboundScrollView, so scrolling is left to the outer view
        // rather than the RecyclerView.
        dataRecycler.setNestedScrollingEnabled(false);
    }

    private void loadData() {
        // HashMap accepts null values, so a missing Intent extra is sent as a null entry, not
        // dropped.
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("userId", UserInfoUtils.getUid(mActivity));
        stringMap.put("shipperCode", shipperCode);
        stringMap.put("logisticCode", logisticCode);
        stringMap.put("token", UserInfoUtils.getToken(mActivity));
        mPresenter.getTransport(stringMap);
    }

    @Override
    public ITransportContract.Presenter createPresenter() {
        return new TransportPresenter();
    }

    @OnClick({R.id.title_back})
    public void onViewClicked() {
        mSwipeBackHelper.backward();
    }

    @Override
    public void setTransport(TransportBean data) {
        // A null response is ignored with no UI change; a non-success response switches the
        // loading layout to its empty state.
        if (data != null) {
            if (data.isSuccess()) {
                tvName.setText(express_name);
                // The tracking number shown comes from the response, not from the logisticCode
                // sent in the request.
                tvNumber.setText(data.getLogisticCode());
                List<TransportBean.TracesBean> traces = data.getTraces();
                // An empty trace list hides the list and shows llEmpty, which is separate from the
                // loading layout's empty view.
                if (traces.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                    dataRecycler.setVisibility(View.GONE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                    dataRecycler.setVisibility(View.VISIBLE);
                    // Reverses the response's own list in place before handing it over, e.g.
                    // traces [a, b, c] are displayed as c, b, a.
                    Collections.reverse(traces);
                    transportAdapter.setData(traces);
                }
            } else {
                mLoadingLayout.showEmpty();
            }
        }
    }

    @Override
    public ITransportContract.View createView() {
        return this;
    }

    @Override
    public int getContentViewId() {
        return R.layout.order_transport_activity;
    }
}
