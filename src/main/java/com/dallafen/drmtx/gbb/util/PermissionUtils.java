package com.dallafen.drmtx.gbb.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.dallafen.drmtx.MyApp;

/** Whether the app holds what a Bluetooth LE scan needs. */
public class PermissionUtils {

    /** Fine location, and on Android 12 and later also Bluetooth scan and connect. */
    public static boolean hasLocationBlePermission() {
        if (!granted(Manifest.permission.ACCESS_FINE_LOCATION)) return false;
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                || (granted(Manifest.permission.BLUETOOTH_SCAN) && granted(Manifest.permission.BLUETOOTH_CONNECT));
    }

    private static boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(MyApp.getmContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }
}
