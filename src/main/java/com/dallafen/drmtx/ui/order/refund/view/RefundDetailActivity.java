/*
 * Shows one after-sale request (refund only, return and refund, or exchange) for a custody order
 * and offers the actions its current status allows. init reads the order id and the user's
 * credentials, then asks the presenter for the detail. The presenter answers through
 * setOrderDetail, which stores the model, fills the text fields and sets the label and visibility
 * of the left and right buttons according to orderStatus and afterSaleWay. The two button handlers
 * switch on the same orderStatus string and read mDetailModel, so they only work after a detail
 * has arrived. Status changes and cancellation come back through updateSuccess or cancelSuccess,
 * which post a "refund_refresh" event and close the screen.
 */
package com.dallafen.drmtx.ui.order.refund.view;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import cn.bingoogolapple.baseadapter.BGADivider;

import com.dl.common.bean.MsgEvent;
import com.dl.common.manager.ClickManager;
import com.dl.common.utils.DialogUtil;
import com.dl.common.utils.DisplayUtil;
import com.dl.common.utils.ToastUtil;
import com.dl.common.widget.LoadingLayout;
import com.dl.common.widget.dialog.DialogNormal;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.ui.order.adapter.OrderProductDetailAdapter;
import com.dallafen.drmtx.ui.order.bean.OrderDetailBean;
import com.dallafen.drmtx.ui.order.bean.OrderListBean;
import com.dallafen.drmtx.ui.order.bean.OrderProductBean;
import com.dallafen.drmtx.ui.order.refund.contract.IRefundDetailContract;
import com.dallafen.drmtx.ui.order.refund.presenter.RefundDetailPresenter;
import com.dallafen.drmtx.ui.order.returnback.view.ReturnBackActivity;
import com.dallafen.drmtx.ui.order.transport.view.TransportActivity;
import com.dallafen.drmtx.ui.product.card.view.CardActivity;
import com.dallafen.drmtx.ui.product.consume.view.ConsumeActivity;
import com.dallafen.drmtx.ui.product.device.view.DeviceActivity;
import com.dallafen.drmtx.utils.UserInfoUtils;
import com.dallafen.drmtx.widget.FriendsCircleImageLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as both the Android screen and the MVP view; createView hands this instance to the
 * presenter.
 */
