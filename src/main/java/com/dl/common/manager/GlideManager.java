package com.dl.common.manager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loading images by URL. Pictures fill their view (centre crop) on a grey placeholder; the ratio
 * in the name is that of the view they are meant for. Heads are cropped to a circle.
 */
public class GlideManager {
    private static final ColorDrawable PLACEHOLDER = new ColorDrawable(Color.parseColor("#EEEEEE"));

    public static void loadHead(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(new RequestOptions().circleCrop().placeholder(PLACEHOLDER).error(PLACEHOLDER)).into(imageView);
    }

    /** As loadHead, with defaultRes while loading and when there is no picture. */
    public static void loadHead(Context context, String url, ImageView imageView, int defaultRes) {
        Glide.with(context).load(url).apply(new RequestOptions().circleCrop().placeholder(defaultRes).error(defaultRes)).into(imageView);
    }

    public static void loadImage16_9(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    public static void loadImage4_3(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    public static void loadImage1_1(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    private static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(new RequestOptions().centerCrop().placeholder(PLACEHOLDER).error(PLACEHOLDER)).into(imageView);
    }
}
