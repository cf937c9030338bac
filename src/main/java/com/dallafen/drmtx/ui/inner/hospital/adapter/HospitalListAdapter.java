/*
 * Adapter that shows a list of HospitalBean rows in a RecyclerView. Every row uses the one layout
 * that is passed to the base adapter at construction.
 */
package com.dallafen.drmtx.ui.inner.hospital.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.dallafen.drmtx.R;
import com.dallafen.drmtx.ui.inner.hospital.bean.HospitalBean;

/**
 * 功能：  医院列表的adapter
 */

public class HospitalListAdapter extends BGARecyclerViewAdapter<HospitalBean> {

    public HospitalListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.rv_hospital_list_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, HospitalBean model) {
        // The base adapter calls this for each visible row with that row's bean. The row's name
        // and address views are filled straight from the bean's fields.
        helper.setText(R.id.hospital_name,model.getHospitalName());
        helper.setText(R.id.hospital_addr,model.getAddress());
    }
}
