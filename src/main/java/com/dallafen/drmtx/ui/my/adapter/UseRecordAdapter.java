/*
 * Lists usage records with the hospital name, the rent time and a status icon chosen from the
 * status string. Tapping a row opens UseRecordDetailsActivity for the record's id.
 */
package com.dallafen.drmtx.ui.my.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dl.common.utils.ActivityStackManager;
import com.dl.common.utils.AppUtil;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.net.response.OrderResponse;
import com.dallafen.drmtx.ui.my.view.record.UseRecordDetailsActivity;

import java.util.List;

public class UseRecordAdapter extends BaseQuickAdapter<OrderResponse, BaseViewHolder> {

    public UseRecordAdapter(int layoutResId, List<OrderResponse> list) {
        super(layoutResId,list);
    }

    @Override
    protected void convert( BaseViewHolder holder, OrderResponse item) {
        holder.setText(R.id.tvHospitalName,item.belongHospital);
        holder.setText(R.id.tvUseTime,item.rentTime);
        // A status of "1" gets the first icon; any other value gets the second.
        Glide.with(MyApp.mContext)
                .load(item.status.equals("1") ? R.mipmap.wode_syjl_zhuangtai1 : R.mipmap.wode_syjl_zhuangtai2)
                .into((ImageView) holder.getView(R.id.image));
        // The detail screen is started from the activity on top of the stack, with the record id
        // under the key "id", the same bundle shape the feedback list uses.
        holder.setOnClickListener(R.id.view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("id",item.id);
                AppUtil.startActivityWithBundle(ActivityStackManager.getInstance().top(), UseRecordDetailsActivity.class,bundle);
            }
        });
    }
}
