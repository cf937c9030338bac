/*
 * Draws each TextResponse as a list row and opens the matching detail screen when the row is
 * tapped. A row shows the title, a date with a view count, a rounded cover image and a play badge
 * for items that are not text. BaseQuickAdapter calls convert for each bound position, passing the
 * row's holder and its item.
 */
package com.dallafen.drmtx.ui.popular;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dl.common.utils.ActivityStackManager;
import com.dl.common.utils.AppUtil;
import com.dallafen.drmtx.util.TimeUtil;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.net.response.TextResponse;

import java.util.List;

public class PopularAdapter extends BaseQuickAdapter<TextResponse, BaseViewHolder> {

    public PopularAdapter(int layoutResId, List<TextResponse> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TextResponse item) {
        helper.setText(R.id.tv_title, item.title);
        // createTime is parsed as yyyy-MM-dd HH:mm:ss and only its date part is shown, followed by
        // " | 浏览" and pageView; for example, pageView 37 ends the text with "| 浏览37".
        helper.setText(R.id.tv_time, TimeUtil.timeFormat(item.createTime,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd") + " | 浏览"+item.pageView);
        // The same drawable shows while the cover loads and replaces it if the load fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.bg_oval_defult_image)
                .error(R.drawable.bg_oval_defult_image);
        //图片圆角为10dp
        RequestOptions requestOptions= RequestOptions.bitmapTransform(new RoundedCorners(AppUtil.dp2px(mContext,10.0f)));
        // Both option sets apply to the same request: the first rounds the corners by 10dp
        // converted to pixels for this device, and the second adds the placeholder and error
        // image.
        Glide.with(mContext)
                .asBitmap()
                .load(item.cover)
                .apply(requestOptions)
                .apply(options)
                .into((ImageView) helper.getView(R.id.image));

        // The play badge shows for every scienceType except exactly "Text".
        helper.setVisible(R.id.image_play,!item.scienceType.equals("Text"));

        helper.setOnClickListener(R.id.view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // sciencePopularId is used when it is set. For example, a null sciencePopularId
                // with id 42 sends id 42.
                if(item.sciencePopularId == null){
                    bundle.putInt("id",item.id);
                }else{
                    bundle.putInt("id",item.sciencePopularId);
                }
                bundle.putBoolean("isPopular",true);
                // This uses the same "Text" test as the badge, so rows showing a play badge open
                // the video screen. The activity on top of the stack is used as the starting
                // context.
                if(item.scienceType.equals("Text")){
                    AppUtil.startActivityWithBundle(ActivityStackManager.getInstance().top(),
                            PopularTextActivity.class,bundle);
                }else{
                    AppUtil.startActivityWithBundle(ActivityStackManager.getInstance().top(),
                            PopularVideoActivity.class,bundle);
                }
            }
        });
    }
}
