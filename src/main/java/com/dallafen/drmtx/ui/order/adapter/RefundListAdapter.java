/*
 * Renders one after-sale request per row: apply time, item count, refund total, a status line and
 * up to two action buttons, then the goods involved. The after-sale way string selects both the
 * wording and the data source: "0" (refund only) reads the order's own goods and count, while "1"
 * (return and refund) and "2" (exchange) read the apply-after-sale record. Button taps reach the
 * host through the item-child click listener, and taps on a listed product open
 * RefundDetailActivity.
 */
package com.dallafen.drmtx.ui.order.adapter;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;
import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.dl.common.utils.DataUtil;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.ui.order.bean.OrderListBean;
import com.dallafen.drmtx.ui.order.bean.OrderProductBean;
import com.dallafen.drmtx.ui.order.refund.view.RefundDetailActivity;

import java.util.List;

public class RefundListAdapter extends BGARecyclerViewAdapter<OrderListBean> {

    public RefundListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.order_item_refund_list);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, OrderListBean bean) {
        // Both buttons are registered on each bind so the host can tell them apart by view id.
        helper.setItemChildClickListener(R.id.tv_left);
        helper.setItemChildClickListener(R.id.tv_right);
        // Appending "" makes the way comparable as text; a way of 0 becomes "0".
        String afterSaleWay = bean.getAfterSaleWay() + "";

        helper.setText(R.id.tv_order_time, "申请时间 " + bean.getAfterSaleTime());
        if ("0".equals(afterSaleWay)) {//仅退款申请
            helper.setText(R.id.tv_all_count, "共" + bean.getGoodNum() + "件商品");
        } else {//换货和退货退款申请
            // Return and exchange rows count the applied items, not the whole order.
            helper.setText(R.id.tv_all_count, "共" + bean.getApplyAfterSale().getCount() + "件商品");
        }
        // The refund total always comes from the apply-after-sale record, so that record must be
        // present even for refund-only rows.
        helper.setText(R.id.tv_all_price, "合计¥" + DataUtil.format2Decimals(bean.getApplyAfterSale().getRefundPrice() + ""));

        int state = bean.getOrderStatus();

        TextView mTvState = helper.getTextView(R.id.tv_state);
        TextView mTvLeft = helper.getTextView(R.id.tv_left);
        TextView mTvRight = helper.getTextView(R.id.tv_right);

        // Statuses 50106 to 50111 cover the request stages; any other code blanks the status text
        // and hides both buttons.
        switch (state) {
            case 50106:
                //售后申请，等待卖家处理
                if ("0".equals(afterSaleWay)) {
                    mTvState.setText("仅退款 | 等待卖家退款");
                }if ("1".equals(afterSaleWay)) {
                    mTvState.setText("退货退款 | 等待卖家同意");
                }if ("2".equals(afterSaleWay)) {
                    mTvState.setText("换货 | 等待卖家同意");
                }

                mTvLeft.setVisibility(View.VISIBLE);
                mTvRight.setVisibility(View.GONE);
                mTvLeft.setText("取消申请");
                mTvLeft.setTextColor(mContext.getResources().getColor(R.color.text_black_color));
                mTvLeft.setBackgroundResource(R.drawable.rec_black_stroke);
                break;
            // Only ways "1" and "2" get a label here; the single button is for the logistics of
            // sending goods.
            case 50107://等待买家寄货
                //卖家同意
                if ("1".equals(afterSaleWay)) {
                    mTvState.setText("退货退款 | 等待买家寄货");
                }if ("2".equals(afterSaleWay)) {
                    mTvState.setText("换货 | 等待买家寄货");
                }

                mTvLeft.setVisibility(View.GONE);
                mTvRight.setVisibility(View.VISIBLE);
                mTvRight.setText("寄货物流");
                mTvRight.setTextColor(mContext.getResources().getColor(R.color.white));
                mTvRight.setBackgroundResource(R.drawable.rec_main_color);
                break;
            case 50108://等待卖家退款或发货
                // Way "1" waits for the refund and way "2" for the reshipped goods; the left
                // button shows logistics.
                if ("1".equals(afterSaleWay)) {
                    mTvState.setText("退货退款 | 等待卖家退款");
                }if ("2".equals(afterSaleWay)) {
                    mTvState.setText("换货 | 等待卖家发货");
                }

                mTvLeft.setVisibility(View.VISIBLE);
                mTvRight.setVisibility(View.GONE);
                mTvLeft.setText("查看物流");
                mTvLeft.setTextColor(mContext.getResources().getColor(R.color.text_black_color));
                mTvLeft.setBackgroundResource(R.drawable.rec_black_stroke);
                break;
            case 50109:
                //换货申请
                if ("2".equals(afterSaleWay)) {
                    mTvState.setText("换货 | 再次确认收货");
                }

                mTvLeft.setVisibility(View.VISIBLE);
                mTvRight.setVisibility(View.VISIBLE);
                mTvLeft.setText("查看物流");
                mTvRight.setText("确认收货");
                mTvLeft.setTextColor(mContext.getResources().getColor(R.color.text_black_color));
                mTvLeft.setBackgroundResource(R.drawable.rec_black_stroke);
                mTvRight.setTextColor(mContext.getResources().getColor(R.color.white));
                mTvRight.setBackgroundResource(R.drawable.rec_main_color);
                break;
            case 50110:
                //售后完成
                boolean isRent = bean.getPurchasePattern() == 2;
                if (isRent) {
                    // Return situation "2" is in use with a return button, "3" is returning with a
                    // logistics button, "4" is returned with no button; other values clear the
                    // label and hide both buttons.
                    if ("2".equals(bean.getReturnSituation())) {
                        mTvState.setText("换货已完成 | 使用中");
                        mTvLeft.setVisibility(View.VISIBLE);
                        mTvRight.setVisibility(View.GONE);
                        mTvLeft.setText("归还");
                        mTvLeft.setTextColor(mContext.getResources().getColor(R.color.text_black_color));
                        mTvLeft.setBackgroundResource(R.drawable.rec_black_stroke);
                    } else if ("3".equals(bean.getReturnSituation())) {
                        mTvState.setText("换货已完成 | 归还中");
                        mTvLeft.setVisibility(View.VISIBLE);
                        mTvRight.setVisibility(View.GONE);
                        mTvLeft.setText("查看物流");
                        mTvLeft.setTextColor(mContext.getResources().getColor(R.color.text_black_color));
                        mTvLeft.setBackgroundResource(R.drawable.rec_black_stroke);
                    } else if ("4".equals(bean.getReturnSituation())) {
                        mTvState.setText("换货已完成 | 已归还");
                        mTvLeft.setVisibility(View.GONE);
                        mTvRight.setVisibility(View.GONE);
                    } else {
                        mTvState.setText("");
                        mTvLeft.setVisibility(View.GONE);
                        mTvRight.setVisibility(View.GONE);
                    }
                } else {
                    // Completed requests that are not rentals show the way's label and a delete
                    // button.
                    if ("0".equals(afterSaleWay)) {//仅退款申请
                        mTvState.setText("仅退款 | 订单已完成");
                    }if ("1".equals(afterSaleWay)) {//退货退款申请
                        mTvState.setText("退货退款 | 订单已完成");
                    }if ("2".equals(afterSaleWay)) {//换货申请
                        mTvState.setText("换货 | 订单已完成");
                    }

                    mTvLeft.setVisibility(View.VISIBLE);
                    mTvRight.setVisibility(View.GONE);
                    mTvLeft.setText("删除");
                    mTvLeft.setTextColor(mContext.getResources().getColor(R.color.text_black_color));
                    mTvLeft.setBackgroundResource(R.drawable.rec_black_stroke);
                }
                break;
            case 50111:
                //卖家拒绝
                if ("0".equals(afterSaleWay)) {
                    mTvState.setText("仅退款 | 卖家拒绝退款");
                }if ("1".equals(afterSaleWay)) {
                    mTvState.setText("退货退款 | 卖家拒绝退款");
                }if ("2".equals(afterSaleWay)) {
                    mTvState.setText("换货 | 卖家拒绝换货");
                }

                mTvLeft.setVisibility(View.VISIBLE);
                mTvRight.setVisibility(View.VISIBLE);
                mTvLeft.setText("取消退款");
                mTvRight.setText("再次申请");
                mTvLeft.setTextColor(mContext.getResources().getColor(R.color.text_black_color));
                mTvLeft.setBackgroundResource(R.drawable.rec_black_stroke);
                mTvRight.setTextColor(mContext.getResources().getColor(R.color.white));
                mTvRight.setBackgroundResource(R.drawable.rec_main_color);

                break;
            default:
                mTvState.setText("");
                mTvLeft.setVisibility(View.GONE);
                mTvRight.setVisibility(View.GONE);
                break;

        }

        // The nested list is rebuilt on every bind: refund-only rows show the order's goods, and
        // other rows show the returned goods from the apply record.
        RecyclerView recyclerView = helper.getView(R.id.product_list);
        List<OrderProductBean> productBeanList = afterSaleWay.equals("0") ? bean.getProductOrderGoods() : bean.getApplyAfterSale().getReturnGoodsList();
        // A new inner adapter per bind keeps a recycled row from showing the previous request's
        // goods or opening its detail.
        OrderProductAdapter adapter = new OrderProductAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setData(productBeanList);
        adapter.notifyDataSetChanged();

        // Any product tap opens the detail for this request's order id under the "orderId" key;
        // mContext must be an Activity for the forward animation.
        adapter.setOnRVItemClickListener((parent, v, position1) -> {
            Intent intent = new Intent(mContext, RefundDetailActivity.class);
            intent.putExtra("orderId", bean.getCustodyOrderId() + "");
            mContext.startActivity(intent);
            BGASwipeBackHelper.executeForwardAnim((Activity) mContext);
        });

    }


}
