/*
 * Binds science article items into rows of the rv_science_list_item layout. BGARecyclerViewAdapter
 * calls fillData once per shown position. It loads the image through GlideManager into iv_article
 * and puts the title, the introduction and the date part of the input date into three text views.
 */
package com.dallafen.drmtx.ui.science.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.dl.common.manager.GlideManager;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.ui.science.bean.ScienceListBean;

/**
 * The adapter holds ScienceListBean.ListBean items, and the constructor ties it to the
 * RecyclerView that it will later be set on.
 */
public class ScienceContentAdapter extends BGARecyclerViewAdapter<ScienceListBean.ListBean> {
    public ScienceContentAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.rv_science_list_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ScienceListBean.ListBean listBean) {
        GlideManager.loadImage4_3(mContext, listBean.getImgUrl(), helper.getImageView(R.id.iv_article));
        helper.setText(R.id.tv_title, listBean.getTitle());
        helper.setText(R.id.tv_tag, listBean.getIntroduction());
        // show only the date part of "date time"
        if (!TextUtils.isEmpty(listBean.getInputDate()))
            helper.setText(R.id.tv_time, listBean.getInputDate().split(" ")[0]);

    }
}
