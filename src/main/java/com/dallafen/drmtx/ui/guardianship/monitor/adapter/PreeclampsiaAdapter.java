/*
 * Shows string choices as multi-select chips that toggle on each tap. Chosen chips get an outlined
 * highlight with #FF7396 text, and the whole selection is reported to the listener after each tap.
 * The listener must be registered before any tap, because it is called with no null check.
 */
package com.dallafen.drmtx.ui.guardianship.monitor.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallafen.drmtx.R;

import java.util.ArrayList;
import java.util.List;

public class PreeclampsiaAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PreeclampsiaAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    //点击子条目回调的接口
    public OnPreeclampsiaClickListener onPreeclampsiaClickListener;
    //定义对外公开的方法
    public void setOnPreeclampsiaClickListener(OnPreeclampsiaClickListener onPreeclampsiaClickListener) {
        this.onPreeclampsiaClickListener = onPreeclampsiaClickListener;
    }
    //点击子条目回调的接口
    public interface OnPreeclampsiaClickListener {
        void onPreeclampsia(List<String> names);
    }

    //声明一个list集合存储选择的条目
    private List<String> names  = new ArrayList<String>();

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.textView, item);

        // An empty selection paints every chip grey, the same as the unselected branch below.
        if (names.size() == 0) {
            holder.setBackgroundRes(R.id.view, R.drawable.bg_f7f7f7_r8);
            holder.setTextColor(R.id.textView, Color.parseColor("#666666"));
        } else {
            if (names.contains(item)) {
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
                // Each tap flips one item and keeps tap order. For example, ["A"] followed by a
                // tap on "B" gives ["A","B"], and tapping "A" again gives ["B"].
                if (names.size() == 0) {
                    names.add(item);
                } else {
                    if (names.contains(item)) {
                        names.remove(item);
                    } else {
                        names.add(item);
                    }
                }
                notifyDataSetChanged();
                onPreeclampsiaClickListener.onPreeclampsia(names);
            }
        });
    }
}
