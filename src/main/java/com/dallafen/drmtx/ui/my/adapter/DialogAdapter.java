/*
 * Shows a single-choice list of DialogBean rows by name and colors the row whose id matches the
 * chosen bean. Clicking a row makes it the chosen bean, redraws every row, calls the registered
 * callback and posts a sticky MsgEvent that carries the item. setDialogBean can seed the choice
 * before the list is shown. The click handler calls onCallback directly, so setOnCallback is a
 * precondition for clicks.
 */
package com.dallafen.drmtx.ui.my.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dl.common.bean.MsgEvent;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.net.response.DialogBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DialogAdapter extends BaseQuickAdapter<DialogBean, BaseViewHolder> {

    /**
     * The current choice is matched by id, not by reference, so a bean passed to setDialogBean
     * that has the same id as a list row highlights that row.
     */
    private DialogBean bean;
    public OnCallback onCallback;

    public void setDialogBean(DialogBean bean){
        this.bean = bean;
    }

    public DialogAdapter(int layoutResId,List<DialogBean> list) {
        super(layoutResId,list);
    }

    @Override
    protected void convert(BaseViewHolder holder, DialogBean item) {
        holder.setText(R.id.text,item.name);
        if (bean != null){
            if (item.id == bean.id){
                holder.setTextColor(R.id.text, Color.parseColor("#FF7396"));
            }else{
                holder.setTextColor(R.id.text,Color.parseColor("#1e1e1e"));
            }
        }else{
            holder.setTextColor(R.id.text,Color.parseColor("#1e1e1e"));
        }
        holder.setOnClickListener(R.id.view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bean = item;
                // A full redraw is needed so that the previously chosen row also goes back to the
                // default color.
                notifyDataSetChanged();
                onCallback.onCallback(bean);
                // The event is sticky, so a subscriber that registers later still receives the
                // last selection.
                EventBus.getDefault().postSticky(new MsgEvent("event_dialog_list_select","event_dialog_list_select",item));
            }
        });
    }

    public void setOnCallback(OnCallback onCallback){
        this.onCallback = onCallback;
    }

    public interface OnCallback{
        void onCallback(DialogBean item);
    }
}
