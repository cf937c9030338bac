/*
 * Shows color-named choices as selectable chips and keeps a selection that follows fixed exclusion
 * rules, reporting it to a listener after each tap. convert paints each row from the shared name
 * list, and the click handler rewrites that list and then calls notifyDataSetChanged so every row
 * repaints against the new selection. The caller must register OnColorFiveClickListener before any
 * row can be tapped, because the click handler calls it with no null check.
 */
package com.dallafen.drmtx.ui.guardianship.monitor.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallafen.drmtx.R;

import java.util.ArrayList;
import java.util.List;

public class ColorFiveAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ColorFiveAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    //点击子条目回调的接口
    public ColorFiveAdapter.OnColorFiveClickListener onColorFiveClickListener;
    //定义对外公开的方法
    public void setOnColorFiveClickListener(ColorFiveAdapter.OnColorFiveClickListener onColorFiveClickListener) {
        this.onColorFiveClickListener = onColorFiveClickListener;
    }
    //点击子条目回调的接口
    public interface OnColorFiveClickListener {
        void onColorFive(List<String> names);
    }

    //声明一个list集合存储选择的条目
    List<String> name  = new ArrayList<String>();

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.textView, item);
        if (name == null) {
            holder.setBackgroundRes(R.id.view, R.drawable.bg_f7f7f7_r8);
            holder.setTextColor(R.id.textView, Color.parseColor("#666666"));
        } else {
            // A selected chip gets the fill drawable for its own color with white text, or a
            // #ff7396 fill and text for "无". Unselected chips go back to the grey fill with
            // #666666 text.
            if (name.contains(item)) {
                switch (item) {
                    case "无":
                        holder.setBackgroundRes(R.id.view, R.drawable.bg_10ff7396_r8);
                        holder.setTextColor(R.id.textView, Color.parseColor("#ff7396"));
                        break;
                    case "绿色":
                        holder.setBackgroundRes(R.id.view, R.drawable.bg_color_green_r8);
                        holder.setTextColor(R.id.textView, Color.parseColor("#ffffff"));
                        break;
                    case "黄色":
                        holder.setBackgroundRes(R.id.view, R.drawable.bg_color_yellow_r8);
                        holder.setTextColor(R.id.textView, Color.parseColor("#ffffff"));
                        break;
                    case "橙色":
                        holder.setBackgroundRes(R.id.view, R.drawable.bg_color_orange_r8);
                        holder.setTextColor(R.id.textView, Color.parseColor("#ffffff"));
                        break;
                    case "红色":
                        holder.setBackgroundRes(R.id.view, R.drawable.bg_color_red_r8);
                        holder.setTextColor(R.id.textView, Color.parseColor("#ffffff"));
                        break;
                    case "紫色":
                        holder.setBackgroundRes(R.id.view, R.drawable.bg_color_purple_r8);
                        holder.setTextColor(R.id.textView, Color.parseColor("#ffffff"));
                        break;
                }
            }else {
                holder.setBackgroundRes(R.id.view, R.drawable.bg_f7f7f7_r8);
                holder.setTextColor(R.id.textView, Color.parseColor("#666666"));
            }
        }

        holder.setOnClickListener(R.id.view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a chip that is already chosen just deselects it, whatever the other
                // rules say.
                if (name.contains(item)) {
                    name.remove(item);
                } else {
                    // "紫色" may join any of "黄色", "橙色" or "红色" but drops "无" and "绿色". For example,
                    // ["黄色"] becomes ["黄色","紫色"], and ["绿色"] becomes ["紫色"].
                    if (item.equals("紫色")) {
                        name.remove("无");
                        name.remove("绿色");
                        name.add(item);
                    } else {
                        // "绿色" and "无" are exclusive: choosing either one replaces the whole
                        // selection with just that item.
                        if (item.equals("绿色") || item.equals("无")) {
                            name = new ArrayList<String>();
                            name.add(item);
                        } else {
                            // "黄色", "橙色" and "红色" replace each other and clear "无" and "绿色",
                            // keeping only "紫色", and the new item goes first. For example,
                            // ["黄色","紫色"] plus a tap on "红色" gives ["红色","紫色"].
                            if (name.contains("绿色") || name.contains("无")) {
                                name = new ArrayList<String>();
                            }
                            if (name.contains("紫色")) {
                                name = new ArrayList<String>();
                                name.add("紫色");
                            } else {
                                name = new ArrayList<String>();
                            }
                            name.add(0,item);
                        }
                    }
                }
                // All rows are rebound here because one tap can deselect other chips.
                notifyDataSetChanged();
                onColorFiveClickListener.onColorFive(name);
            }
        });
    }
}
