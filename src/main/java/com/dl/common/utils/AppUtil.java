/*
 * Starts activities, throttles repeated clicks with one shared timestamp, hides the soft keyboard,
 * converts dp to pixels and reads the app's own package info. Both startActivity and
 * startActivityAndFinish go through startActivityWithBundle. The two version getters and
 * VersionUtil share packageInfo.
 */
package com.dl.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Starting screens, the keyboard, sizes and the app's version. */
public class AppUtil {
    private static final long FAST_CLICK_MS = 1000;
    private static long lastClick;

    public static void startActivity(Context context, Class<? extends Activity> cls) {
        startActivityWithBundle(context, cls, null);
    }

    public static void startActivityWithBundle(Context context, Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) intent.putExtras(bundle);
        // Android refuses to start an activity from a non-Activity context, such as the
        // application, unless the intent asks for a new task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivityAndFinish(Activity activity, Class<? extends Activity> cls) {
        startActivity(activity, cls);
        activity.finish();
    }

    /** True when called again within a second of the last call that returned false. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // A lastClick of 0 means there has been no click yet. Example: calls at 5000, 5600 and
        // 6100 ms return false, true and false, because the true call leaves lastClick at 5000.
        if (lastClick != 0 && now - lastClick < FAST_CLICK_MS) return true;
        lastClick = now;
        return false;
    }

    public static void closeKeybord(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view's window token still names the window whose
        // keyboard is hidden.
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive sizes to the nearest pixel: 10dp at density
        // 2.75 is 27.5, which gives 28.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static String getAppVersionName(Activity activity) {
        PackageInfo info = packageInfo(activity);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Activity activity) {
        PackageInfo info = packageInfo(activity);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Package info of the running app, or null when the package manager cannot find it. Flags 0
     * ask for no extra data.
     */
    static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
