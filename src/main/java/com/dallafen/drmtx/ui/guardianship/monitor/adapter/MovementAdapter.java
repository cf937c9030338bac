/*
 * Shows string choices as single-select chips. A tap stores the tapped text, repaints every row so
 * only that chip is highlighted, and passes the text to the listener, which must be set before any
 * tap because it is called with no null check. Before the first tap no chip is highlighted,
 * because the stored choice is null.
 */
package com.dallafen.drmtx.ui.guardianship.monitor.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallafen.drmtx.R;

import java.util.List;

public class MovementAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MovementAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    //点击子条目回调的接口
    public OnMovementClickListener onMovementClickListener;
    //定义对外公开的方法
    public void setOnMovementClickListener(OnMovementClickListener onMovementClickListener) {
        this.onMovementClickListener = onMovementClickListener;
    }
    //点击子条目回调的接口
    public interface OnMovementClickListener {
        void onMovement(String name);
    }

    //存储选择的条目
    String name;

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.textView, item);

        if (name == null) {
            holder.setBackgroundRes(R.id.view, R.drawable.bg_f7f7f7_r8);
            holder.setTextColor(R.id.textView, Color.parseColor("#666666"));
        } else {
            // The match is by string equality, so two items with the same text would both be
            // highlighted.
            if (name.equals(item)) {
                holder.setBackgroundRes(R.id.view, R.drawable.bg_ff7396_r8_stroke);
                holder.setTextColor(R.id.textView, Color.parseColor("#FF7396"));
            }else {
                holder.setBackgroundRes(R.id.view, R.drawable.bg_f7f7f7_r8);
                holder.setTextColor(R.id.textView, Color.parseColor("#666666"));
            }
        }

        holder.setOnClickListener(R.id.view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the chosen chip again keeps it chosen; no tap here returns to having no
                // selection.
                name = item;
                notifyDataSetChanged();
                onMovementClickListener.onMovement(name);
            }
        });
    }
}
