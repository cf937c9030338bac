/*
 * Binds recordings stored on the phone, read from HeartSaveBean, into the same row layout as
 * uploaded records.
 */
package com.dallafen.drmtx.ui.monitor.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.dallafen.drmtx.R;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.HeartSaveBean;

/** Recordings kept on the phone and not yet uploaded; the row's button starts the upload. */
public class RecordLocalListAdapter extends BGARecyclerViewAdapter<HeartSaveBean> {

    public RecordLocalListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.monitor_item_record);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, HeartSaveBean model) {
        helper.setText(R.id.tv_time, model.getStartTime());
        // Unlike uploaded rows, the duration is shown as stored, with no TimeUtil conversion.
        helper.setText(R.id.tv_duration, "时长 " + model.getTime());
        helper.setText(R.id.tv_heart_rate, "平均胎心率 " + model.getAverage());
        helper.setText(R.id.tv_upload, "上传");
        // Every row registers the button, so the screen's child click listener receives each
        // upload request.
        helper.setItemChildClickListener(R.id.tv_upload);
    }
}
