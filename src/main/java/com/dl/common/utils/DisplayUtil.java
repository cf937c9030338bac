/*
 * Reads sizes from the current resources' display metrics: screen width and height in pixels, a
 * dp-to-pixel conversion, and the status bar height, looked up by resource name.
 */
package com.dl.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen sizes and dp conversion. */
public class DisplayUtil {

    public static int dp2px(Context context, float dp) {
        // Rounds the same way as AppUtil.dp2px: 15dp at density 1.5 is 22.5, which plus 0.5 gives
        // 23.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static double getPhoneWidthPixels(Context context) {
        return getScreenWidth(context);
    }

    public static double getPhoneHeightPixels(Context context) {
        return getScreenHeight(context);
    }

    /** The system status bar's height in px, 0 when the system does not say. */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimension, hence the check.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
