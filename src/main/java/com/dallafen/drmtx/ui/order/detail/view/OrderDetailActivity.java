/*
 * Shows one order's details, fetched by the presenter for the order id in the launching intent,
 * and turns the order's status code into labels and up to two action buttons. The click handlers
 * re-derive the same status mapping to choose their action. init builds the views, lists and card
 * dialog before the first load, because setOrderDetail fills those adapters and may open that
 * dialog. Presenter callbacks drive each next step: status updates either reload or go back, and
 * payment checks hand a string to ZFBPayUtils, which reports through paySuccess or payCancel.
 * mOrderDetail, orderStatus, orderNumber and price are set on each load and read by the button
 * handlers.
 */
package com.dallafen.drmtx.ui.order.detail.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.baseadapter.BGADivider;
import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.dl.common.bean.MsgEvent;
import com.dl.common.manager.ClickManager;
import com.dl.common.utils.DataUtil;
import com.dl.common.utils.DialogUtil;
import com.dl.common.utils.DisplayUtil;
import com.dl.common.utils.ToastUtil;
import com.dl.common.widget.dialog.DialogNormal;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.ui.order.adapter.OrderCardAdapter;
import com.dallafen.drmtx.ui.order.adapter.OrderProductDetailAdapter;
import com.dallafen.drmtx.ui.order.bean.OrderDetailBean;
import com.dallafen.drmtx.ui.order.bean.OrderListBean;
import com.dallafen.drmtx.ui.order.bean.OrderProductBean;
import com.dallafen.drmtx.ui.order.bean.OrderSignBean;
import com.dallafen.drmtx.ui.order.detail.contract.IOrderDetailContract;
import com.dallafen.drmtx.ui.order.detail.presenter.OrderDetailPresenter;
import com.dallafen.drmtx.ui.order.refund.view.RefundActivity;
import com.dallafen.drmtx.ui.order.returnback.view.ReturnBackActivity;
import com.dallafen.drmtx.ui.order.transport.view.TransportActivity;
import com.dallafen.drmtx.ui.product.card.view.CardActivity;
import com.dallafen.drmtx.ui.product.consume.view.ConsumeActivity;
import com.dallafen.drmtx.ui.product.device.view.DeviceActivity;
import com.dallafen.drmtx.ui.user.agreement.view.AgreementActivity;
import com.dallafen.drmtx.utils.UserInfoUtils;
import com.dallafen.drmtx.util.ZFBPayUtils;
import com.dallafen.drmtx.widget.RentDialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Des: 订单详情
 */

public class OrderDetailActivity extends BaseMvpActivity<IOrderDetailContract.View, IOrderDetailContract.Presenter> implements IOrderDetailContract.View, ZFBPayUtils.PayCallback {

    /**
     * Intent extra holding the order id; initView reads it, and every presenter request in this
     * class sends it.
     */
    public static final String KEY_ORDER_ID = "order_id";
    /**
     * Boolean intent extra; when true, the card-id dialog is shown once after the first detail
     * load.
     */
    public static final String KEY_GUIDE = "guide";

    TextView titleName;
    View statusBarFix;
    TextView tvOrderNumber;
    TextView tvUserInfo;
    TextView tvAddress;
    TextView tvRemark;
    TextView tvOrderStatus;
    RecyclerView productList;
    RecyclerView cardList;

    TextView tvLeft;
    TextView tvRight;
    TextView tvFee;
    TextView tvOtherFee;
    TextView tvTotalMoney;
    TextView tvSubmitTime;
    TextView tvPayTime;
    TextView tvCompleteTime;
    PtrClassicFrameLayout pullToRefresh;

    /**
     * String form of the numeric status from the last loaded detail, compared against the status
     * literals in setOrderDetail and in both button handlers; it is null until the first load.
     */
    private String orderStatus;
    private String order_id;
    /**
     * Actual pay from the last load, formatted to two decimals; sent as the price extra to
     * RefundActivity for returns and exchanges.
     */
    private String price;
    /**
     * Order number from the last load; sent to the refund, exchange and return-back screens.
     */
    private String orderNumber;

