/*
 * Binds one logistics trace per row, showing its station text and time, and highlights the first
 * row in the app's main colour.
 */
package com.dallafen.drmtx.ui.order.adapter;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.dallafen.drmtx.R;
import com.dallafen.drmtx.ui.order.bean.TransportBean;

public class TransportAdapter extends BGARecyclerViewAdapter<TransportBean.TracesBean> {

    public TransportAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.order_transport_item);

    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, TransportBean.TracesBean model) {
        TextView mTvMessage = helper.getTextView(R.id.tv_message);
        TextView mTvTime = helper.getTextView(R.id.tv_time);
        // Both branches set both colours, so a recycled view that once held the first row is reset
        // to black and gray when it is reused further down.
        if (position == 0) {
            mTvMessage.setTextColor(ContextCompat.getColor(mContext, R.color.appMainColor));
            mTvTime.setTextColor(ContextCompat.getColor(mContext, R.color.appMainColor));
        } else {
            mTvMessage.setTextColor(ContextCompat.getColor(mContext, R.color.black33));
            mTvTime.setTextColor(ContextCompat.getColor(mContext, R.color.textGray));
        }
        // Station and time come straight from the trace bean with no formatting.
        helper.setText(R.id.tv_message,model.getAcceptStation());
        helper.setText(R.id.tv_time,model.getAcceptTime());
    }
}
