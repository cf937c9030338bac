/*
 * Binds HeartSaveBean records into rows with the same view ids as GuardianshipListAdapter, always
 * with the first badge image and no tag line. Tapping a row opens MonitorDetailsActivity at once,
 * with no permission request, and passes the bean's fields along with the bean itself. monitorId
 * is sent as an empty string.
 */
package com.dallafen.drmtx.ui.guardianship.monitor.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dl.common.utils.ActivityStackManager;
import com.dl.common.utils.AppUtil;
import com.dl.common.utils.LogUtil;
import com.dallafen.drmtx.util.TimeUtil;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.HeartSaveBean;
import com.dallafen.drmtx.ui.guardianship.monitor.view.MonitorDetailsActivity;
import com.view.text.TagTextView;

import java.util.Date;
import java.util.List;

public class GuardianshipListAdapter2 extends BaseQuickAdapter<HeartSaveBean, BaseViewHolder> {

    public GuardianshipListAdapter2(int layoutResId, List<HeartSaveBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HeartSaveBean model) {
        if (!TextUtils.isEmpty(model.getStartTime())) {
            TimeUtil.timeToDate(model.getStartTime(), "yyyy-MM-dd HH:mm");
        }
        Date date = TimeUtil.addHour(model.getDate(), 2);
        int result = TimeUtil.compareDate(new Date(),date);
        LogUtil.d("result="+ result +",model.getDate()=" + model.getDate());
        // startTime is shown exactly as stored. When it is empty, tv_time is not written on this
        // bind.
        if (!TextUtils.isEmpty(model.getStartTime())) {
            holder.setText(R.id.tv_time, model.getStartTime());
        }
        holder.setText(R.id.tv_heart_rate, model.getAverage());
        holder.setText(R.id.tv_duration, model.getTime());
        ImageView tagImage = holder.getView(R.id.iv_tag);
        TagTextView tagView = holder.getView(R.id.tagTextView);
        // The badge and the hidden tag are set on every bind, so a recycled row cannot keep a
        // visible tag from an earlier item.
        Glide.with(MyApp.getmContext()).load(R.mipmap.taixinjianhu_biaoqian1).into(tagImage);
        tagView.setVisibility(View.GONE);
        HeartSaveBean finalModel = model;
        holder.getView(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keys mirror GuardianshipListAdapter's row click, but they carry monitorDate
                // from getDate() instead of localId, and the bean goes under the "HeartSaveBean"
                // key.
                Bundle bundle = new Bundle();
                bundle.putString("fileName", finalModel.getFName());
                bundle.putString("monitorAverage", finalModel.getAverage());
                bundle.putString("monitorTime", finalModel.getTime());
                bundle.putString("monitorId","");
                bundle.putString("monitorDate", finalModel.getDate());
                bundle.putString("startTime", finalModel.getStartTime());
                bundle.putString("monitorType", finalModel.getMonitorType());
                // getMoveCount() is turned into a string by concatenation.
                bundle.putString("moveCount", finalModel.getMoveCount() + "");
                bundle.putString("from","MonitorListFragment");
                bundle.putSerializable("HeartSaveBean",finalModel);
                AppUtil.startActivityWithBundle(ActivityStackManager.getInstance().top(), MonitorDetailsActivity.class, bundle);
            }
        });
    }
}
