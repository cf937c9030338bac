/*
 * Lists custody fee rows, writing each row's fee item, charge standard, usage status and generated
 * amount into four text views. Every row background takes one of two fixed colors depending on
 * isExpire. A decoration view appears under every row except the last.
 */
package com.dallafen.drmtx.ui.my.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.net.response.OrderResponse;

import java.util.List;

public class GuardianshipFeesAdapter extends BaseQuickAdapter<OrderResponse.CustodyDetailBean, BaseViewHolder> {

    /**
     * This flag is read only during binding. After setExpire, rows already on screen keep their
     * old color until they are bound again, for example after notifyDataSetChanged.
     */
    public boolean isExpire = false;

    public GuardianshipFeesAdapter(int layoutResId, List<OrderResponse.CustodyDetailBean> list) {
        super(layoutResId, list);
    }

    public void setExpire(boolean expire) {
        isExpire = expire;
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderResponse.CustodyDetailBean item) {
        View viewDecoration = holder.getView(R.id.viewDecoration);
        holder.setText(R.id.tvExpenseItem,item.feeItem);
        holder.setText(R.id.tvChargingStandards,item.chargeStandard);
        holder.setText(R.id.tvUsage,item.usageStatus);
        holder.setText(R.id.tvAmountGenerated,item.amountGenerated);
        // The holder's layout position is compared with the data size. With 3 items and no header,
        // positions 0 and 1 show the decoration and position 2 hides it.
        if (holder.getLayoutPosition() != getData().size() -1){
            viewDecoration.setVisibility(View.VISIBLE);
        }else{
            viewDecoration.setVisibility(View.GONE);
        }
        // Both branches set all six views, so a recycled row never keeps the other state's color.
        if (isExpire) {
            holder.setBackgroundColor(R.id.view1, Color.parseColor("#E9E9F4"));
            holder.setBackgroundColor(R.id.view2, Color.parseColor("#E9E9F4"));
            holder.setBackgroundColor(R.id.view3, Color.parseColor("#E9E9F4"));
            holder.setBackgroundColor(R.id.view4, Color.parseColor("#E9E9F4"));
            holder.setBackgroundColor(R.id.view5, Color.parseColor("#E9E9F4"));
            holder.setBackgroundColor(R.id.viewDecoration, Color.parseColor("#E9E9F4"));
        }else {
            holder.setBackgroundColor(R.id.view1, Color.parseColor("#FFE5C7"));
            holder.setBackgroundColor(R.id.view2, Color.parseColor("#FFE5C7"));
            holder.setBackgroundColor(R.id.view3, Color.parseColor("#FFE5C7"));
            holder.setBackgroundColor(R.id.view4, Color.parseColor("#FFE5C7"));
            holder.setBackgroundColor(R.id.view5, Color.parseColor("#FFE5C7"));
            holder.setBackgroundColor(R.id.viewDecoration, Color.parseColor("#FFE5C7"));
        }
    }
}
