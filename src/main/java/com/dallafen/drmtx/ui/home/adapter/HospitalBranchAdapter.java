/*
 * Lists branches of a hospital and highlights the selected branch in purple, with other rows dark.
 * A tap records that branch, redraws the list so only one row stays highlighted, and passes the
 * branch to the callback. setHospitalBranch can preset the choice before display.
 */
package com.dallafen.drmtx.ui.home.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.net.response.HospitalBranchResponse;

import java.util.List;

public class HospitalBranchAdapter extends BaseQuickAdapter<HospitalBranchResponse, BaseViewHolder> {
    private HospitalBranchResponse hospitalBranch;

    public void setHospitalBranch(HospitalBranchResponse hospitalBranch) {
        this.hospitalBranch = hospitalBranch;
    }

    public HospitalBranchAdapter(int layoutResId, List<HospitalBranchResponse> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HospitalBranchResponse item) {
        helper.setText(R.id.text, item.branchName);
        // With no selection every row gets the default dark color, so rows reused by the list
        // never keep an old highlight.
        if (hospitalBranch != null) {
            if (item.id == hospitalBranch.id) {
                helper.setTextColor(R.id.text, Color.parseColor("#828AFF"));
            } else {
                helper.setTextColor(R.id.text, Color.parseColor("#1e1e1e"));
            }
        }else {
            helper.setTextColor(R.id.text, Color.parseColor("#1e1e1e"));
        }

        helper.setOnClickListener(R.id.view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before notifyDataSetChanged, so the redraw moves the highlight to the tapped
                // row.
                hospitalBranch = item;
                notifyDataSetChanged();
                onCallback.onCallback(hospitalBranch);
            }
        });

    }

    public OnCallback onCallback;

    public interface OnCallback {
        void onCallback(HospitalBranchResponse hospitalBranch);
    }

    public void setOnCallback(OnCallback onCallback) {
        this.onCallback = onCallback;
    }
}