    /**
     * Products of the current order; replaced by the bean's list on each load and indexed by the
     * product list click handler.
     */
    private List<OrderProductBean> productModels;
    private OrderProductDetailAdapter productDetailAdapter;
    private OrderCardAdapter cardAdapter;
    private ZFBPayUtils zfbPayUtils;
    /**
     * Last loaded detail bean; click handlers read purchase pattern, return situation, products,
     * logistics and refund values from it.
     */
    private OrderDetailBean mOrderDetail;

    LinearLayout llCard;
    RelativeLayout rlCard;
    RelativeLayout rlDevice;
    RelativeLayout rlConsume;
    /**
     * Set when the right button starts a payment and read in paySuccess: 2 for lease orders, 1 for
     * a direct order whose only product has id 1, 0 for other direct orders.
     */
    private int payType;
    TextView tvCardPrice;
    TextView tvDevicePrice;
    TextView tvConsumePrice;
    /**
     * Card ids split from the bean's cardId on ';'; both card adapters' copy handlers index into
     * this list.
     */
    private List<String> cardData;
    LinearLayout llLeft;
    LinearLayout llRight;
    /**
     * Set when a 50103 update is sent, so updateSuccess goes back instead of reloading.
     */
    private boolean isDelete = false;
    /**
     * Starts from KEY_GUIDE and is set again by paySuccess for payType 0 or 1; setOrderDetail
     * shows the dialog and clears the flag, so the dialog appears once per trigger.
     */
    private boolean isGuide = false;
    /**
     * Adapter for the card list inside the dialog; fed the same cardData as cardAdapter.
     */
    private OrderCardAdapter orderCardDialogAdapter;
    private RecyclerView rvCardListDialog;
    private AlertDialog dialog;

    @Override
    public void init(Bundle savedInstanceState) {
        isGuide = getIntent().getBooleanExtra(KEY_GUIDE, false);
        initView();
        initList();
        loadData();
        listener();
    }

    private void initView() {
        titleName.setText("订单详情");
        // Sizes the status-bar placeholder to the status bar height at full width (-1 is
        // MATCH_PARENT).
        statusBarFix.setLayoutParams(new android.widget.LinearLayout.LayoutParams(-1, DisplayUtil.getStatusBarHeight(mActivity)));
        order_id = getIntent().getStringExtra(KEY_ORDER_ID);
        // This activity is the PayCallback, so payment results return through paySuccess and
        // payCancel.
        zfbPayUtils = new ZFBPayUtils(mActivity, this);
        cardData = new ArrayList<>();
        productModels = new ArrayList<>();

        //初始化弹出的dialog
        initDialog();
    }

    /**
     * Builds the dialog that lists the order's card ids; confirming opens CardActivity with isShow
     * true through forwardAndFinish, and cancelling only dismisses it.
     */
    private void initDialog() {
        View view = View.inflate(this, R.layout.order_detail_dialog, null);
        dialog = new AlertDialog.Builder(this).setView(view).create();
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        rvCardListDialog = view.findViewById(R.id.rv_card_list_dialog);
        // Not cancelable, so only the two buttons close it.
        dialog.setCancelable(false);
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        tvSure.setOnClickListener(v -> {
            dialog.dismiss();
            //跳转绑卡
            Intent intent = new Intent(mActivity, CardActivity.class);
            intent.putExtra("isShow", true);
            mSwipeBackHelper.forwardAndFinish(intent);
        });
    }

    private void initList() {
        // Clicks route by product id: 2 opens DeviceActivity, 1 opens CardActivity, and any other
        // id opens ConsumeActivity; the size check ignores positions past the current list.
        productDetailAdapter = new OrderProductDetailAdapter(productList);
        // 1dp divider in the common divider color with 15dp margins on both sides.
        productList.addItemDecoration(BGADivider.newShapeDivider().setColor(color(R.color.dividerCommon), true).setSizeDp(1).setBothMarginDp(15));
        productList.setAdapter(productDetailAdapter);
        productList.setNestedScrollingEnabled(false);
        productDetailAdapter.setOnRVItemClickListener((group, view, position) -> {
            if (productModels.size() > position) {
                if (productModels.get(position).getProductId() == 2) {
                    mSwipeBackHelper.forward(DeviceActivity.class);
                } else if (productModels.get(position).getProductId() == 1) {
                    mSwipeBackHelper.forward(CardActivity.class);
                } else {
                    mSwipeBackHelper.forward(ConsumeActivity.class);
                }
            }
        });

        cardAdapter = new OrderCardAdapter(cardList);
        cardList.setNestedScrollingEnabled(false);
        cardList.setAdapter(cardAdapter);
        // Only the copy button is handled; it puts that row's card id from cardData on the
        // clipboard.
        cardAdapter.setOnItemChildClickListener((parent, itemView, position) -> {
            if (cardData.size() > position) {
                switch (itemView.getId()) {
                    case R.id.tv_copy:
                        DataUtil.copyToClipboard(mActivity, cardData.get(position));
                        break;
                }
            }
        });

        // Same copy handling for the dialog's list; rvCardListDialog is set only because
        // initDialog ran earlier in initView.
        orderCardDialogAdapter = new OrderCardAdapter(rvCardListDialog);
        rvCardListDialog.setAdapter(orderCardDialogAdapter);
        orderCardDialogAdapter.setOnItemChildClickListener((parent, itemView, position) -> {
            if (cardData.size() > position) {
                switch (itemView.getId()) {
                    case R.id.tv_copy:
                        DataUtil.copyToClipboard(mActivity, cardData.get(position));
                        break;
                }
            }
        });
    }

