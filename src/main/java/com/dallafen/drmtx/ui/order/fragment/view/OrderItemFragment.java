/*
 * Shows one tab of a paged order list, filtered by the status code passed in as mType, and turns
 * each row's two buttons into status-dependent actions. loadData builds a fresh request map and
 * list, and the presenter answers through setOrderList. The page number is read back from that
 * same map, so a load-more only works after loadData has created it. Taps store the row index in
 * clickPosition and a payment variant in payType. Later callbacks read these fields:
 * checkAgreementSuccess, onActivityResult (request 102), checkSuccess, and then paySuccess or
 * payCancel from ZFBPayUtils.
 */
package com.dallafen.drmtx.ui.order.fragment.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import cn.bingoogolapple.baseadapter.BGADivider;
import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.dl.common.bean.MsgEvent;
import com.dl.common.utils.DialogUtil;
import com.dl.common.utils.ToastUtil;
import com.dl.common.widget.LoadingLayout;
import com.dl.common.widget.dialog.DialogNormal;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpFragment;
import com.dallafen.drmtx.listener.OrderListener;
import com.dallafen.drmtx.ui.order.adapter.OrderListAdapter;
import com.dallafen.drmtx.ui.order.bean.OrderListBean;
import com.dallafen.drmtx.ui.order.bean.OrderProductBean;
import com.dallafen.drmtx.ui.order.bean.OrderSignBean;
import com.dallafen.drmtx.ui.order.detail.view.OrderDetailActivity;
import com.dallafen.drmtx.ui.order.fragment.contract.IOrderItemContract;
import com.dallafen.drmtx.ui.order.fragment.presenter.OrderItemPresenter;
import com.dallafen.drmtx.ui.order.list.view.OrderListActivity;
import com.dallafen.drmtx.ui.order.refund.view.RefundActivity;
import com.dallafen.drmtx.ui.order.returnback.view.ReturnBackActivity;
import com.dallafen.drmtx.ui.order.transport.view.TransportActivity;
import com.dallafen.drmtx.ui.product.card.view.CardActivity;
import com.dallafen.drmtx.ui.user.agreement.view.AgreementActivity;
import com.dallafen.drmtx.utils.UserInfoUtils;
import com.dallafen.drmtx.util.ZFBPayUtils;
import com.dallafen.drmtx.widget.RentDialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderItemFragment extends BaseMvpFragment<IOrderItemContract.View, IOrderItemContract.Presenter> implements IOrderItemContract.View, ZFBPayUtils.PayCallback {

    @BindView(R.id.data_list)
    RecyclerView orderList;
    @BindView(R.id.pull_to_refresh)
    PtrClassicFrameLayout pullToRefresh;
    private OrderListAdapter orderAdapter;
    private List<OrderListBean> data;
    /**
     * Parameters of the most recent list request, shared by loadData and load-more; setOrderList
     * reads its "page" entry to learn which page just arrived.
     */
    private Map<String, String> map;
    /**
     * Last page that setOrderList received; it starts at 1 and is reset to 1 by loadData.
     */
    private int page = 1;
    private ZFBPayUtils zfbPayUtils;
    /**
     * Index into data of the last row whose button was tapped, used by the asynchronous agreement
     * and payment callbacks; paySuccess resets it to -1.
     */
    private int clickPosition = -1;
    private OrderListener orderListener;
    /**
     * Payment variant picked when the pay button is tapped (0, 1 or 2); paySuccess switches on it
     * to decide what to show next.
     */
    private int payType;
    /**
     * Status filter for this tab, sent to the server as "orderStatus".
     */
    private String mType;

    public static OrderItemFragment newInstance(String position_type) {
        Bundle args = new Bundle();
        // Stored under "mType" so that managerArguments can read it back when the fragment is
        // recreated.
        args.putString("mType", position_type);
        OrderItemFragment fragment = new OrderItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.order_fragment;
    }

    @Override
    public void initView() {
        // The loading layout wraps the refresh container so loading, empty and error states can
        // replace it; retry reloads from page one.
        mLoadingLayout = LoadingLayout.wrap(pullToRefresh);
        mLoadingLayout.setRetryListener(v -> {
            loadData();
        });
        mLoadingLayout.setEmptyImage(R.mipmap.empty_order);
        mLoadingLayout.setEmptyText("您还没有订单哦");
        zfbPayUtils = new ZFBPayUtils(mActivity ,this);
        // The host activity must implement OrderListener, or this cast throws ClassCastException.
        orderListener = (OrderListener) getActivity();
        initList();
        initRefresh();
    }

    @Override
    protected void managerArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getString("mType");
        }
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Every time the tab becomes visible it reloads from page one, discarding any extra pages
        // loaded before.
        if (isVisible)
            loadData();
    }

    @Override
    public IOrderItemContract.Presenter createPresenter() {
        return new OrderItemPresenter();
    }

    private void initList() {
        orderAdapter = new OrderListAdapter(orderList);
        orderList.setAdapter(orderAdapter);
        orderList.setNestedScrollingEnabled(false);
        orderList.addItemDecoration(BGADivider.newShapeDivider()
                .setSizeDp(10)
                .setColor(color(R.color.dividerCommon), true));

        orderAdapter.setOnRVItemClickListener((parent, itemView, position) -> {
            // loadData swaps in a new empty list before the adapter receives new rows, so an
            // adapter position can exceed data's size; the check ignores such taps.
            if (data.size() > position) {
                int orderId = data.get(position).getCustodyOrderId();
                startActivity(OrderDetailActivity.class, "order_id", "" + orderId);
            }
        });

        orderAdapter.setOnItemChildClickListener((parent, childView, position) -> {
            if (data.size() > position) {
                // Recorded before any branch so that the agreement and payment callbacks can find
                // this order again.
                clickPosition = position;
                int order_state = data.get(position).getOrderStatus();
                String orderId = "" + data.get(position).getCustodyOrderId();
                // The meaning of the left (tv_left) and right (tv_right) buttons depends on the
                // order's status code; statuses not listed here do nothing.
                switch (childView.getId()) {
                    case R.id.tv_left:
                        switch (order_state) {
                            // For 50100, the left button asks for confirmation and then sets the
                            // status to 50103.
                            case 50100:
                                DialogNormal dialogDelete = DialogUtil.buildDialogNormal(mActivity, "温馨提示", "确定要删除订单吗?");
                                dialogDelete.setSureListener(v -> {
                                    updateStatus(orderId, "50103");
                                    dialogDelete.dismiss();
                                });
                                dialogDelete.show();
                                break;
                            // For 50101, the left button asks for confirmation and then sets the
                            // status to 50100.
                            case 50101:
                                DialogNormal dialogCancel = DialogUtil.buildDialogNormal(mActivity, "温馨提示", "确定要取消订单吗?");
                                dialogCancel.setSureListener(v -> {
                                    updateStatus(orderId, "50100");
                                    dialogCancel.dismiss();
                                });
                                dialogCancel.show();
                                break;
                            case 50102:
                                // After confirmation this opens RefundActivity with type 0 and the
                                // actual amount paid.
                                DialogNormal dialogExchange = DialogUtil.buildDialogNormal(mActivity, "温馨提示", "真的要申请退款么，再等等我们马上就要发货了哟~");
                                dialogExchange.setSureListener(v -> {
                                    startActivity(new Intent(mContext, RefundActivity.class)
                                            .putExtra("orderId", "" + data.get(position).getCustodyOrderId())
                                            .putExtra("orderNumber", data.get(position).getOrderNumber())
                                            .putExtra("price", "" + data.get(position).getActualPay())
                                            .putExtra("type" , 0));
                                    dialogExchange.dismiss();
                                });
                                dialogExchange.show();
                                break;
                            case 50104:
                                // Opens shipment tracking from the order's own carrier name,
                                // carrier code and waybill.
                                startActivity(new Intent(mContext, TransportActivity.class)
                                        .putExtra("express_name" , data.get(position).getCampanyName())
                                        .putExtra("shipperCode" ,data.get(position).getCampanyCode())
                                        .putExtra("logisticCode" , data.get(position).getWaybill()));
                                BGASwipeBackHelper.executeForwardAnim(mActivity);
                                break;
                            case 50105:
                                //如果是租赁
                                if (data.get(position).getPurchasePattern() == 2) {
                                    // A returnSituation of "2" opens the return screen, "3" shows
                                    // tracking for the return shipment, and "4" sets the status to
                                    // 50103; any other value does nothing.
                                    String returnSituation = data.get(position).getReturnSituation();
                                    if ("2".equals(returnSituation)) {
                                        startActivity(new Intent(mContext, ReturnBackActivity.class)
                                                .putExtra("orderId", "" + data.get(position).getCustodyOrderId())
                                                .putExtra("orderNumber", data.get(position).getOrderNumber()));
                                    } else if ("3".equals(returnSituation)) {
                                        // open the logistics entries that belong to the return shipment
                                        List<OrderListBean.LogisticsListBean> logisticsList = data.get(position).getLogisticsList();
                                        // Each logistics entry whose belongTo is "3" starts its
                                        // own TransportActivity, so two matching entries open two
                                        // tracking screens.
                                        for (int i = 0; i < logisticsList.size(); i++) {
                                            if (logisticsList.get(i).getBelongTo().equals("3")) {
                                                startActivity(new Intent(mContext, TransportActivity.class)
                                                        .putExtra("express_name" , logisticsList.get(i).getCampanyName())
                                                        .putExtra("shipperCode" , logisticsList.get(i).getCampanyCode())
                                                        .putExtra("logisticCode" , logisticsList.get(i).getWaybill()));
                                                BGASwipeBackHelper.executeForwardAnim(mActivity);
                                            }
                                        }
                                    } else if ("4".equals(returnSituation)) {
                                        updateStatus(orderId, "50103");
                                    }
                                } else {
                                    // Non-rental orders open RefundActivity with type 1 and the
                                    // actual amount paid.
                                    Intent refundIntent = new Intent(mContext, RefundActivity.class);
                                    refundIntent.putExtra("orderId", "" + data.get(position).getCustodyOrderId());
                                    refundIntent.putExtra("orderNumber", data.get(position).getOrderNumber());
                                    refundIntent.putExtra("price", "" + data.get(position).getActualPay());
                                    refundIntent.putExtra("type" , 1);
                                    List<OrderProductBean> goods = data.get(position).getProductOrderGoods();
                                    if (goods != null) {
                                        // Goods with productId 2 go under "device" and productId 3
                                        // under "material"; a later good with the same id
                                        // overwrites an earlier one because the extra key is the
                                        // same.
                                        for (int i = 0; i < goods.size(); i++) {
                                            if (goods.get(i).getProductId() == 2){
                                                refundIntent.putExtra("device" , goods.get(i));
                                            }
                                            if (goods.get(i).getProductId() == 3){
                                                refundIntent.putExtra("material" , goods.get(i));
                                            }
                                        }
                                    }
                                    startActivity(refundIntent);
                                }
                                break;
                        }
                        break;
                    case R.id.tv_right:
                        switch (order_state) {
                            // The pay button picks payType 2 for purchasePattern 2, and 1 for an
                            // order whose only good has productId 1 (an agreement check runs
                            // first). Any other order gets 0. For example, goods with productIds 1
                            // and 2 give size 2, so payType 0 and checkPay runs directly.
                            case 50101:
                                //如果是租赁
                                if (data.get(position).getPurchasePattern() == 2) {
                                    payType = 2;
                                    mPresenter.checkPay(UserInfoUtils.getToken(mActivity), UserInfoUtils.getUid(mActivity), orderId);
                                } else {
                                    //可分销卡的支付宝下单
                                    List<OrderProductBean> list = data.get(position).getProductOrderGoods();
                                    if (list != null && list.size() == 1 && list.get(0).getProductId() == 1) {
                                        payType = 1;
                                        mPresenter.checkAgreement(UserInfoUtils.getToken(mActivity), UserInfoUtils.getUid(mActivity), orderId);
                                    } else {
                                        payType = 0;
                                        mPresenter.checkPay(UserInfoUtils.getToken(mActivity), UserInfoUtils.getUid(mActivity), orderId);
                                    }
                                }
                                break;
                            case 50104:
                                // For 50104, the right button asks for confirmation and then sets
                                // the status to 50105.
                                DialogNormal dialog = DialogUtil.buildDialogNormal(mActivity, "温馨提示", "请先确认货品完好无损");
                                dialog.setSureListener(v -> {
                                    updateStatus(orderId, "50105");
                                    dialog.dismiss();
                                });
                                dialog.show();
                                break;
                            case 50105:
                                //判断是不是分销卡，分销卡直接跳转卡界面，实物申请购买走退款。
                                List<OrderProductBean> product = data.get(position).getProductOrderGoods();
                                // A single good with productId 1 opens the card screen. Anything
                                // else opens RefundActivity with type 2, priced from getOrderPrice
                                // rather than getActualPay.
                                if (product != null && product.size() == 1 && product.get(0).getProductId() == 1) {
                                    startActivity(new Intent(mContext, CardActivity.class));
                                } else {
                                    Intent intent = new Intent(mContext, RefundActivity.class);
                                    intent.putExtra("orderId", "" + data.get(position).getCustodyOrderId());
                                    intent.putExtra("orderNumber", "" + data.get(position).getOrderNumber());
                                    intent.putExtra("price", "" + data.get(position).getOrderPrice());
                                    intent.putExtra("type" , 2);
                                    if (product != null) {
                                        for (int i = 0; i < product.size(); i++) {
                                            if (product.get(i).getProductId() == 2){
                                                intent.putExtra("device" , product.get(i));
                                            }
                                            if (product.get(i).getProductId() == 3){
                                                intent.putExtra("material" , product.get(i));
                                            }
                                        }
                                    }
                                    startActivity(intent);
                                }
                                break;
                        }
                        break;
                }
            }
        });
    }

    /**
     * Builds a new local map, which hides the field, so the paging parameters of the list request
     * stay untouched; updateSuccess then reloads page one.
     */
    private void updateStatus(String orderId, String orderStatus) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", UserInfoUtils.getUid(mContext));
        map.put("token", UserInfoUtils.getToken(mContext));
        map.put("custodyOrderId", orderId);
        map.put("orderStatus", orderStatus);
        // The reason field is always sent empty from this screen.
        map.put("drowReason", "");
        mPresenter.updateStatus(map);
    }

    private void initRefresh() {
        pullToRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Load-more requests page + 1 by overwriting "page" in the shared map; the page
                // field itself only advances when setOrderList parses the value back.
                isRefresh = true;
                map.put("page", "" + (page + 1));
                mPresenter.getOrderList(map);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isRefresh = true;
                loadData();
            }
        });
    }

    /**
     * Resets paging to page one of 10 rows for this tab's status. Date range and search text are
     * left blank and afterSale is "0".
     */
    private void loadData() {
        map = new HashMap<>();
        // A new list is created here, and the adapter only receives it in setOrderList, so rows
        // already on screen stay visible until the response arrives.
        data = new ArrayList<>();
        page = 1;
        map.put("userId", UserInfoUtils.getUid(mContext));
        map.put("orderStatus", mType);
        map.put("pageSize", "10");
        map.put("page", "" + page);
        map.put("fromDate", "");
        map.put("toDate", "");
        map.put("commonField", "");
        map.put("afterSale", "0");
        map.put("token", UserInfoUtils.getToken(mContext));
        mPresenter.getOrderList(map);
    }

    @Override
    public void setOrderList(List<OrderListBean> mList, int total) {
        // The page comes from the request map, not from the response, so it is the page that was
        // asked for last.
        page = Integer.parseInt(map.get("page"));
        if (total == 0) {
            // An empty result only switches the layout; data and the adapter are left as they
            // were.
            mLoadingLayout.showEmpty();
        } else {
            mLoadingLayout.showContent();
            if (page == 1) {
                // A first-page result replaces the list, while later pages are appended.
                data.clear();
            }
            data.addAll(mList);
            orderAdapter.setData(data);
            // Load-more stays enabled while fewer rows are held than the server total. For
            // example, with a total of 25: page 1 gives 10 (BOTH), page 2 gives 20 (BOTH), and
            // page 3 gives 25, which switches to REFRESH and turns load-more off.
            if (data.size() < total) {
                pullToRefresh.setMode(PtrFrameLayout.Mode.BOTH);
            } else
                pullToRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        }
    }

    @Override
    public void updateSuccess() {
        ToastUtil.success("操作成功");
        // Reloads from page one so the changed order shows its new status.
        loadData();
    }

    @Override
    public void checkSuccess(String payInfo) {
        // Passes the server's payment string to ZFBPayUtils; the outcome comes back through
        // paySuccess or payCancel.
        zfbPayUtils.pay(payInfo);
    }

    @Override
    public void checkAgreementSuccess(OrderSignBean data) {
        // The parameter named data hides the list field, hence this.data. The order id comes from
        // the row tapped earlier via clickPosition.
        String id = ""+ this.data.get(clickPosition).getCustodyOrderId();
        // With no signature record, the agreement screen opens with request code 102 and
        // onActivityResult continues the payment; otherwise payment is checked at once.
        if (data == null){
            ToastUtil.normal("支付前请先同意信息服务协议并签名");
            Intent intent = new Intent(mActivity, AgreementActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("orderId", id);
            startActivityForResult(intent, 102);
            BGASwipeBackHelper.executeForwardAnim(mActivity);
        } else {
            mPresenter.checkPay(UserInfoUtils.getToken(mActivity), UserInfoUtils.getUid(mActivity), id);
        }
    }

    @Override
    public void dismissUILoading() {
        super.dismissUILoading();
        // Ends the pull-to-refresh animation whenever the presenter finishes loading, for refresh
        // and load-more alike.
        pullToRefresh.refreshComplete();
    }

    @Override
    public void paySuccess() {
        ToastUtil.success("支付成功");
        // payType 0 asks the host to switch to index 2. payType 1 switches to index 0 and reloads
        // cards, which requires the host to be an OrderListActivity. payType 2 shows a RentDialog
        // and switches to index 2 only when it is closed.
        switch (payType) {
            case 0:
                orderListener.setCurrent(2);
                break;
            case 1:
                orderListener.setCurrent(0);
                ((OrderListActivity) getActivity()).loadCardList();
                break;
            case 2:
                final RentDialog dialog = new RentDialog(mActivity);
                dialog.show();
                dialog.setCancelListener(v -> {
                    dialog.dismiss();
                    orderListener.setCurrent(2);
                });
                break;
        }
        // Cleared so that a stale row index is not reused by a later callback.
        clickPosition = -1;
    }

    @Override
    public void payCancel() {
        ToastUtil.error("支付取消");
    }

    @Override
    public IOrderItemContract.View createView() {
        return this;
    }

    @Override
    public void onEvent(MsgEvent msg) {
        super.onEvent(msg);
        // Another screen can post "refund_refresh" to force this tab to reload from page one.
        if (msg.getRequest().equals("refund_refresh")) {
            loadData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the agreement screen opened by checkAgreementSuccess; payment continues only if
        // it returned isAgree true, for the same row stored in clickPosition.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            if (data.getBooleanExtra("isAgree", false)) {
                mPresenter.checkPay(UserInfoUtils.getToken(mActivity), UserInfoUtils.getUid(mActivity), ""+this.data.get(clickPosition).getCustodyOrderId());
            } else {
                ToastUtil.warn("支付前请先同意信息服务协议并签名");
            }
        }
    }


}
