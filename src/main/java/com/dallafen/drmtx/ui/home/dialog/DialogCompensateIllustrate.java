/*
 * Shows a cancelable bottom sheet describing one compensation item from a CompensationDetailsBean.
 * It loads the item image with rounded corners and shows the item name. The price is styled with a
 * small currency sign and fraction around a larger whole part. A sentence in gray highlights the
 * item name and amount in pink. The bean is read once when BottomDialog runs, and the btnKnow
 * button, back or an outside tap closes the sheet.
 */
package com.dallafen.drmtx.ui.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dl.common.utils.AppUtil;
import com.dl.common.utils.DisplayUtil;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.net.response.CompensationResponse;

/**
 * 底部弹出对话框
 */
public class DialogCompensateIllustrate {

    /**
     * Holds the layout inflated by the most recent BottomDialog call.
     */
    private       View view;

    public void BottomDialog(Context context, CompensationResponse.CompensationDetailsBean bean) {
        //创建dialog
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        view = View.inflate(context, R.layout.dialog_compensate_illustrate, null);
        ImageView image = view.findViewById(R.id.image);
        TextView tvName = view.findViewById(R.id.tvName);
        TextView tvPrice = view.findViewById(R.id.tvPrice);
        TextView tvContent = view.findViewById(R.id.tvContent);

        //设置内容视图
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        //可取消
        dialog.setCancelable(true);
        // Applies the same enter and exit animation style used by the other bottom dialogs.
        window.setWindowAnimations(R.style.main_menu_animStyle);
        //设置dialog宽度
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //显示对话框
        dialog.show();

        // The placeholder shows while loading, and the error drawable replaces a failed load,
        // which includes the empty-string case.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.bg_oval_defult_image)
                .error(R.drawable.bg_oval_defult_image);
        // The 10 dp corner radius is converted to pixels for the current context before building
        // the transform.
        RequestOptions requestOptions1 = RequestOptions.bitmapTransform(new RoundedCorners(AppUtil.dp2px(context, 10f)));
        // A null or empty img is replaced by an empty string before loading. The rounded-corner
        // transform and the placeholder and error image are applied.
        Glide.with(context).asBitmap().load(TextUtils.isEmpty(bean.img) ? "" : bean.img).apply(requestOptions1).apply(options).into(image);
        // The text is "¥ " plus the amount, e.g. amount 199.00 gives "¥ 199.00", where "¥" is at
        // index 0 and "." at index 5.
        String price = "¥ " + bean.amount;
        Spannable sp = new SpannableStringBuilder(price);
        // The first span runs from 0 to indexOf("¥") + 1, so with "¥ 199.00" only the sign (0..1)
        // is 12 dp.
        sp.setSpan(new AbsoluteSizeSpan(DisplayUtil.dp2px(MyApp.getmContext(), 12f)), 0, price.indexOf("¥") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置字体大小
        // The middle span runs from 1 to indexOf(".") + 1 = 6, so " 199." is drawn at 20 dp.
        sp.setSpan(new AbsoluteSizeSpan(DisplayUtil.dp2px(MyApp.getmContext(), 20f)), price.indexOf("¥") + 1, price.indexOf(".") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置字体大小
        // The last span runs from 6 to length 8, so the fraction "00" returns to 12 dp.
        sp.setSpan(new AbsoluteSizeSpan(DisplayUtil.dp2px(MyApp.getmContext(), 12f)), price.indexOf(".") + 1, price.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置字体大小
        tvName.setText(bean.item);
        tvPrice.setText(sp);

        // spImg holds the item name from bean.item, which is highlighted in the sentence below.
        String spImg = bean.item;
        String spAmount = "¥" + bean.amount;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The fixed lead-in text is exactly 25 characters, which matches the end index 25 used for
        // its spans.
        SpannableString span1 = new SpannableString("根据您签署的远程胎心监护知情同意书，如您遗失或损坏");
        // AbsoluteSizeSpan(14, true) treats 14 as dip, so the sentence scales with screen density.
        span1.setSpan(new AbsoluteSizeSpan(14, true), 0, 25, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置字体大小
        span1.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 25, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置颜色
        builder.append(span1);
        // The item name's spans use its own length, so names of any length are colored fully in
        // #FF7396.
        SpannableString span2 = new SpannableString(spImg);
        span2.setSpan(new AbsoluteSizeSpan(14, true), 0, spImg.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置字体大小
        span2.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7396")), 0, spImg.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置颜色
        builder.append(span2);
        // This connector text is 5 characters, which matches the span end index 5.
        SpannableString span3 = new SpannableString("，需要赔偿");
        span3.setSpan(new AbsoluteSizeSpan(14, true), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置字体大小
        span3.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置颜色
        builder.append(span3);
        // Unlike tvPrice, this amount has no space after the sign, e.g. "¥199.00".
        SpannableString span4 = new SpannableString(spAmount);
        span4.setSpan(new AbsoluteSizeSpan(14, true), 0, spAmount.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置字体大小
        span4.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7396")), 0, spAmount.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置颜色
        builder.append(span4);
        // The result is gray lead-in, pink item name, gray connector and pink amount, set as a
        // spannable buffer so the spans are kept.
        tvContent.setText(builder, TextView.BufferType.SPANNABLE);

        view.findViewById(R.id.btnKnow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dismisses; nothing is reported back to the caller.
                dialog.dismiss();
            }
        });
    }
}
