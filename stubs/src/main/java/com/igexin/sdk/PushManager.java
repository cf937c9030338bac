/*
 * Stand-in for PushManager of the Getui push SDK (com.igexin.sdk, not served by the registries reached
 * here). Push is unavailable: initialize registers nothing and there is no client id.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public String getClientid(Context context) {
        return "";
    }
}
