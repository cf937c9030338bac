/*
 * Shows a list of strings in an Android list view, one row per string, each in the text view of
 * the blue_lv_item layout. Rows are recycled: a new row is inflated only when the list view offers
 * none to reuse. Its ViewHolder is stored as the row's tag, so a reused row skips the view lookup.
 */
package com.dallafen.drmtx.gbb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallafen.drmtx.R;

import java.util.ArrayList;

public class BLAdapter extends BaseAdapter {

    /**
     * The two-argument constructor may replace this with null, and getCount then reports zero
     * rows.
     */
    private ArrayList<String> bluetoothsList = new ArrayList<>();

    public BLAdapter(Context mContext, ArrayList<String> bluetoothsList) {
        this(mContext);
        this.bluetoothsList = bluetoothsList;
    }

    public BLAdapter(Context mContext) {
        super();
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Field initializers run right after super() in the one-argument constructor, so this null is
     * set before that constructor's body assigns the real inflater.
     */
    public LayoutInflater inflater = null;

    @Override
    public int getCount() {
        int count = 0;
        if (bluetoothsList != null) {
            count = bluetoothsList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return bluetoothsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View currentView = null;
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            currentView = inflater.inflate(R.layout.blue_lv_item, parent, false);

            viewHolder.bluetoothListTv = currentView.findViewById(R.id.bluetooth_list_text);

            currentView.setTag(viewHolder);
        } else {
            // A row offered for reuse carries the ViewHolder that was set as its tag when it was
            // inflated below.
            viewHolder = (ViewHolder) convertView.getTag();
            currentView = convertView;
        }

        viewHolder.bluetoothListTv.setText(bluetoothsList.get(position));
        return currentView;
    }

    public class ViewHolder {
        private TextView bluetoothListTv;
    }

}
