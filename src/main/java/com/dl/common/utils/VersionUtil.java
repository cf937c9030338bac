/*
 * Reads the app's version name through AppUtil.packageInfo, giving empty text when it is unknown,
 * and tells whether a given package name is installed.
 */
package com.dl.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** The app's version and whether another app is installed. */
public class VersionUtil {

    public static String getVersion(Context context) {
        PackageInfo info = AppUtil.packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static boolean checkAppInstalled(Context context, String packageName) {
        try {
            // Only whether the lookup throws matters; the returned info is not used.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