    /**
     * Requests the detail with the stored token, uid and order id, and the result arrives in
     * setOrderDetail. It is called at start, on retry, on pull-to-refresh, after status updates,
     * after payment and on refund_refresh events.
     */
    private void loadData() {
        mPresenter.getOrderDetail(UserInfoUtils.getToken(mActivity), UserInfoUtils.getUid(mActivity), order_id);
    }

    @Override
    public IOrderDetailContract.Presenter createPresenter() {
        return new OrderDetailPresenter();
    }

    @Override
    public IOrderDetailContract.View createView() {
        return this;
    }

    @Override
    public int getContentViewId() {
        return R.layout.order_detail_activity;
    }

    /**
     * Sends a status change for this order. 50103 is the code both delete actions send, so it
     * marks isDelete for updateSuccess. The reason field is sent empty.
     */
    private void updateStatus(String orderID, String status) {
        if (status.equals("50103")) {
            isDelete = true;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", UserInfoUtils.getUid(mActivity));
        map.put("token", UserInfoUtils.getToken(mActivity));
        map.put("custodyOrderId", orderID);
        map.put("orderStatus", status);
        map.put("drowReason", "");
        mPresenter.updateStatus(map);
    }

    private void listener() {
        // Retry on the loading layout repeats the same detail request.
        mLoadingLayout.setRetryListener(v -> loadData());
        MaterialHeader header = new MaterialHeader(mActivity);
        header.setColorSchemeColors(new int[]{color(R.color.appMainColor)});
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        // Header padding is 15dp at the top and 10dp at the bottom.
        header.setPadding(0, DisplayUtil.dp2px(mActivity, 15), 0, DisplayUtil.dp2px(mActivity, 10));
        header.setPtrFrameLayout(pullToRefresh);
        pullToRefresh.setHeaderView(header);
        pullToRefresh.addPtrUIHandler(header);
        // Pins the content so it stays in place while the header shows.
        pullToRefresh.setPinContent(true);
        pullToRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Marks the load as a pull refresh before requesting it; dismissUILoading calls
                // refreshComplete to end the header.
                isRefresh = true;
                loadData();
            }
        });

        // Left button: the status is mapped to the same ids setOrderDetail uses for its labels, so
        // each id runs the action its label names. These are 0 cancel, 1 refund, 2 logistics, 3 a
        // choice by purchase pattern and return situation, and 4 delete. A status not listed keeps
        // id -1 and does nothing.
        ClickManager.getInstance().singleClick(tvLeft, () -> {
            int id = -1;
            switch (orderStatus) {
                case "50101":
                    id = 0;
                    break;
                case "50100":
                    id = 4;
                    break;
                case "50102":
                    id = 1;
                    break;
                case "50104":
                    id = 2;
                    break;
                case "50105":
                    id = 3;
                    break;
            }
            switch (id) {
                case 0:
                    //取消订单
                    DialogNormal buildDialogNormal = DialogUtil.buildDialogNormal(mActivity, "温馨提示", "确定要取消订单吗?");
                    buildDialogNormal.setSureListener(v -> {
                        // 50100 is the code setOrderDetail labels as cancelled.
                        updateStatus(order_id, "50100");
                        buildDialogNormal.dismiss();
                    });
                    buildDialogNormal.show();
                    break;
                case 1:
                    //退款
                    DialogNormal dialog = DialogUtil.buildDialogNormal(mActivity, "温馨提示", "真的要申请退款么，再等等我们马上就要发货了哟~");
                    dialog.setSureListener(v -> {
                        // Refund takes its values straight from mOrderDetail with type 0; return
                        // uses type 1 and exchange type 2 below.
                        startActivity(new Intent(mActivity, RefundActivity.class)
                                .putExtra("orderId", "" + mOrderDetail.getCustodyOrderId())
                                .putExtra("orderNumber", mOrderDetail.getOrderNumber())
                                .putExtra("price", "" + mOrderDetail.getActualPay())
                                .putExtra("type", 0));
                        dialog.dismiss();
                    });
                    dialog.show();
                    break;
                case 2:
                    //查看物流
                    startActivity(new Intent(mActivity, TransportActivity.class)
                            .putExtra("express_name", mOrderDetail.getCampanyName())
                            .putExtra("shipperCode", mOrderDetail.getCampanyCode())
                            .putExtra("logisticCode", mOrderDetail.getWaybill()));
                    // Plays the forward transition because startActivity is called directly rather
                    // than through mSwipeBackHelper.
                    BGASwipeBackHelper.executeForwardAnim(mActivity);
                    break;
                case 3:
                    // Lease orders (pattern 2) branch on return situation, matching the labels
                    // setOrderDetail set: 2 exchange, 3 logistics, 4 delete.
                    if (mOrderDetail.getPurchasePattern() == 2) {
                        if ("2".equals(mOrderDetail.getReturnSituation())) {
                            //换货
                            Intent intent = new Intent(mActivity, RefundActivity.class);
                            intent.putExtra("orderId", order_id);
                            intent.putExtra("orderNumber", orderNumber);
                            intent.putExtra("price", price);
                            intent.putExtra("type", 2);
                            // Attaches the product with id 2 as device and the one with id 3 as
                            // material; if several share an id, the later one replaces the earlier
                            // extra.
                            List<OrderProductBean> orderProductList = mOrderDetail.getProductOrderGoods();
                            if (orderProductList != null) {
                                for (int i = 0; i < orderProductList.size(); i++) {
                                    if (orderProductList.get(i).getProductId() == 2) {
                                        intent.putExtra("device", orderProductList.get(i));
                                    }
                                    if (orderProductList.get(i).getProductId() == 3) {
                                        intent.putExtra("material", orderProductList.get(i));
                                    }
                                }
                            }
                            startActivity(intent);
                        } else if ("3".equals(mOrderDetail.getReturnSituation())) {
                            //查看物流
                            List<OrderListBean.LogisticsListBean> logisticsList = mOrderDetail.getLogisticsList();
                            // Opens tracking for each logistics entry whose belongTo is "3";
                            // several matches start several activities, and none starts nothing.
                            for (int i = 0; i < logisticsList.size(); i++) {
                                if (logisticsList.get(i).getBelongTo().equals("3")) {
                                    startActivity(new Intent(mActivity, TransportActivity.class)
                                            .putExtra("express_name", mOrderDetail.getLogisticsList().get(i).getCampanyName())
                                            .putExtra("shipperCode", mOrderDetail.getLogisticsList().get(i).getCampanyCode())
                                            .putExtra("logisticCode", mOrderDetail.getLogisticsList().get(i).getWaybill()));
                                    BGASwipeBackHelper.executeForwardAnim(mActivity);
                                }
                            }
                        } else if ("4".equals(mOrderDetail.getReturnSituation())) {
                            //删除订单
                            updateStatus(order_id, "50103");
                        }
                    } else {
                        //退货
                        Intent intent = new Intent(mActivity, RefundActivity.class);
                        // Direct orders get a return request, type 1, with the same device and
                        // material extras as the exchange above.
                        intent.putExtra("orderId", order_id);
                        intent.putExtra("orderNumber", orderNumber);
                        intent.putExtra("price", price);
                        intent.putExtra("type", 1);
                        List<OrderProductBean> orderProductList = mOrderDetail.getProductOrderGoods();
                        if (orderProductList != null) {
                            for (int i = 0; i < orderProductList.size(); i++) {
                                if (orderProductList.get(i).getProductId() == 2) {
                                    intent.putExtra("device", orderProductList.get(i));
                                }
                                if (orderProductList.get(i).getProductId() == 3) {
                                    intent.putExtra("material", orderProductList.get(i));
                                }
                            }
                        }
                        startActivity(intent);
                    }
                    break;
                case 4:
                    // Cancelled orders (50100) are deleted only after the user confirms.
                    DialogNormal dialog1 = DialogUtil.buildDialogNormal(mActivity, "温馨提示", "确定要删除订单吗?");
                    dialog1.setSureListener(v -> {
                        updateStatus(order_id, "50103");
                        dialog1.dismiss();
                    });
                    dialog1.show();
                    break;
            }
        });

        // Right button handles only awaiting payment (id 0), shipped (id 1) and completed (id 2);
        // any other status leaves id -1 and does nothing.
        ClickManager.getInstance().singleClick(tvRight, () -> {
            int id = -1;
            switch (orderStatus) {
                case "50101":
                    id = 0;
                    break;
                case "50104":
                    id = 1;
                    break;
                case "50105":
                    id = 2;
                    break;
            }

            switch (id) {
                case 0:
                    // Lease orders go straight to checkPay. A direct order whose only product has
                    // id 1 checks the agreement first, and other direct orders pay directly.
                    // payType records which path ran so paySuccess can react.
                    if (mOrderDetail.getPurchasePattern() == 2) {
                        //租赁
                        payType = 2;
                        // The string checkPay returns is passed to ZFBPayUtils in checkSuccess.
                        mPresenter.checkPay(UserInfoUtils.getToken(mActivity), UserInfoUtils.getUid(mActivity), order_id);
                    } else {
                        //直营
                        List<OrderProductBean> list = mOrderDetail.getProductOrderGoods();
                        // Example: one product with id 1 gives payType 1 and the agreement check;
                        // two products, or one product with id 2, gives payType 0 and checkPay.
                        if (list.size() == 1 && list.get(0).getProductId() == 1) {
                            payType = 1;
                            mPresenter.checkAgreement(UserInfoUtils.getToken(mActivity), UserInfoUtils.getUid(mActivity), order_id);
                        } else {
                            payType = 0;
                            mPresenter.checkPay(UserInfoUtils.getToken(mActivity), UserInfoUtils.getUid(mActivity), order_id);
                        }
                    }
                    break;
                case 1:
                    DialogNormal dialog1 = DialogUtil.buildDialogNormal(mActivity, "温馨提示", "请先确认货品完好无损");
                    dialog1.setSureListener(v -> {
                        // 50105 is the code setOrderDetail shows as completed.
                        updateStatus(order_id, "50105");
                        dialog1.dismiss();
                    });
                    dialog1.show();
                    break;
                case 2:
                    if (mOrderDetail.getPurchasePattern() == 2) {
                        // For lease orders only return situation 2, labelled return, opens
                        // ReturnBackActivity; other values do nothing here.
                        if ("2".equals(mOrderDetail.getReturnSituation())) {
                            //归还
                            startActivity(new Intent(mActivity, ReturnBackActivity.class)
                                    .putExtra("orderId", order_id)
                                    .putExtra("orderNumber", orderNumber));
                        }
                    } else {
                        List<OrderProductBean> productOrderGoods = mOrderDetail.getProductOrderGoods();
                        // Compares the id as a string; the effect matches the productId == 1 test
                        // used for payment, and this case is the one labelled buy again.
                        if (productOrderGoods.size() == 1 && "1".equals("" + productOrderGoods.get(0).getProductId())) {
                            //购物卡则跳转到绑卡界面
                            startActivity(new Intent(mActivity, CardActivity.class));
                        } else {
                            //直营
                            Intent intent = new Intent(this, RefundActivity.class);
                            // Direct exchange request, type 2, with device and material extras as
                            // in the left button's exchange.
                            intent.putExtra("orderId", order_id);
                            intent.putExtra("orderNumber", orderNumber);
                            intent.putExtra("price", price);
                            intent.putExtra("type", 2);
                            if (productOrderGoods != null) {
                                for (int i = 0; i < productOrderGoods.size(); i++) {
                                    if (productOrderGoods.get(i).getProductId() == 2) {
                                        intent.putExtra("device", productOrderGoods.get(i));
                                    }
                                    if (productOrderGoods.get(i).getProductId() == 3) {
                                        intent.putExtra("material", productOrderGoods.get(i));
                                    }
                                }
                            }
                            startActivity(intent);
                        }
                    }
                    break;
            }
        });
    }

    public void onViewClicked() {
        // Goes back with the swipe-back helper's transition.
        mSwipeBackHelper.backward();
    }

    @Override
    public void setOrderDetail(OrderDetailBean bean) {
        // Stores the bean first, since the click handlers and the lease branch below read
        // mOrderDetail.
        mOrderDetail = bean;
        orderNumber = bean.getOrderNumber();
        tvOrderNumber.setText("订单编号:  " + orderNumber);
        // With a user name, shows the name and masked mobile plus the address; without one, shows
        // online delivery and hides the address.
        if (!TextUtils.isEmpty(bean.getUserName())) {
            tvUserInfo.setText(bean.getUserName() + "   " + DataUtil.hideMobilePhone4(bean.getUserMobile()));
            tvAddress.setText(bean.getUserAdd());
            tvAddress.setVisibility(View.VISIBLE);
        } else {
            tvUserInfo.setText("线上收货");
            tvAddress.setVisibility(View.GONE);
        }
        // An empty note leaves the remark text from the previous load in place.
        if (!TextUtils.isEmpty(bean.getNote()))
            tvRemark.setText(bean.getNote());
        // The numeric status becomes a string so the switches here and in the click handlers can
        // compare it with the code literals.
        orderStatus = bean.getOrderStatus() + "";
        price = DataUtil.format2Decimals(bean.getActualPay() + "");
        tvTotalMoney.setText(DataUtil.format2Decimals(bean.getActualPay() + ""));
        tvSubmitTime.setText("提交订单：" + bean.getOrderTime());
        // Lease orders show the deposit in the fee line and relabel it; other orders show freight,
        // or 0.00 when freight is empty.
        if (bean.getPurchasePattern() == 2) {
            tvFee.setText(DataUtil.format2Decimals(bean.getDeposit()));
            tvOtherFee.setText("押金");
        } else {
            String freight = bean.getFreight();
            if (TextUtils.isEmpty(freight)) {
                tvFee.setText("0.00");
            } else {
                tvFee.setText(DataUtil.format2Decimals(freight + ""));
            }
        }
        productModels = bean.getProductOrderGoods();
        productDetailAdapter.setData(productModels);
        // Product ids decide which price rows appear: 2 is device (0.00 for lease), 3 is
        // consumables, and any other id counts as card and is summed. Example: card products at 50
        // and 30 give cardPrice 80.0 before formatting. Rows are only made visible here.
        double cardPrice = 0;
        for (int i = 0; i < productModels.size(); i++) {
            String priceStr = DataUtil.format2Decimals(productModels.get(i).getPrice() + "");
            if (productModels.get(i).getProductId() == 2) {
                rlDevice.setVisibility(View.VISIBLE);
                if (bean.getPurchasePattern() == 2) {
                    tvDevicePrice.setText("0.00");
                } else {
                    tvDevicePrice.setText(priceStr);
                }
            } else if (productModels.get(i).getProductId() == 3) {
                rlConsume.setVisibility(View.VISIBLE);
                tvConsumePrice.setText(priceStr);
            } else {
                rlCard.setVisibility(View.VISIBLE);
                cardPrice += productModels.get(i).getPrice();
            }
        }
        tvCardPrice.setText(DataUtil.format2Decimals(cardPrice + ""));

        // Card ids show only for shipped (50104) or completed (50105) orders with a non-empty
        // cardId; a new list is built on each load and given to both adapters.
        if (orderStatus.equals("50104") || orderStatus.equals("50105")) {
            cardData = new ArrayList<>();
            if (!TextUtils.isEmpty(bean.getCardId())) {
                llCard.setVisibility(View.VISIBLE);
                // Example: "A;B" yields two rows, A and B.
                String[] split = bean.getCardId().split(";");
                cardData.addAll(Arrays.asList(split));
                cardAdapter.setData(cardData);
                //传值到弹出的dialog
                orderCardDialogAdapter.setData(cardData);
            } else {
                llCard.setVisibility(View.GONE);
            }
        } else {
            llCard.setVisibility(View.GONE);
        }

        // Same status-to-id mapping as both button handlers; the three must be kept in step when a
        // status is added.
        int id = -1;
        switch (orderStatus) {
            case "50101":
                id = 0;
                break;
            case "50100":
                id = 4;
                break;
            case "50102":
                id = 1;
                break;
            case "50104":
                id = 2;
                break;
            case "50105":
                id = 3;
                break;
        }

        switch (id) {
            case 0:
                tvOrderStatus.setText("订单状态:  待付款");
                llLeft.setVisibility(View.VISIBLE);
                llRight.setVisibility(View.VISIBLE);
                tvLeft.setText("取消订单");
                tvRight.setText("立即支付");
                tvLeft.setTextColor(getResources().getColor(R.color.black33));
                tvRight.setTextColor(getResources().getColor(R.color.white));
                tvLeft.setBackgroundResource(R.mipmap.button_left_black);
                tvRight.setBackgroundResource(R.mipmap.button_right);
                // INVISIBLE rather than GONE keeps the space the time rows take in the layout.
                tvPayTime.setVisibility(View.INVISIBLE);
                tvCompleteTime.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tvOrderStatus.setText("订单状态:  待发货");
                tvPayTime.setText("付款时间：" + bean.getOrderPayTime());
                tvPayTime.setVisibility(View.VISIBLE);
                tvCompleteTime.setVisibility(View.INVISIBLE);
                llLeft.setVisibility(View.VISIBLE);
                llRight.setVisibility(View.GONE);
                tvLeft.setText("退款");
                tvLeft.setTextColor(getResources().getColor(R.color.black33));
                tvLeft.setBackgroundResource(R.mipmap.button_left_black);
                break;
            case 2:
                tvOrderStatus.setText("订单状态:  已发货");
                tvPayTime.setText("付款时间：" + bean.getOrderPayTime());
                tvPayTime.setVisibility(View.VISIBLE);
                tvCompleteTime.setVisibility(View.INVISIBLE);
                llLeft.setVisibility(View.VISIBLE);
                llRight.setVisibility(View.VISIBLE);
                tvLeft.setText("查看物流");
                tvRight.setText("确认收货");
                tvLeft.setTextColor(getResources().getColor(R.color.black33));
                tvRight.setTextColor(getResources().getColor(R.color.white));
                tvLeft.setBackgroundResource(R.mipmap.button_left_black);
                tvRight.setBackgroundResource(R.mipmap.button_right);
                break;
            case 3:
                tvOrderStatus.setText("订单状态:  已完成");
                tvPayTime.setVisibility(View.VISIBLE);
                tvCompleteTime.setVisibility(View.VISIBLE);
                tvPayTime.setText("付款时间：" + bean.getOrderPayTime());
                tvCompleteTime.setText("订单完成：" + bean.getOrderOkTime());
                // For lease orders the buttons depend on return situation; a value other than 2, 3
                // or 4 leaves both button rows as the previous load set them.
                if (bean.getPurchasePattern() == 2) {
                    if ("2".equals(mOrderDetail.getReturnSituation())) {
                        llLeft.setVisibility(View.VISIBLE);
                        llRight.setVisibility(View.VISIBLE);
                        tvLeft.setText("换货");
                        tvRight.setText("归还");
                        tvLeft.setTextColor(getResources().getColor(R.color.black33));
                        tvRight.setTextColor(getResources().getColor(R.color.black33));
                        tvLeft.setBackgroundResource(R.mipmap.button_left_black);
                        tvRight.setBackgroundResource(R.mipmap.button_left_black);
                    } else if ("3".equals(mOrderDetail.getReturnSituation())) {
                        llLeft.setVisibility(View.VISIBLE);
                        llRight.setVisibility(View.GONE);
                        tvLeft.setText("查看物流");
                        tvLeft.setTextColor(getResources().getColor(R.color.black33));
                        tvLeft.setBackgroundResource(R.mipmap.button_left_black);
                    } else if ("4".equals(mOrderDetail.getReturnSituation())) {
                        //删除订单
                        llLeft.setVisibility(View.VISIBLE);
                        llRight.setVisibility(View.GONE);
                        tvLeft.setText("删除");
                        tvLeft.setTextColor(getResources().getColor(R.color.black33));
                        tvLeft.setBackgroundResource(R.mipmap.button_left_black);
                    }
                } else {
                    // A direct order with a single product of id 1 gets only the buy-again button,
                    // which opens CardActivity; other direct orders get return and exchange.
                    if (productModels.size() == 1 && "1".equals("" + productModels.get(0).getProductId())) {
                        llRight.setVisibility(View.VISIBLE);
                        llLeft.setVisibility(View.GONE);
                        tvRight.setText("再次购买");
                        tvRight.setTextColor(getResources().getColor(R.color.white));
                        tvRight.setBackgroundResource(R.mipmap.button_right);
                    } else {
                        llLeft.setVisibility(View.VISIBLE);
                        llRight.setVisibility(View.VISIBLE);
                        tvLeft.setText("退货");
                        tvRight.setText("换货");
                        tvLeft.setTextColor(getResources().getColor(R.color.black33));
                        tvRight.setTextColor(getResources().getColor(R.color.black33));
                        tvLeft.setBackgroundResource(R.mipmap.button_left_black);
                        tvRight.setBackgroundResource(R.mipmap.button_left_black);
                    }
                }
                break;
            case 4:
                tvOrderStatus.setText("订单状态:  已取消");
                llLeft.setVisibility(View.VISIBLE);
                llRight.setVisibility(View.GONE);
                tvPayTime.setVisibility(View.INVISIBLE);
                tvCompleteTime.setVisibility(View.INVISIBLE);
                tvLeft.setText("删除");
                tvLeft.setTextColor(getResources().getColor(R.color.black33));
                tvLeft.setBackgroundResource(R.mipmap.button_left_black);
                break;
        }
        // Shows the card dialog once and clears the flag, so later refreshes do not reopen it.
        if (isGuide) {
            dialog.show();
            isGuide = false;
        }
    }

    @Override
    public void updateSuccess() {
        // Posts a sticky refund_refresh event, the same request onEvent answers with a reload.
        EventBus.getDefault().postSticky(new MsgEvent("refund_refresh"));
        ToastUtil.success("操作成功");
        // After a delete the screen goes back instead of reloading the order.
        if (isDelete) {
            mSwipeBackHelper.backward();
        } else {
            loadData();
        }
    }

    @Override
    public void checkSuccess(String s) {
        // s is the payment string from checkPay; the outcome arrives in paySuccess or payCancel.
        zfbPayUtils.pay(s);
    }

    @Override
    public void checkAgreementSuccess(OrderSignBean s) {
        // A null sign bean means no signed agreement, so AgreementActivity opens for request 102
        // and onActivityResult resumes payment.
        if (s == null) {
            ToastUtil.normal("支付前请先同意信息服务协议并签名");
            Intent intent = new Intent(mActivity, AgreementActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("orderId", order_id);
            mSwipeBackHelper.forward(intent, 102);
        } else {
            mPresenter.checkPay(UserInfoUtils.getToken(mActivity), UserInfoUtils.getUid(mActivity), order_id);
        }
    }

    @Override
    public void dismissUILoading() {
        super.dismissUILoading();
        // Also ends the pull-to-refresh header after each load.
        pullToRefresh.refreshComplete();
    }

    @Override
    public void paySuccess() {
        // Direct payments reload with isGuide set, so setOrderDetail opens the card dialog. Lease
        // payments show RentDialog and reload only when it is cancelled.
        if (payType == 0 || payType == 1) {
            isGuide = true;
            loadData();
        } else if (payType == 2) {
            RentDialog dialog = new RentDialog(mActivity);
            dialog.show();
            dialog.setCancelListener((v) -> {
                loadData();
                dialog.dismiss();
            });
        }
    }

    @Override
    public void payCancel() {
        ToastUtil.error("支付取消");
    }

    @Override
    public void onEvent(MsgEvent msg) {
        super.onEvent(msg);
        // Reloads on refund_refresh; other requests go only to the base handler.
        if (msg.getRequest().equals("refund_refresh")) {
            loadData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 102 with RESULT_OK is handled: isAgree true resumes checkPay, anything else
        // shows the same warning as checkAgreementSuccess.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            boolean agree = data.getBooleanExtra("isAgree", false);
            if (agree) {
                mPresenter.checkPay(UserInfoUtils.getToken(mActivity), UserInfoUtils.getUid(mActivity), order_id);
            } else {
                ToastUtil.warn("支付前请先同意信息服务协议并签名");
            }
        }
    }
}
