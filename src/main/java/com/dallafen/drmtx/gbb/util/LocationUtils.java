/*
 * Reports whether GPS or network location is switched on, using the application context.
 */
package com.dallafen.drmtx.gbb.util;

import android.content.Context;
import android.location.LocationManager;

import com.dallafen.drmtx.MyApp;

/** The device's location setting (Bluetooth scans need it on). */
public class LocationUtils {

    public static boolean isLocationEnabled() {
        LocationManager lm = (LocationManager) MyApp.getmContext().getSystemService(Context.LOCATION_SERVICE);
        // Either provider is enough; a missing LocationManager counts as off.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
