/*
 * Inflates a row once and stores itself as the row view's tag, so a recycled row yields the same
 * holder; child views are cached by id, so convert looks each one up only once per row.
 */
package com.dallafen.drmtx.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** A CommonAdapter row: its view and the child views already looked up. */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get finds this holder again when the ListView hands the row back as
        // convertView.
        convertView.setTag(this);
    }

    /** The holder of a recycled row, or a new row of layoutId. */
    static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        return convertView == null ? new ViewHolder(context, parent, layoutId) : (ViewHolder) convertView.getTag();
    }

    View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View v = views.get(id);
        if (v == null) {
            v = convertView.findViewById(id);
            views.put(id, v);
        }
        // Unchecked: a V that does not match the view fails with ClassCastException at the caller.
        return (V) v;
    }

    public void setText(int id, String text) {
        TextView tv = getView(id);
        tv.setText(text);
    }
}
