/*
 * Binds uploaded monitoring records into rows showing time, duration and average fetal heart rate.
 * Each row has a button whose text and clickability depend on the list type fixed at construction.
 */
package com.dallafen.drmtx.ui.monitor.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.dallafen.drmtx.R;
import com.dallafen.drmtx.ui.monitor.bean.RecordListBean;
import com.dallafen.drmtx.util.TimeUtil;

/** Uploaded records of one list type ("1" replied, "0" waiting); a replied row's button opens the reply. */
public class RecordListAdapter extends BGARecyclerViewAdapter<RecordListBean> {
    /**
     * The list type: "1" enables the reply button on every row, and any other value shows the rows
     * as waiting.
     */
    private final String type;

    public RecordListAdapter(RecyclerView recyclerView, String type) {
        super(recyclerView, R.layout.monitor_item_record);
        this.type = type;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, RecordListBean model) {
        helper.setText(R.id.tv_time, model.getCreateDate());
        // The duration string is converted to seconds and back by TimeUtil before display.
        helper.setText(R.id.tv_duration, "时长 " + TimeUtil.sToTime(TimeUtil.timeToS(model.getAudiolong())));
        helper.setText(R.id.tv_heart_rate, "平均胎心率 " + model.getHeartRate());
        helper.setText(R.id.tv_upload, "1".equals(type) ? "查看回复" : "待回复");
        if ("1".equals(type)) {
            // Only registered for type "1", so waiting rows send no child click.
            helper.setItemChildClickListener(R.id.tv_upload);
        }
    }
}
