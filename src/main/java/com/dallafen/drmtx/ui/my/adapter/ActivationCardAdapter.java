/*
 * Shows a list of plain strings by writing each string into the R.id.text view of the given row
 * layout, so that layout must contain such a view.
 */
package com.dallafen.drmtx.ui.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallafen.drmtx.R;

import java.util.List;

public class ActivationCardAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public ActivationCardAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        holder.setText(R.id.text,s);
    }
}
