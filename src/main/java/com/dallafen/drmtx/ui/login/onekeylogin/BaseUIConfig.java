package com.dallafen.drmtx.ui.login.onekeylogin;

import android.app.Activity;
import android.content.Context;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/** Sets up the one-click sign-in page of an auth helper for the screen that shows it. */
public abstract class BaseUIConfig {
    protected final Activity mActivity;
    protected final Context mContext;
    protected final PhoneNumberAuthHelper mAuthHelper;

    public BaseUIConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        mActivity = activity;
        mContext = activity.getApplicationContext();
        mAuthHelper = authHelper;
    }

    /** Configures the auth page; called before a token is asked for. */
    public abstract void configAuthPage();
}
