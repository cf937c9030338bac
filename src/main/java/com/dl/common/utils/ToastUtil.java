package com.dl.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Short messages for the user. success, error, warn and normal differ only in the tag that the
 * log shows; bottom puts the next message at the bottom of the screen.
 */
public class ToastUtil {
    private static Context sContext;
    private static int sGravity = Gravity.CENTER;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void success(String msg) {
        show("success", msg);
    }

    public static void error(String msg) {
        show("error", msg);
    }

    public static void warn(String msg) {
        show("warn", msg);
    }

    public static void normal(String msg) {
        show("normal", msg);
    }

    public static void show(String msg) {
        show("normal", msg);
    }

    public static void bottom() {
        sGravity = Gravity.BOTTOM;
    }

    private static void show(String kind, String msg) {
        LogUtil.d("toast " + kind + ": " + msg);
        if (sContext == null || msg == null || msg.isEmpty()) {
            return;
        }
        int gravity = sGravity;
        sGravity = Gravity.CENTER;
        new Handler(Looper.getMainLooper()).post(() -> {
            Toast toast = Toast.makeText(sContext, msg, Toast.LENGTH_SHORT);
            toast.setGravity(gravity, 0, 0);
            toast.show();
        });
    }
}
