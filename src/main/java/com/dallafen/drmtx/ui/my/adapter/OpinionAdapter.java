/*
 * Lists feedback entries with their content, date, answer status and any attached photos, and
 * opens OpinionDetailsActivity for an entry's id when its row is tapped. Each time a row is bound,
 * it builds a fresh LocalMedia list from the entry's file URLs. That list backs a new
 * OpinionPhotoOnlyLookAdapter inside a nested three-column grid.
 */
package com.dallafen.drmtx.ui.my.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dl.common.utils.ActivityStackManager;
import com.dl.common.utils.AppUtil;
import com.dallafen.drmtx.util.TimeUtil;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.net.param.OpinionParam;
import com.dallafen.drmtx.ui.my.view.opinion.OpinionDetailsActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class OpinionAdapter extends BaseQuickAdapter<OpinionParam, BaseViewHolder> {

    /**
     * This field holds only the adapter built for the most recently bound row. Each row's grid
     * keeps its own adapter through setAdapter.
     */
    private OpinionPhotoOnlyLookAdapter adapter;

    public OpinionAdapter(int layoutResId, List<OpinionParam> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OpinionParam item) {
        // Keeps only the day part of the server timestamp and drops the time of day.
        String date = TimeUtil.timeFormat(item.feedbackDate,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd");
        holder.setText(R.id.tv_name,item.content);
        holder.setText(R.id.tv_date,date);
        // The color depends on isAnswer, but the status text itself comes from isAnswerTest.
        holder.setTextColor(R.id.tv_stats,item.isAnswer ? Color.parseColor("#A4A4A4") : Color.parseColor("#FF7396"));
        holder.setText(R.id.tv_stats,item.isAnswerTest);
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
        if (item.files != null){
            List<LocalMedia> localMediaList = new ArrayList<>();
            for (int i=0; i<item.files.size(); i++){
                LocalMedia media = new LocalMedia();
                // The URL is used as both the real path and the path, because the nested adapter
                // loads images from getRealPath.
                media.setRealPath(item.files.get(i).url);
                media.setPath(item.files.get(i).url);
                localMediaList.add(media);
            }
            adapter = new OpinionPhotoOnlyLookAdapter(R.layout.item_opinion_photo,localMediaList);
            recyclerView.setLayoutManager(new GridLayoutManager(MyApp.mContext,3));
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.VISIBLE);
        }else{
            // Recycled rows may still show an earlier entry's photos, so the grid must be hidden
            // here.
            recyclerView.setVisibility(View.GONE);
        }
        holder.setOnClickListener(R.id.view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("id",item.id);
                // The detail screen is started from the top activity of the stack, with the entry
                // id under the key "id".
                AppUtil.startActivityWithBundle(ActivityStackManager.getInstance().top(), OpinionDetailsActivity.class,bundle);
            }
        });
    }
}
