/*
 * Stand-in for PushService of the Getui push SDK (com.igexin.sdk, not served): the push connection
 * service; push is unavailable, so it offers no binding and does nothing.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
