/*
 * Stand-in for DensityUtil (a Kotlin object) of the TagTextView library (com.view.text, not served).
 */
package com.view.text.utils;

import android.content.Context;

public final class DensityUtil {
    public static final DensityUtil INSTANCE = new DensityUtil();

    private DensityUtil() {
    }

    public float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
