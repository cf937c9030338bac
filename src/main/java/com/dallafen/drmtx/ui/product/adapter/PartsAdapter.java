/*
 * Shows each string of the list as the tv_name text of a product_parts_item row.
 */
package com.dallafen.drmtx.ui.product.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.dallafen.drmtx.R;

public class PartsAdapter extends BGARecyclerViewAdapter<String> {

    public PartsAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.product_parts_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, String partsListBean) {

        // The string is set unchanged; no formatting or null check is done here.
        helper.setText(R.id.tv_name, partsListBean);
    }
}
