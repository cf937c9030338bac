/*
 * Lists hospitals and highlights the selected one in purple. Other rows, and all rows when nothing
 * is selected, stay dark. A tap selects that hospital, redraws every row and reports the choice
 * through the callback. setHospital presets the selection.
 */
package com.dallafen.drmtx.ui.home.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.net.response.HospitalResponse;

import java.util.List;

public class HospitalAdapter extends BaseQuickAdapter<HospitalResponse, BaseViewHolder> {
    private HospitalResponse hospital;

    public void setHospital(HospitalResponse hospital) {
        this.hospital = hospital;
    }

    public HospitalAdapter(int layoutResId, List<HospitalResponse> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HospitalResponse item) {
        helper.setText(R.id.text, item.hospitalName);
        // Matching is by id, so a hospital object set from outside still highlights its row.
        if (hospital != null) {
            if (item.id == hospital.id) {
                helper.setTextColor(R.id.text, Color.parseColor("#828AFF"));
            } else {
                helper.setTextColor(R.id.text, Color.parseColor("#1e1e1e"));
            }
        } else {
            helper.setTextColor(R.id.text, Color.parseColor("#1e1e1e"));
        }

        helper.setOnClickListener(R.id.view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field changes before the redraw so convert sees the new selection for every
                // row.
                hospital = item;
                notifyDataSetChanged();
                onCallback.onCallback(hospital);
            }
        });

    }

    public OnCallback onCallback;

    public interface OnCallback {
        void onCallback(HospitalResponse hospital);
    }

    public void setOnCallback(OnCallback onCallback) {
        this.onCallback = onCallback;
    }
}
