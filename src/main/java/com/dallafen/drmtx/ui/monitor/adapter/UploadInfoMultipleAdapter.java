/*
 * Shows the upload form's text options where any number can be chosen. The set of chosen positions
 * drives both the highlight in fillData and the answers of isCheck and hasCheck.
 */
package com.dallafen.drmtx.ui.monitor.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.dallafen.drmtx.R;

import java.util.HashSet;
import java.util.Set;

/** Multiple choice among the upload form's texts; setCheck toggles a row. */
public class UploadInfoMultipleAdapter extends BGARecyclerViewAdapter<String> {
    /**
     * Holds positions, not texts, so it stays correct only while the data keeps its order.
     */
    private final Set<Integer> checked = new HashSet<>();

    public UploadInfoMultipleAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_movement);
    }

    public void setCheck(int position) {
        // remove returns false when the position was absent, so one call both unchecks a chosen
        // row and checks an unchosen one. For example, setCheck(2) twice leaves the set as it was.
        if (!checked.remove(position)) {
            checked.add(position);
        }
        notifyDataSetChanged();
    }

    public boolean isCheck(int position) {
        return checked.contains(position);
    }

    public boolean hasCheck() {
        return !checked.isEmpty();
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, String model) {
        helper.setText(R.id.textView, model);
        helper.getView(R.id.view).setBackgroundResource(isCheck(position) ? R.drawable.bg_ff7396_r8_stroke : R.drawable.bg_f7f7f7_r8);
    }
}
