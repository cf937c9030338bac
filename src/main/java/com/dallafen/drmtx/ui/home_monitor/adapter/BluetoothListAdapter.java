/*
 * Lists plain strings with the monitor_item_bluetooth row layout, and each string becomes its
 * row's tv_name text.
 */
package com.dallafen.drmtx.ui.home_monitor.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.dallafen.drmtx.R;

public class BluetoothListAdapter extends BGARecyclerViewAdapter<String> {

    public BluetoothListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.monitor_item_bluetooth);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, String model) {
        helper.setText(R.id.tv_name, model);
    }
}
