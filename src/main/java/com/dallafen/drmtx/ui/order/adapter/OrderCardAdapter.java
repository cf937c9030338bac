/*
 * Binds each card-code string to a row labelled with its 1-based index, and registers the copy
 * button so its taps reach the host's item-child click listener.
 */
package com.dallafen.drmtx.ui.order.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.dallafen.drmtx.R;

public class OrderCardAdapter extends BGARecyclerViewAdapter<String> {

    public OrderCardAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.order_detail_item_card);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, String model) {
        // A single code gets a label with no number; otherwise position 0 reads "卡券密码1:".
        if (mData.size() == 1) {
            helper.setText(R.id.tv_position, "卡券密码:");
        } else {
            helper.setText(R.id.tv_position, "卡券密码" + (position + 1) + ":");
        }
        helper.setText(R.id.tv_number, model);

        helper.setItemChildClickListener(R.id.tv_copy);
    }
}
