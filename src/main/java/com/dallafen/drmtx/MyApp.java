package com.dallafen.drmtx;

import android.app.Application;
import android.content.Context;

import com.dallafen.drmtx.net.NetClient;
import com.dl.common.utils.ActivityStackManager;
import com.dl.common.utils.PreferenceHelper;
import com.dl.common.utils.ToastUtil;

/**
 * The application: app-wide state and start-up of the shared parts. The system property
 * drmtx.server, when set, points the network client at another server.
 */
public class MyApp extends Application {
    public static Context mContext;
    private static MyApp sInstance;
    private boolean isLogin;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        mContext = getApplicationContext();
        ToastUtil.init(this);
        PreferenceHelper.init(this);
        registerActivityLifecycleCallbacks(ActivityStackManager.getInstance());
        NetClient.getInstance().setBaseUrl(System.getProperty("drmtx.server"));
    }

    public static MyApp getInstance() {
        return sInstance;
    }

    public static Context getmContext() {
        return mContext;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
