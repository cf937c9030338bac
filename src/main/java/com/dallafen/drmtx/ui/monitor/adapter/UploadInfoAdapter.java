/*
 * Shows the upload form's text options and highlights the one chosen through setmPostion with a
 * different background.
 */
package com.dallafen.drmtx.ui.monitor.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.dallafen.drmtx.R;

/** Single choice among the upload form's texts; no row is chosen until setmPostion. */
public class UploadInfoAdapter extends BGARecyclerViewAdapter<String> {
    /**
     * -1 matches no row, so every row starts unhighlighted.
     */
    private int mPosition = -1;

    public UploadInfoAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_movement);
    }

    public void setmPostion(int position) {
        mPosition = position;
        // Redraws all rows so the previous choice loses its highlight.
        notifyDataSetChanged();
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, String model) {
        helper.setText(R.id.textView, model);
        helper.getView(R.id.view).setBackgroundResource(position == mPosition ? R.drawable.bg_ff7396_r8_stroke : R.drawable.bg_f7f7f7_r8);
    }
}
