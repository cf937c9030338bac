/*
 * Shows the user's after-sale orders as a paged, pull-to-refresh list and turns taps on each row's
 * left and right buttons into the next step of the refund flow. init builds the views, the adapter
 * and the refresh handler, then loadData sends the first query through the presenter, which
 * answers through setOrderList; that method merges the rows into data and decides whether pull-up
 * paging stays on. Row buttons branch on the row's orderStatus to open another screen, confirm a
 * cancellation or post a status change. A successful update or cancel, or a "refund_refresh"
 * event, reloads from page 1. The map, data and page fields are shared by the query, paging and
 * click code.
 */
package com.dallafen.drmtx.ui.order.refund.view;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.baseadapter.BGADivider;

import com.dl.common.bean.MsgEvent;
import com.dl.common.utils.DialogUtil;
import com.dl.common.utils.DisplayUtil;
import com.dl.common.utils.ToastUtil;
import com.dl.common.widget.LoadingLayout;
import com.dl.common.widget.dialog.DialogNormal;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.ui.order.adapter.RefundListAdapter;
import com.dallafen.drmtx.ui.order.bean.OrderListBean;
import com.dallafen.drmtx.ui.order.bean.OrderProductBean;
import com.dallafen.drmtx.ui.order.refund.contract.IRefundListContract;
import com.dallafen.drmtx.ui.order.refund.presenter.RefundListPresenter;
import com.dallafen.drmtx.ui.order.returnback.view.ReturnBackActivity;
import com.dallafen.drmtx.ui.order.transport.view.TransportActivity;
import com.dallafen.drmtx.utils.UserInfoUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefundListActivity extends BaseMvpActivity<IRefundListContract.View, IRefundListContract.Presenter> implements IRefundListContract.View {

    TextView titleName;

    RecyclerView orderList;

    PtrClassicFrameLayout pullToRefresh;

    View statusBarFix;

    private RefundListAdapter mAdapter;
    /**
     * Query parameters of the current list request; load-more reuses this map with only the page
     * changed, so the filters carry over.
     */
    private Map<String, String> map;
    /**
     * Rows loaded so far, in display order; click positions index into this list.
     */
    private List<OrderListBean> data;
    /**
     * Page of the latest answered request, read back from map in setOrderList.
     */
    private int page = 1;

    @Override
    public IRefundListContract.View createView() {
        return this;
    }

    @Override
    public IRefundListContract.Presenter createPresenter() {
        return new RefundListPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.order_activity_refund_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The loading layout and adapter are set up before loadData because setOrderList uses both
        // when the answer arrives.
        initView();
        initRecycler();
        initRefresh();
        loadData();
    }

    private void initView() {
        // Sizes the spacer view to the status bar height so the title sits below the status bar.
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight(mActivity)));
        titleName.setText("退款售后");

        // Wrapping the refresh container lets one layout switch between the list, the empty text
        // and a retry view whose tap runs a fresh load.
        mLoadingLayout = LoadingLayout.wrap(pullToRefresh);
        mLoadingLayout.setEmptyText("暂无退款信息");
        mLoadingLayout.setRetryListener(v -> {
            loadData();
        });
    }

    private void initRecycler() {
        mAdapter = new RefundListAdapter(orderList);
        orderList.setAdapter(mAdapter);
        // Puts a 10 dp divider in the common divider color between rows.
        orderList.addItemDecoration(BGADivider.newShapeDivider()
                .setSizeDp(10)
                .setColor(color(R.color.dividerCommon), true));


        mAdapter.setOnRVItemClickListener((parent, itemView, position) -> {
            // loadData swaps in an empty list before the adapter is refreshed, so a tap on an old
            // row can point past the end; such taps are ignored.
            if (data.size() > position) {
                Intent intent = new Intent(this, RefundDetailActivity.class);
                intent.putExtra("orderId", "" + data.get(position).getCustodyOrderId());
                mSwipeBackHelper.forward(intent);
            }

        });
        mAdapter.setOnItemChildClickListener((parent, itemView, position) -> {
            if (data.size() <= position) {
                return;
            }
            // Both buttons are shared by every row, and their action depends on this status; a
            // status without a case does nothing.
            int orderStatus = data.get(position).getOrderStatus();
            switch (itemView.getId()) {
                case R.id.tv_left:
                    //left
                    switch (orderStatus) {
                        case 50106:
                            showCancelDialog(data.get(position).getCustodyOrderId());
                            break;
                        case 50108:
                            Intent intent1 = new Intent(this, TransportActivity.class);
                            List<OrderListBean.LogisticsListBean> logisticsList = data.get(position).getLogisticsList();
                            // Picks the logistics entry whose belongTo equals afterSaleWay as
                            // text; later matches overwrite the extras, so the last match wins,
                            // and with no match the tracking screen opens without them.
                            for (int i = 0; i < logisticsList.size(); i++) {
                                if (logisticsList.get(i).getBelongTo().equals("" + data.get(position).getAfterSaleWay())) {
                                    intent1.putExtra("express_name", data.get(position).getLogisticsList().get(i).getCampanyName());
                                    intent1.putExtra("shipperCode", data.get(position).getLogisticsList().get(i).getCampanyCode());
                                    intent1.putExtra("logisticCode", data.get(position).getLogisticsList().get(i).getWaybill());
                                }
                            }
                            mSwipeBackHelper.forward(intent1);
                            break;
                        case 50109:
                            Intent intent2 = new Intent(this, TransportActivity.class);
                            List<OrderListBean.LogisticsListBean> list = data.get(position).getLogisticsList();
                            for (int i = 0; i < list.size(); i++) {
                                // For this status only the entry tagged "0" is used.
                                if (list.get(i).getBelongTo().equals("0")) {
                                    intent2.putExtra("express_name", data.get(position).getLogisticsList().get(i).getCampanyName());
                                    intent2.putExtra("shipperCode", data.get(position).getLogisticsList().get(i).getCampanyCode());
                                    intent2.putExtra("logisticCode", data.get(position).getLogisticsList().get(i).getWaybill());
                                }
                            }
                            mSwipeBackHelper.forward(intent2);
                            break;
                        case 50110:
                            // With purchase pattern 2 the step depends on returnSituation: "2"
                            // opens the return screen, "3" opens tracking, and any other value
                            // does nothing; other patterns post status 50103 instead.
                            if (data.get(position).getPurchasePattern() == 2) {
                                if ("2".equals(data.get(position).getReturnSituation())) {
                                    if (data.get(position).getPurchasePattern() == 2) {
                                        Intent intent = new Intent(this, ReturnBackActivity.class);
                                        intent.putExtra("orderId", "" + data.get(position).getCustodyOrderId());
                                        intent.putExtra("orderNumber", data.get(position).getOrderNumber());
                                        mSwipeBackHelper.forward(intent);
                                    }
                                } else if ("3".equals(data.get(position).getReturnSituation())) {
                                    Intent intent3 = new Intent(this, TransportActivity.class);
                                    // The int id and "3" are joined as text, so id 45 sends "453".
                                    intent3.putExtra("order_id", data.get(position).getCustodyOrderId() + "3");
                                    List<OrderListBean.LogisticsListBean> list2 = data.get(position).getLogisticsList();
                                    for (int i = 0; i < list2.size(); i++) {
                                        if (list2.get(i).getBelongTo().equals("3")) {
                                            intent3.putExtra("express_name", data.get(position).getLogisticsList().get(i).getCampanyName());
                                            intent3.putExtra("shipperCode", data.get(position).getLogisticsList().get(i).getCampanyCode());
                                            intent3.putExtra("logisticCode", data.get(position).getLogisticsList().get(i).getWaybill());
                                        }

                                    }
                                    mSwipeBackHelper.forward(intent3);
                                }
                            } else {
                                updateStatus("" + data.get(position).getCustodyOrderId(), "50103");
                            }

                            break;
                        case 50111:
                            showCancelDialog(data.get(position).getCustodyOrderId());
                            break;
                    }
                    break;
                case R.id.tv_right:
                    //right
                    switch (orderStatus) {
                        case 50107:
                            // Status 50107 opens the send-back screen, passing afterSaleWay as
                            // belongTo.
                            Intent intent = new Intent(this, RefundSendActivity.class);
                            intent.putExtra("orderId", "" + data.get(position).getCustodyOrderId());
                            intent.putExtra("orderNumber", data.get(position).getOrderNumber());
                            intent.putExtra("belongTo", data.get(position).getAfterSaleWay());
                            mSwipeBackHelper.forward(intent);
                            break;
                        case 50109:
                            // Moves the order to 50110 on the server; updateSuccess then reloads
                            // the list.
                            updateStatus("" + data.get(position).getCustodyOrderId(), "50110");
                            break;
                        case 50111:
                            Intent intent2 = new Intent(this, RefundActivity.class);
                            intent2.putExtra("orderId", "" + data.get(position).getCustodyOrderId());
                            intent2.putExtra("orderNumber", data.get(position).getOrderNumber());
                            intent2.putExtra("price", "" + data.get(position).getActualPay());
                            intent2.putExtra("type", data.get(position).getAfterSaleWay());
                            // Reopens the refund form in edit mode with the existing apply id, the
                            // paid amount and the after-sale way.
                            intent2.putExtra("isChange", 1);
                            intent2.putExtra("applyId", data.get(position).getApplyAfterSale().getApplyId());
                            // Products are passed only when afterSaleWay is non-zero; product id 2
                            // goes as "device" and 3 as "material", and a later product with the
                            // same id replaces the earlier one.
                            if (data.get(position).getAfterSaleWay() != 0) {
                                List<OrderProductBean> products = data.get(position).getProductOrderGoods();
                                if (products != null) {
                                    for (int i = 0; i < products.size(); i++) {
                                        if (products.get(i).getProductId() == 2) {
                                            intent2.putExtra("device", products.get(i));
                                        }
                                        if (products.get(i).getProductId() == 3) {
                                            intent2.putExtra("material", products.get(i));
                                        }
                                    }
                                }
                            }
                            mSwipeBackHelper.forward(intent2);
                            break;
                    }
                    break;
            }
        });
    }

    private void updateStatus(String custodyOrderId, String orderStatus) {
        // A local map, separate from the list query, so posting a status change leaves the paging
        // parameters untouched.
        Map<String, String> map = new HashMap<>();
        map.put("userId", UserInfoUtils.getUid(mActivity));
        map.put("token", UserInfoUtils.getToken(mActivity));
        map.put("custodyOrderId", custodyOrderId);
        map.put("orderStatus", orderStatus);
        // The reason is sent empty.
        map.put("drowReason", "");
        mPresenter.updateStatus(map);
    }

    private void showCancelDialog(int custodyOrderId) {
        DialogNormal dialog = DialogUtil.buildDialogNormal(mActivity, "温馨提示", "确定要取消退款申请吗?");
        // The cancel request goes out only on confirmation; cancelSuccess reloads the list
        // afterwards.
        dialog.setSureListener(v -> {
            mPresenter.cancel(UserInfoUtils.getUid(mActivity), UserInfoUtils.getToken(mActivity), String.valueOf(custodyOrderId));
            dialog.dismiss();
        });
        dialog.show();
    }

    private void initRefresh() {
        pullToRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-down starts over from page 1 with a new map and list.
                isRefresh = true;
                loadData();
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                isRefresh = true;
                // Pull-up asks for the next page with the same filters; page itself moves only
                // when the answer arrives, so a failed load leaves it unchanged and the next pull
                // retries the same page.
                map.put("page", "" + (page + 1));
                mPresenter.getOrderList(map);
            }
        });
    }

    private void loadData() {
        // Replacing map, data and page here resets paging, so every reload starts from page 1.
        map = new HashMap<>();
        data = new ArrayList<>();
        page = 1;
        map.put("userId", UserInfoUtils.getUid(mActivity));
        // Status, dates and the search field go empty, afterSale goes as "1", and pages hold 10
        // rows.
        map.put("orderStatus", "");
        map.put("pageSize", "" + 10);
        map.put("page", "" + page);
        map.put("fromDate", "");
        map.put("toDate", "");
        map.put("commonField", "");
        map.put("afterSale", "1");
        map.put("token", UserInfoUtils.getToken(mActivity));
        mPresenter.getOrderList(map);
    }

    /**
     * Bound to the title back button; leaves through the swipe-back helper.
     */
    public void onClick() {
        mSwipeBackHelper.backward();
    }


    @Override
    public void setOrderList(List<OrderListBean> list, int total) {
        // Takes the page number of the request being answered from map; after load-more put "2",
        // page becomes 2.
        page = Integer.parseInt(map.get("page"));
        // A total of 0 shows the empty text instead of the list.
        if (total == 0) {
            mLoadingLayout.showEmpty();
        } else {
            mLoadingLayout.showContent();
            // Appends rather than replaces; page 1 starts the list over, so two reloads in flight
            // do not repeat rows.
            if (page == 1) {
                data.clear();
            }
            data.addAll(list);
            mAdapter.setData(data);
            //上拉加载更多
            if (data.size() < total) {
                pullToRefresh.setMode(PtrFrameLayout.Mode.BOTH);
            } else {
                pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
            }
        }
    }

    @Override
    public void updateSuccess() {
        ToastUtil.success("操作成功");
        loadData();
    }

    @Override
    public void cancelSuccess() {
        ToastUtil.success("取消成功");
        loadData();
    }

    @Override
    public void dismissUILoading() {
        super.dismissUILoading();
        // Ends the refresh or load-more spinner whenever the presenter finishes a request.
        pullToRefresh.refreshComplete();
    }

    @Override
    public void onEvent(MsgEvent event) {
        super.onEvent(event);
        // Any other event gets only the base handling.
        if (event.getRequest().equals("refund_refresh")) {
            loadData();
        }
    }
}
