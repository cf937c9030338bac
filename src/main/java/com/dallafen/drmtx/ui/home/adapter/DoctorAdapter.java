/*
 * Lists doctors and highlights the selected one in pink. Everyone else, and every row when nothing
 * is selected, stays dark. A tap makes that row's doctor the selection, redraws the list and
 * passes the doctor to the registered callback. setDoctor can set the selection from outside
 * before the list draws.
 */
package com.dallafen.drmtx.ui.home.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.net.response.DoctorResponse;

import java.util.List;

public class DoctorAdapter extends BaseQuickAdapter<DoctorResponse, BaseViewHolder> {
    private DoctorResponse doctorResponse;
    public void setDoctor(DoctorResponse doctorResponse) {
        this.doctorResponse = doctorResponse;
    }

    public DoctorAdapter(int layoutResId, List<DoctorResponse> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorResponse item) {
        helper.setText(R.id.text, item.realName);
        // Rows are compared by id, so a preset doctor taken from another list still matches its
        // row.
        if (doctorResponse != null){
            if (item.id == doctorResponse.id) {
                helper.setTextColor(R.id.text, Color.parseColor("#FF7396"));
            } else {
                helper.setTextColor(R.id.text, Color.parseColor("#1e1e1e"));
            }
        }else {
            helper.setTextColor(R.id.text, Color.parseColor("#1e1e1e"));
        }

        helper.setOnClickListener(R.id.view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the selection before notifyDataSetChanged so the redraw shows the new row
                // highlighted and the old one dark again.
                doctorResponse = item;
                notifyDataSetChanged();
                onCallback.onCallback(doctorResponse);
            }
        });

    }

    public OnCallback onCallback;

    public interface OnCallback {
        void onCallback(DoctorResponse doctor);
    }

    public void setOnCallback(OnCallback onCallback) {
        this.onCallback = onCallback;
    }
}
