/*
 * Shows short or long toasts through one shared Toast, cancelling the previous one so a new
 * message replaces it; init must run with the Application first, because both show methods build
 * toasts from that stored context.
 */
package com.dallafen.drmtx.widget;

import android.app.Application;
import android.widget.Toast;

/**
 * Toast统一管理类
 */
public class ToastUtil {

    private static Toast toast;
    private static Application context;

    public static void init(Application cxt) {
        context = cxt;
    }

    public static void show(String s) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, s, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showLong(String s) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, s, Toast.LENGTH_LONG);
        toast.show();
    }
}