public class RefundDetailActivity extends BaseMvpActivity<IRefundDetailContract.View, IRefundDetailContract.Presenter> implements IRefundDetailContract.View {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.status_bar_fix)
    View statusBarFix;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.pull_to_refresh)
    PtrClassicFrameLayout pullToRefresh;

    /**
     * Read once in initView and reused for every detail load.
     */
    private String token; // 用户token
    private String uid;
    /**
     * Taken from the "orderId" intent extra; used by loadData, updateStatus and cancel.
     */
    private String orderId; // 托管订单id
    /**
     * String form of the loaded detail's status code. It is null until the first setOrderDetail
     * call, and it selects both the rendered state and what each button click does.
     */
    private String orderStatus; // 托管订单状态

    /**
     * Built in initRecycler. setOrderDetail fills it only when the after-sale way is not "0".
     */
    private OrderProductDetailAdapter productDetailAdapter;

    /**
     * Returned goods from the last detail that had any. The item click handler checks its size
     * before indexing it.
     */
    private List<OrderProductBean> productModels; // 退货商品
    /**
     * After-sale way as a string. The labels set below map "0", "1" and "2" to refund only, return
     * and refund, and exchange.
     */
    private String afterSaleWayStr;
    /**
     * Latest loaded detail. The click handlers read logistics, ids and prices from it.
     */
    private OrderDetailBean mDetailModel;


    @Override
    public int getContentViewId() {
        return R.layout.order_activity_refund_detail;
    }

    /**
     * Order matters here. initView must set token, uid and orderId before loadData sends them.
     * initRecycler must create the adapter before setOrderDetail hands data to it.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initRecycler();
        listener();
        loadData();
    }

    private void initView() {
        titleName.setText("退款详情");
        // Sizes the spacer view to the status bar height so the title bar sits below the system
        // bar.
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight(mActivity)));
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        uid = UserInfoUtils.getUid(mActivity);
        token = UserInfoUtils.getToken(mActivity);
        // Wraps the pull-to-refresh view in a LoadingLayout whose retry action repeats the same
        // detail request.
        mLoadingLayout = LoadingLayout.wrap(pullToRefresh);
        mLoadingLayout.setRetryListener(v -> loadData());
    }

    /**
     * Sends the only detail request. Its result arrives in setOrderDetail. It is called on start,
     * on retry, on pull refresh and on a "refund_refresh" event.
     */
    private void loadData() {
        mPresenter.getOrderDetail(token, uid, orderId);
    }

    private void initRecycler() {
        productDetailAdapter = new OrderProductDetailAdapter(productList);
        // Draws a 1dp divider between product rows, inset 15dp on both sides.
        productList.addItemDecoration(BGADivider.newShapeDivider()
                .setColor(color(R.color.dividerCommon), true)
                .setSizeDp(1)
                .setBothMarginDp(15));
        productList.setAdapter(productDetailAdapter);
        productList.setNestedScrollingEnabled(false);
        // Tapping a product opens a detail page chosen by productId: 2 opens devices, 1 opens
        // cards, and any other value opens ConsumeActivity. For example, a row with productId 3
        // opens ConsumeActivity. The size check ignores taps on positions beyond the stored list.
        productDetailAdapter.setOnRVItemClickListener((group, view, position) -> {
            if (productModels.size() > position) {
                if (productModels.get(position).getProductId() == 2) {
                    // 跳转到设备详情页
                    mSwipeBackHelper.forward(DeviceActivity.class);
                } else if (productModels.get(position).getProductId() == 1) {
                    // 跳转到卡详情页
                    mSwipeBackHelper.forward(CardActivity.class);
                } else {
                    // 跳转到其他产品详情页
                    mSwipeBackHelper.forward(ConsumeActivity.class);
                }
            }
        });

    }

    private void listener() {
        // A pull gesture reloads the detail. dismissUILoading later ends the refresh animation.
        pullToRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isRefresh = true;
                loadData();
            }
        });


        // Left-button action, matching the labels set in setOrderDetail. 50106 and 50111 ask to
        // cancel. 50108 and 50109 open logistics. 50110 either returns the item or sends a status
        // update. Any other status does nothing.
        ClickManager.getInstance().singleClick(llLeft, new ClickManager.Callback() {
            @Override
            public void onCallback() {
                switch (orderStatus) {
                    case "50106":
                        showCancelDialog();
                        break;
                    case "50108":
                        Intent intent = new Intent(mActivity, TransportActivity.class);
                        // Empty string concatenation turns the numeric custody order id into the
                        // string TransportActivity receives.
                        intent.putExtra("order_id", mDetailModel.getCustodyOrderId() + "");
                        List<OrderListBean.LogisticsListBean> logisticsList = mDetailModel.getLogisticsList();
                        // Picks the shipment whose belongTo equals the after-sale way; for
                        // example, way 1 selects the entry with belongTo "1". The loop never
                        // breaks, so the last match wins. With no match, only order_id is passed.
                        for (int i = 0; i < logisticsList.size(); i++) {
                            if (logisticsList.get(i).getBelongTo().equals(mDetailModel.getAfterSaleWay() + "")) {
                                intent.putExtra("express_name", mDetailModel.getLogisticsList().get(i).getCampanyName());
                                intent.putExtra("shipperCode", mDetailModel.getLogisticsList().get(i).getCampanyCode());
                                intent.putExtra("logisticCode", mDetailModel.getLogisticsList().get(i).getWaybill());
                            }
                        }
                        mSwipeBackHelper.forward(intent);
                        break;
                    case "50109":
                        //物流信息
                        Intent intent2 = new Intent(mActivity, TransportActivity.class);
                        intent2.putExtra("order_id", "" + mDetailModel.getCustodyOrderId());
                        List<OrderListBean.LogisticsListBean> logisticsList2 = mDetailModel.getLogisticsList();
                        for (int i = 0; i < logisticsList2.size(); i++) {
                            // Here the shipment is chosen by the fixed belongTo "0" rather than by
                            // the after-sale way.
                            if (logisticsList2.get(i).getBelongTo().equals("0")) {
                                intent2.putExtra("express_name", mDetailModel.getLogisticsList().get(i).getCampanyName());
                                intent2.putExtra("shipperCode", mDetailModel.getLogisticsList().get(i).getCampanyCode());
                                intent2.putExtra("logisticCode", mDetailModel.getLogisticsList().get(i).getWaybill());
                            }
                        }
                        mSwipeBackHelper.forward(intent2);
                        break;
                    case "50111":
                        showCancelDialog();
                        break;
                    case "50110":
                        // For purchase pattern 2, returnSituation "2" (button "归还") opens
                        // ReturnBackActivity. Situation "3" opens logistics for belongTo "3". Any
                        // other situation does nothing. For other patterns the button reads "删除"
                        // and sends status "50103".
                        if (mDetailModel.getPurchasePattern() == 2) {
                            if ("2".equals(mDetailModel.getReturnSituation())) {
                                Intent intent3 = new Intent(mActivity, ReturnBackActivity.class);
                                intent3.putExtra("orderId", orderId);
                                intent3.putExtra("orderNumber", mDetailModel.getOrderNumber());
                                mSwipeBackHelper.forward(intent3);
                            } else if ("3".equals(mDetailModel.getReturnSituation())) {
                                Intent intent4 = new Intent(mActivity, TransportActivity.class);
                                intent4.putExtra("order_id", mDetailModel.getCustodyOrderId() + "3");
                                List<OrderListBean.LogisticsListBean> logisticsList4 = mDetailModel.getLogisticsList();
                                for (int i = 0; i < logisticsList4.size(); i++) {
                                    if (logisticsList4.get(i).getBelongTo().equals("3")) {
                                        intent4.putExtra("express_name", mDetailModel.getLogisticsList().get(i).getCampanyName());
                                        intent4.putExtra("shipperCode", mDetailModel.getLogisticsList().get(i).getCampanyCode());
                                        intent4.putExtra("logisticCode", mDetailModel.getLogisticsList().get(i).getWaybill());
                                    }
                                }
                                mSwipeBackHelper.forward(intent4);
                            }
                        } else {
                            updateStatus("50103");
                        }
                        break;
                }
            }
        });


        // Right-button action. 50107 opens the return-shipping form, 50109 confirms receipt, and
        // 50111 reapplies. Any other status does nothing.
        ClickManager.getInstance().singleClick(llRight, new ClickManager.Callback() {
            @Override
            public void onCallback() {
                switch (orderStatus) {
                    case "50107":
                        //填写退货单号
                        Intent intent = new Intent(mActivity, RefundSendActivity.class);
                        intent.putExtra("orderId", mDetailModel.getCustodyOrderId() + "");
                        intent.putExtra("orderNumber", mDetailModel.getOrderNumber());
                        // Passes the after-sale way as an int extra under the key "belongTo".
                        intent.putExtra("belongTo", mDetailModel.getAfterSaleWay());
                        mSwipeBackHelper.forward(intent);
                        break;
                    case "50109":
                        //确定收货
                        updateStatus("50110");
                        break;
                    case "50111":
                        //再次申请
                        Intent intent2 = new Intent(mActivity, RefundActivity.class);
                        intent2.putExtra("orderId", mDetailModel.getCustodyOrderId() + "");
                        intent2.putExtra("orderNumber", mDetailModel.getOrderNumber());
                        intent2.putExtra("price", mDetailModel.getActualPay() + "");
                        intent2.putExtra("type", mDetailModel.getAfterSaleWay());
                        // Marks the new application with isChange 1 and passes the existing
                        // applyId.
                        intent2.putExtra("isChange", 1);
                        intent2.putExtra("applyId", mDetailModel.getApplyAfterSale().getApplyId());
                        // Product extras are added only when the after-sale way is not 0.
                        // productId 2 is passed as "device" and 3 as "material". If several goods
                        // share an id, the later one overwrites the earlier.
                        if (mDetailModel.getAfterSaleWay() != 0) {
                            List<OrderProductBean> productOrderGoods = mDetailModel.getProductOrderGoods();
                            if (productOrderGoods != null) {
                                for (int i = 0; i < productOrderGoods.size(); i++) {
                                    if (productOrderGoods.get(i).getProductId() == 2) {
                                        intent2.putExtra("device", productOrderGoods.get(i));
                                    }
                                    if (productOrderGoods.get(i).getProductId() == 3) {
                                        intent2.putExtra("material", productOrderGoods.get(i));
                                    }
                                }
                            }
                        }
                        mSwipeBackHelper.forward(intent2);
                        break;
                }
            }
        });
    }

    /**
     * Builds the form for a status change and sends it. The parameter shadows the orderStatus
     * field, which stays unchanged; the new status is only seen after a reload. Credentials are
     * read fresh from UserInfoUtils, drowReason is sent as an empty string, and the result arrives
     * in updateSuccess.
     */
    private void updateStatus(String orderStatus) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserInfoUtils.getUid(mActivity));
        params.put("token", UserInfoUtils.getToken(mActivity));
        params.put("custodyOrderId", orderId);
        params.put("orderStatus", orderStatus);
        params.put("drowReason", "");
        mPresenter.updateStatus(params);
    }

    /**
     * Asks for confirmation first; only the sure button calls cancel, and the dialog closes itself
     * afterwards. The result arrives in cancelSuccess.
     */
    private void showCancelDialog() {
        DialogNormal dialogNormal = DialogUtil.buildDialogNormal(mActivity, "温馨提示", "确定要取消退款申请吗?");
        dialogNormal.setSureListener(v -> {
            mPresenter.cancel(UserInfoUtils.getUid(mActivity), UserInfoUtils.getToken(mActivity), orderId);
            dialogNormal.dismiss();
        });
        dialogNormal.show();
    }

    @NonNull
    @Override
    public IRefundDetailContract.View createView() {
        return this;
    }

    @NonNull
    @Override
    public IRefundDetailContract.Presenter createPresenter() {
        return new RefundDetailPresenter();
    }

    /**
     * Title-bar back closes the screen. The call icon dials the customer service number through
     * the inherited callPhone.
     */
    @OnClick({R.id.title_back, R.id.iv_call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                mSwipeBackHelper.backward();
                break;
            case R.id.iv_call:
                //联系客服
                callPhone("5550100");
                break;
            default:
                break;
        }
    }

    @BindView(R.id.tv_refund_way)
    TextView tvRefundWay;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_product_money)
    TextView tvRefundMoney;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.tv_refund_describe)
    TextView tvRefundDescribe;
    @BindView(R.id.tv_apply_time)
    TextView tvRefundTime;
    @BindView(R.id.product_list)
    RecyclerView productList;
    @BindView(R.id.tv_refund_number)
    TextView tvRefundCount;
    @BindView(R.id.tv_photo)
    TextView tvPhoto;
    @BindView(R.id.photo_layout)
    FriendsCircleImageLayout photoLayout;

    /**
     * Stores the model and the derived status and way strings first, because the click handlers
     * depend on them. Number-to-string concatenation turns, for example, afterSaleWay 1 into "1".
     */
    @Override
    public void setOrderDetail(OrderDetailBean detailModel) {
        this.mDetailModel = detailModel;
        this.tvOrderNumber.setText(detailModel.getOrderNumber());
        orderStatus = detailModel.getOrderStatus() + "";
        afterSaleWayStr = detailModel.getAfterSaleWay() + "";
        OrderListBean.ApplyAfterSaleBean applyAfterSale = detailModel.getApplyAfterSale();
        // The refund amount is hidden for an exchange ("2") and shown for every other way.
        if (!afterSaleWayStr.equals("2")) {
            tvRefundMoney.setVisibility(View.VISIBLE);
            tvRefundMoney.setText("退款金额:  ￥" + applyAfterSale.getRefundPrice());
        } else {
            tvRefundMoney.setVisibility(View.GONE);
        }
        this.tvRefundReason.setText("退款原因:   " + applyAfterSale.getReason());
        String note = applyAfterSale.getNote();
        // An empty note leaves the description view's existing text in place.
        if (!TextUtils.isEmpty(note)) {
            this.tvRefundDescribe.setText("退款描述:   " + note);
        }
        this.tvRefundTime.setText("申请时间:   " + applyAfterSale.getInputDate());
        // Refund only ("0") has no returned goods. In that case the count is hidden, and the
        // adapter and productModels keep their earlier contents.
        if (!afterSaleWayStr.equals("0")) {
            //退货件数
            tvRefundCount.setVisibility(View.VISIBLE);
            this.tvRefundCount.setText("退款件数:   " + applyAfterSale.getCount());
            productModels = detailModel.getApplyAfterSale().getReturnGoodsList();
            productDetailAdapter.setData(productModels);
        } else {
            tvRefundCount.setVisibility(View.GONE);
        }
        String img = applyAfterSale.getImg();
        final String[] imgs;
        // img holds URLs separated by semicolons; for example, "a.jpg;b.jpg" gives two thumbnails.
        // Tapping a thumbnail opens a drag-to-close preview of the whole list at the tapped index.
        // imgs is final so the listener can capture it.
        if (!TextUtils.isEmpty(img)) {
            tvPhoto.setText("图片凭证：");
            imgs = img.split(";");
            photoLayout.setImageUrls(Arrays.asList(imgs));
            photoLayout.setOnItemClickListener(new FriendsCircleImageLayout.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    ImagePreview.getInstance()
                            .setContext(mActivity)
                            .setIndex(position)
                            .setImageList(Arrays.asList(imgs))
                            .setEnableDragClose(true)
                            .start();
                }
            });
        } else {
            // Without images only the caption is emptied; photoLayout is not touched here.
            tvPhoto.setText("");
        }
        // Sets the status headline, the way label and both buttons for each status. A status code
        // not listed here leaves the views as they were. Within a case, a way value not covered
        // leaves its labels unchanged.
        switch (orderStatus) {
            case "50106":
                if ("0".equals(afterSaleWayStr)) {
                    tvOrderStatus.setText("等待卖家退款");
                    tvRefundWay.setText("退款方式:   仅退款");
                }
                if ("1".equals(afterSaleWayStr)) {
                    tvOrderStatus.setText("等待卖家同意");
                    tvRefundWay.setText("退款方式:   退货退款");
                }
                if ("2".equals(afterSaleWayStr)) {
                    tvOrderStatus.setText("等待卖家同意");
                    tvRefundWay.setText("退款方式:   换货");
                }
                llLeft.setVisibility(View.VISIBLE);
                llRight.setVisibility(View.GONE);
                tvLeft.setText("取消申请");
                tvLeft.setTextColor(getResources().getColor(R.color.text_black_color));
                tvLeft.setBackgroundResource(R.mipmap.button_left_black);
                break;
            // Waiting for the buyer to ship: only the right button is shown, as "寄货物流".
            case "50107":
                //待买家寄货
                tvOrderStatus.setText("等待买家寄货");
                if ("1".equals(afterSaleWayStr)) {
                    tvRefundWay.setText("退款方式:   退货退款");
                }
                if ("2".equals(afterSaleWayStr)) {
                    tvRefundWay.setText("退款方式:   换货");
                }
                llRight.setVisibility(View.VISIBLE);
                llLeft.setVisibility(View.GONE);
                tvRight.setText("寄货物流");
                tvRight.setTextColor(getResources().getColor(R.color.white));
                tvRight.setBackgroundResource(R.mipmap.button_right);
                break;
            // Same left "查看物流" button for both ways; only the headline differs between a refund
            // and an exchange shipment.
            case "50108":
                //待卖家退款
                if ("1".equals(afterSaleWayStr)) {
                    tvOrderStatus.setText("等待卖家退款");
                    tvRefundWay.setText("退款方式:   退货退款");
                }
                //待卖家发货
                if ("2".equals(afterSaleWayStr)) {
                    tvOrderStatus.setText("等待卖家发货");
                    tvRefundWay.setText("退款方式:   换货");
                }
                llLeft.setVisibility(View.VISIBLE);
                llRight.setVisibility(View.GONE);
                tvLeft.setText("查看物流");
                tvLeft.setTextColor(getResources().getColor(R.color.text_black_color));
                tvLeft.setBackgroundResource(R.mipmap.button_left_black);
                break;
            // Both buttons are shown: logistics on the left and confirm receipt on the right.
            case "50109":
                //待再次确认收货
                tvOrderStatus.setText("等待再次确认收货");
                if ("2".equals(afterSaleWayStr)) {
                    tvRefundWay.setText("退款方式:   换货");
                }
                llLeft.setVisibility(View.VISIBLE);
                llRight.setVisibility(View.VISIBLE);
                tvLeft.setText("查看物流");
                tvRight.setText("确认收货");
                tvLeft.setTextColor(getResources().getColor(R.color.text_black_color));
                tvLeft.setBackgroundResource(R.mipmap.button_left_black);
                tvRight.setTextColor(getResources().getColor(R.color.white));
                tvRight.setBackgroundResource(R.mipmap.button_right);
                break;
            case "50110":
                if ("0".equals(afterSaleWayStr)) {
                    tvRefundWay.setText("退款方式:   仅退款");
                }
                if ("1".equals(afterSaleWayStr)) {
                    tvRefundWay.setText("退款方式:   退货退款");
                }
                if ("2".equals(afterSaleWayStr)) {
                    tvRefundWay.setText("退款方式:   换货");
                }
                // For purchase pattern 2 the returnSituation values "2", "3" and "4" select
                // in-use, returning and returned. Any other value changes neither headline nor
                // buttons.
                if (mDetailModel.getPurchasePattern() == 2) {
                    if ("2".equals(detailModel.getReturnSituation())) {
                        tvOrderStatus.setText("换货已完成 | 使用中");
                        tvLeft.setText("归还");
                        llLeft.setVisibility(View.VISIBLE);
                        llRight.setVisibility(View.GONE);
                        tvLeft.setTextColor(getResources().getColor(R.color.text_black_color));
                        tvLeft.setBackgroundResource(R.mipmap.button_left_black);

                    } else if ("3".equals(detailModel.getReturnSituation())) {
                        tvOrderStatus.setText("换货已完成 | 归还中");
                        llLeft.setVisibility(View.GONE);
                        llRight.setVisibility(View.GONE);
                        tvLeft.setText("查看物流");
                        llLeft.setVisibility(View.VISIBLE);
                        llRight.setVisibility(View.GONE);
                        tvLeft.setTextColor(getResources().getColor(R.color.text_black_color));
                        tvLeft.setBackgroundResource(R.mipmap.button_left_black);
                    } else if ("4".equals(detailModel.getReturnSituation())) {
                        tvOrderStatus.setText("换货已完成 | 已归还");
                        llLeft.setVisibility(View.GONE);
                        llRight.setVisibility(View.GONE);
                    }
                } else {
                    // Other purchase patterns count as finished and offer "删除", which the left
                    // handler sends as status "50103".
                    tvOrderStatus.setText("订单已完成");
                    if ("0".equals(afterSaleWayStr)) {
                        tvRefundWay.setText("退款方式:   仅退款");
                    }
                    if ("1".equals(afterSaleWayStr)) {
                        tvRefundWay.setText("退款方式:   退货退款");
                    }
                    if ("2".equals(afterSaleWayStr)) {
                        tvRefundWay.setText("退款方式:   换货");
                    }
                    tvLeft.setText("删除");
                    llLeft.setVisibility(View.VISIBLE);
                    llRight.setVisibility(View.GONE);
                    tvLeft.setTextColor(getResources().getColor(R.color.text_black_color));
                    tvLeft.setBackgroundResource(R.mipmap.button_left_black);
                }
                break;
            // A seller refusal shows the cancel option on the left and reapply on the right,
            // matching the 50111 branches of both click handlers.
            case "50111"://卖家拒绝 (再次申请)
                if ("0".equals(afterSaleWayStr)) {
                    tvOrderStatus.setText("卖家拒绝退款");
                    tvRefundWay.setText("退款方式:   仅退款");
                }
                if ("1".equals(afterSaleWayStr)) {
                    tvOrderStatus.setText("卖家拒绝退款");
                    tvRefundWay.setText("退款方式:   退货退款");
                }
                if ("2".equals(afterSaleWayStr)) {
                    tvOrderStatus.setText("卖家拒绝换货");
                    tvRefundWay.setText("退款方式:   换货");
                }
                llLeft.setVisibility(View.VISIBLE);
                llRight.setVisibility(View.VISIBLE);
                tvLeft.setText("取消订单");
                tvRight.setText("再次申请");
                tvLeft.setTextColor(getResources().getColor(R.color.text_black_color));
                tvLeft.setBackgroundResource(R.mipmap.button_left_black);
                tvRight.setTextColor(getResources().getColor(R.color.white));
                tvRight.setBackgroundResource(R.mipmap.button_right);
                break;
        }
    }


    /**
     * After a status change, shows a toast, broadcasts "refund_refresh" so listening screens
     * reload, and closes this screen.
     */
    @Override
    public void updateSuccess() {
        ToastUtil.success("操作成功");
        EventBus.getDefault().post(new MsgEvent("refund_refresh"));
        mSwipeBackHelper.backward();
    }

    /**
     * Same steps as updateSuccess, with a cancel message.
     */
    @Override
    public void cancelSuccess() {
        ToastUtil.success("取消成功");
        EventBus.getDefault().post(new MsgEvent("refund_refresh"));
        mSwipeBackHelper.backward();
    }

    /**
     * Also stops the pull-to-refresh header whenever the inherited loading state ends.
     */
    @Override
    public void dismissUILoading() {
        super.dismissUILoading();
        pullToRefresh.refreshComplete();
    }

    @Override
    public void onEvent(MsgEvent event) {
        super.onEvent(event);
        if (event.getRequest().equals("refund_refresh")) {
            loadData();
        }
    }
}
