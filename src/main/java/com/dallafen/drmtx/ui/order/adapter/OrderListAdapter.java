/*
 * Renders one order per row: order time, item count, total and freight, a nested product list, and
 * a status label with up to two action buttons chosen from the order status code. The two buttons
 * only report taps through the item-child click listener that the host registers; this adapter
 * decides just their text, colour and visibility. A tap on any nested product opens
 * OrderDetailActivity for that order. Every status branch sets the visibility of the rent label
 * and both buttons, so a recycled row never keeps the previous order's button layout.
 */
package com.dallafen.drmtx.ui.order.adapter;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;
import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.dl.common.utils.DataUtil;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.ui.order.bean.OrderListBean;
import com.dallafen.drmtx.ui.order.bean.OrderProductBean;
import com.dallafen.drmtx.ui.order.detail.view.OrderDetailActivity;

import java.util.List;

public class OrderListAdapter extends BGARecyclerViewAdapter<OrderListBean> {

    public OrderListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.order_list_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, OrderListBean bean) {
        // Both buttons are registered on every bind so the host can tell them apart by view id in
        // its item-child click callback.
        helper.setItemChildClickListener(R.id.tv_left);
        helper.setItemChildClickListener(R.id.tv_right);

        helper.setText(R.id.tv_order_time, "下单时间 " + bean.getOrderTime());
        helper.setText(R.id.tv_all_count, "共" + bean.getGoodNum() + "件商品");
        // Appending "" turns the price into text, since format2Decimals is handed a string; a
        // price of 12.5 is passed as "12.5".
        helper.setText(R.id.tv_all_price, DataUtil.format2Decimals(bean.getOrderPrice() + ""));
        // TextUtils.isEmpty is true for both null and "", so an order without freight shows "0.00"
        // instead of passing an empty value to the formatter.
        if (!TextUtils.isEmpty(bean.getFreight())) {
            helper.setText(R.id.tv_fee, DataUtil.format2Decimals(bean.getFreight()));
        } else {
            helper.setText(R.id.tv_fee, "0.00");
        }


        RecyclerView recyclerView = helper.getView(R.id.product_list);

        List<OrderProductBean> productBeanList = bean.getProductOrderGoods();

        // A fresh inner adapter is created and attached on every bind, so a recycled row shows
        // this order's products and its click listener captures this bean, not an earlier one.
        OrderProductAdapter adapter = new OrderProductAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setData(productBeanList);
        adapter.notifyDataSetChanged();

        // position1 is ignored, so any product row opens the same order's detail; the cast
        // requires mContext to be an Activity, because the forward animation runs on it.
        adapter.setOnRVItemClickListener((parent, v, position1) -> {
            Intent intent = new Intent(mContext, OrderDetailActivity.class);
            // The id is sent as a string under "order_id", while RefundListAdapter uses "orderId"
            // for its own detail screen.
            intent.putExtra("order_id", bean.getCustodyOrderId() + "");
            mContext.startActivity(intent);
            BGASwipeBackHelper.executeForwardAnim((Activity) mContext);
        });

        int state = bean.getOrderStatus();

        TextView mTvRentState = helper.getTextView(R.id.tv_rent_state);
        TextView mTvLeft = helper.getTextView(R.id.tv_left);
        TextView mTvRight = helper.getTextView(R.id.tv_right);
        // Statuses 50100, 50101, 50102, 50104 and 50105 map to cancelled, awaiting payment,
        // awaiting shipment, shipped and completed; any code not listed, such as 50103, falls to
        // default.
        switch (state) {
            case 50100:
                //已取消
                helper.setText(R.id.tv_order_state, "已取消");
                mTvRentState.setVisibility(View.GONE);
                mTvLeft.setVisibility(View.VISIBLE);
                mTvRight.setVisibility(View.GONE);
                mTvLeft.setText("删除");
                mTvLeft.setTextColor(mContext.getResources().getColor(R.color.black33));
                mTvLeft.setBackgroundResource(R.drawable.button_stroke_black_white);
                break;
            case 50101://待付款
                helper.setText(R.id.tv_order_state, "待付款");
                mTvRentState.setVisibility(View.GONE);
                mTvLeft.setVisibility(View.VISIBLE);
                mTvRight.setVisibility(View.VISIBLE);
                mTvLeft.setText("取消订单");
                mTvRight.setText("立即支付");
                mTvLeft.setTextColor(mContext.getResources().getColor(R.color.black33));
                mTvRight.setTextColor(mContext.getResources().getColor(R.color.white));
                mTvLeft.setBackgroundResource(R.drawable.button_stroke_black_white);
                mTvRight.setBackgroundResource(R.drawable.button_radius_main_color);
                break;
            case 50102://待发货
                helper.setText(R.id.tv_order_state, "待发货");
                mTvRentState.setVisibility(View.GONE);
                mTvLeft.setVisibility(View.VISIBLE);
                mTvRight.setVisibility(View.GONE);
                mTvLeft.setText("退款");
                mTvLeft.setTextColor(mContext.getResources().getColor(R.color.black33));
                mTvLeft.setBackgroundResource(R.drawable.button_stroke_black_white);
                break;
            case 50104://已发货
                helper.setText(R.id.tv_order_state, "已发货");
                mTvRentState.setVisibility(View.GONE);
                mTvLeft.setVisibility(View.VISIBLE);
                mTvRight.setVisibility(View.VISIBLE);
                mTvLeft.setText("查看物流");
                mTvRight.setText("确认收货");
                mTvLeft.setTextColor(mContext.getResources().getColor(R.color.black33));
                mTvRight.setTextColor(mContext.getResources().getColor(R.color.white));
                mTvLeft.setBackgroundResource(R.drawable.button_stroke_black_white);
                mTvRight.setBackgroundResource(R.drawable.button_radius_main_color);
                break;
            // Completed orders split on purchase pattern: pattern 2 shows the rent label and picks
            // buttons from the return situation, and any other pattern shows purchase actions.
            case 50105:
                helper.setText(R.id.tv_order_state, "已完成");
                //租赁状态
                String rentstate = bean.getPurchasePattern() + "";
                if ("2".equals(rentstate)){
                    mTvRentState.setVisibility(View.VISIBLE);
                    // Return situation "2" is in use with a return button, "3" is returning with a
                    // logistics button, "4" is returned with a delete button; any other value
                    // clears the label and hides both buttons.
                    if ("2".equals(bean.getReturnSituation())) {
                        mTvRentState.setText("使用中");
                        mTvLeft.setVisibility(View.VISIBLE);
                        mTvRight.setVisibility(View.GONE);
                        mTvLeft.setText("归还");
                        mTvLeft.setTextColor(mContext.getResources().getColor(R.color.black33));
                        mTvLeft.setBackgroundResource(R.drawable.button_stroke_black_white);
                    } else if ("3".equals(bean.getReturnSituation())) {
                        mTvRentState.setText("归还中");
                        mTvLeft.setVisibility(View.VISIBLE);
                        mTvRight.setVisibility(View.GONE);
                        mTvLeft.setText("查看物流");
                        mTvLeft.setTextColor(mContext.getResources().getColor(R.color.black33));
                        mTvLeft.setBackgroundResource(R.drawable.button_stroke_black_white);
                    } else if ("4".equals(bean.getReturnSituation())) {
                        mTvRentState.setText("已归还");
                        mTvLeft.setVisibility(View.VISIBLE);
                        mTvRight.setVisibility(View.GONE);
                        mTvLeft.setText("删除");
                        mTvLeft.setTextColor(mContext.getResources().getColor(R.color.black33));
                        mTvLeft.setBackgroundResource(R.drawable.button_stroke_black_white);
                    } else {
                        mTvRentState.setText("");
                        mTvLeft.setVisibility(View.GONE);
                        mTvRight.setVisibility(View.GONE);
                    }
                }else {
                    mTvRentState.setVisibility(View.GONE);
                        // Only a one-item list whose product id reads "1" counts as repeatable;
                        // the list must be non-null here because size() is called on it.
                        boolean isRep = productBeanList.size() == 1 && "1".equals(productBeanList.get(0).getProductId() + "");

                    if (isRep) {
                        //仅一个商品且商品ID为1时，显示再次购买按钮
                        mTvRight.setVisibility(View.VISIBLE);
                        mTvLeft.setVisibility(View.GONE);
                        mTvRight.setText("再次购买");
                        mTvRight.setTextColor(mContext.getResources().getColor(R.color.white));
                        mTvRight.setBackgroundResource(R.drawable.button_radius_main_color);
                    } else {
                        // Every other purchased order offers refund and exchange, both styled as
                        // outlined buttons.
                        mTvLeft.setVisibility(View.VISIBLE);
                        mTvRight.setVisibility(View.VISIBLE);
                        mTvLeft.setText("退款");
                        mTvRight.setText("换货");
                        mTvLeft.setTextColor(mContext.getResources().getColor(R.color.black33));
                        mTvRight.setTextColor(mContext.getResources().getColor(R.color.black33));
                        mTvLeft.setBackgroundResource(R.drawable.button_stroke_black_white);
                        mTvRight.setBackgroundResource(R.drawable.button_stroke_black_white);
                    }
                }

                break;
            // Blanking the label here matters for recycled rows, which would otherwise keep the
            // previous order's status text.
            default:
                helper.setText(R.id.tv_order_state, "");
                mTvRentState.setVisibility(View.GONE);
                mTvLeft.setVisibility(View.GONE);
                mTvRight.setVisibility(View.GONE);
                break;

        }
    }


}
