/*
 * Fills each article row from a QuestionBean.ListBean: the count, author, title and introduction
 * as text, plus a 16:9 cover image and a head image loaded through GlideManager.
 */
package com.dallafen.drmtx.ui.home.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.dl.common.manager.GlideManager;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.ui.home.bean.QuestionBean;

public class ArticleAdapter extends BGARecyclerViewAdapter<QuestionBean.ListBean> {
    public ArticleAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.home_item_article);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, QuestionBean.ListBean model) {
        // The numeric count is turned into text by appending an empty string.
        helper.setText(R.id.tv_count, model.getCount() + "");
        helper.setText(R.id.tv_name, model.getInputMan());
        helper.setText(R.id.tv_title, model.getTitle());
        helper.setText(R.id.tv_content, model.getIntroduction());
        // The cover and head images go through separate GlideManager loaders, one for each shape.
        GlideManager.loadImage16_9(mContext, model.getImgUrl(), helper.getImageView(R.id.iv_img));
        GlideManager.loadHead(mContext, model.getHeadUrl(), helper.getImageView(R.id.iv_head));

    }
}
