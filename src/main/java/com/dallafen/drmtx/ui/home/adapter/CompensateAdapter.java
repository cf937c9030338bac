/*
 * Fills a list row for each compensation item with its name, a price in mixed text sizes and a
 * rounded image. Tapping the row opens an explanation dialog for that item on the current top
 * activity. The price size rules depend on where the currency sign and the decimal point fall in
 * the text.
 */
package com.dallafen.drmtx.ui.home.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dl.common.utils.ActivityStackManager;
import com.dl.common.utils.DisplayUtil;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.net.response.CompensationResponse;
import com.dallafen.drmtx.ui.home.dialog.DialogCompensateIllustrate;
import com.dallafen.drmtx.widget.GlideRoundTransform;

import java.util.List;

public class CompensateAdapter extends BaseQuickAdapter<CompensationResponse.CompensationDetailsBean, BaseViewHolder> {

    public CompensateAdapter(int layoutResId, List<CompensationResponse.CompensationDetailsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompensationResponse.CompensationDetailsBean item) {
        String Price = "¥ " + item.amount;
        Spannable WordtoSpan = new SpannableStringBuilder(Price);
        // For amount 12.50 the text is "¥ 12.50": the span 0 to 1 makes "¥" 12dp, the span 1 to 5
        // makes " 12." 20dp, and the span 5 to 7 makes "50" 12dp.
        WordtoSpan.setSpan(new AbsoluteSizeSpan(DisplayUtil.dp2px(MyApp.getmContext(), 12)), 0, Price.indexOf("¥") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        WordtoSpan.setSpan(new AbsoluteSizeSpan(DisplayUtil.dp2px(MyApp.getmContext(), 20)), Price.indexOf("¥") + 1, Price.indexOf(".") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        WordtoSpan.setSpan(new AbsoluteSizeSpan(DisplayUtil.dp2px(MyApp.getmContext(), 12)), Price.indexOf(".") + 1, Price.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.tvName, item.item);
        helper.setText(R.id.tvPrice, WordtoSpan);
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.bg_oval_defult_image)
                .error(R.drawable.bg_oval_defult_image)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideRoundTransform(10));
        // An empty image field loads an empty string, which Glide treats as a failed load and
        // shows the error drawable. Disk caching is off, so every bind fetches the image again.
        Glide.with(MyApp.getmContext()).load(TextUtils.isEmpty(item.img) ? "" : item.img).apply(requestOptions).into((ImageView) helper.getView(R.id.imageView));
        helper.setOnClickListener(R.id.view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the top activity from the stack, because the adapter keeps no context of
                // its own to host the dialog.
                new DialogCompensateIllustrate().BottomDialog(ActivityStackManager.getInstance().top(), item);
            }
        });
    }
}
