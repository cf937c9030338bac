/*
 * Stand-in for AppUtils of the Aliyun one-click sign-in SDK's tools (com.nirvana.tools.core, not served).
 */
package com.nirvana.tools.core;

import android.content.Context;

public class AppUtils {
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
