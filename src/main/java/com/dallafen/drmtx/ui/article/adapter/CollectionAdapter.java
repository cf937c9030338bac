/*
 * Fills collected-article rows with author, title, introduction, cover image and author avatar. It
 * also routes taps on the cancel-collect button to the adapter's item-child click listener.
 */
package com.dallafen.drmtx.ui.article.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.dl.common.manager.GlideManager;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.ui.home.bean.ArticleBean;

public class CollectionAdapter extends BGARecyclerViewAdapter<ArticleBean> {

    public CollectionAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.article_item_collect);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ArticleBean model) {
        helper.setText(R.id.tv_author, model.getInputMan());
        helper.setText(R.id.tv_title, model.getTitle());
        helper.setText(R.id.tv_content, model.getIntroduction());

        // The cover goes through the 4:3 image loader and the avatar through the head loader.
        GlideManager.loadImage4_3(mContext, model.getImgUrl(), helper.getImageView(R.id.iv_collection));
        GlideManager.loadHead(mContext, model.getHeadUrl(), helper.getImageView(R.id.iv_head));

        // Registers the cancel button so its taps reach whoever listens for item-child clicks.
        helper.setItemChildClickListener(R.id.tv_cancel_collect);
    }
}
