/*
 * Shows a read-only grid of photos, each loaded from the item's real path with rounded corners.
 * Tapping a photo opens a full-screen preview of the whole list at that position. The delete
 * button from the shared item layout is always hidden.
 */
package com.dallafen.drmtx.ui.my.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dl.common.utils.ActivityStackManager;
import com.dl.common.utils.AppUtil;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.utils.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class OpinionPhotoOnlyLookAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    public OpinionPhotoOnlyLookAdapter(int layoutResId, List<LocalMedia> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        helper.getView(R.id.delete).setVisibility(View.GONE);
        // This placeholder and error drawable are merged with the rounded-corner transform below
        // into one request.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.bg_oval_defult_image)
                .error(R.drawable.bg_oval_defult_image);
        // The corner radius is 10 dp, converted to pixels for this context.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(AppUtil.dp2px(mContext, 10)));
        Glide.with(mContext).asBitmap()
                .load(item.getRealPath())
                .apply(options)
                .apply(requestOptions)
                .into(((ImageView) helper.getView(R.id.image)));
        helper.getView(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PictureSelector.create(ActivityStackManager.getInstance().top())
                        .themeStyle(R.style.picture_WeChat_style)
                        .isNotPreviewDownload(false)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(helper.getLayoutPosition(), getData());
            }
        });
    }

    /**
     * Removes entries whose real path is null, walking backward in place just as the editable
     * photo adapter does, and returns the same list.
     */
    public List<LocalMedia> removeNull(List<LocalMedia> localMediaList){
        for(int i=localMediaList.size()-1; i >= 0; i--){
            if(localMediaList.get(i).getRealPath() == null){
                localMediaList.remove(i);
            }
        }
        return localMediaList;
    }

    /**
     * Reports whether any entry has a null real path, checking from the end.
     */
    private boolean containNull(List<LocalMedia> localMediaList){
        for(int i=localMediaList.size()-1; i >= 0; i--){
            if(localMediaList.get(i).getRealPath() == null){
                return true;
            }
        }
        return false;
    }
}
