/*
 * Lists the crisis-value choices as coloured chips with at most one checked. fillData colours each
 * row from its item, and setCheckedPosition moves the check and redraws every row.
 */
package com.dallafen.drmtx.ui.monitor.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.dallafen.drmtx.R;
import com.dallafen.drmtx.ui.monitor.bean.CrisisValueBean;

/** The crisis-value colours; the checked one is filled with its colour, -1 checks none. */
public class CrisisValueAdapter extends BGARecyclerViewAdapter<CrisisValueBean> {
    /**
     * -1 matches no adapter position, so no row starts checked.
     */
    private int checkedPosition = -1;

    public CrisisValueAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_movement);
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    public void setCheckedPosition(int position) {
        checkedPosition = position;
        // A full redraw clears the old checked row and paints the new one in a single call.
        notifyDataSetChanged();
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, CrisisValueBean model) {
        int color = ContextCompat.getColor(mContext, model.getColorRes());
        TextView text = helper.getTextView(R.id.textView);
        text.setText(model.getName());
        boolean checked = position == checkedPosition;
        // Checked rows invert: white text on the item's colour, instead of coloured text on a
        // clear background.
        text.setTextColor(checked ? Color.WHITE : color);
        helper.getView(R.id.view).setBackgroundColor(checked ? color : Color.TRANSPARENT);
    }
}
