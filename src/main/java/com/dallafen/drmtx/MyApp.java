package com.dallafen.drmtx;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.DaoMaster;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.DaoSession;
import com.dallafen.drmtx.util.MyDevOpenHelper;
import com.dallafen.drmtx.util.NotifierUtils;
import com.dallafen.drmtx.utils.UserInfoUtils;
import com.dl.common.utils.ActivityStackManager;
import com.dl.common.utils.PreferenceHelper;
import com.dl.common.utils.ToastUtil;
import com.hjq.toast.ToastUtils;

/**
 * The application: app-wide state and start-up of the shared parts. The system property
 * drmtx.server, when set, points the network client at another server.
 */
public class MyApp extends Application {
    public static Context mContext;
    /** Older screens' shared state: remaining in-/out-of-hospital monitorings and the hospital's rules. */
    public static String innerCount, outerCount, outer_hospital_message, delayedtime;
    public static int outer_hospital_configuration, outer_hospital_notarize_count, isSmartArk, isLeaseUser;
    public static boolean updateUserInfo;
    public static com.dallafen.drmtx.net.response.PatientInfoResponse recardInfo;
    /** Shows the pushed messages as notifications. */
    public static NotifierUtils notifierUtils;
    private static MyApp sInstance;
    private boolean isLogin;
    private DaoSession mDaoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        mContext = getApplicationContext();
        ToastUtil.init(this);
        com.dallafen.drmtx.widget.ToastUtil.init(this);
        ToastUtils.init(this);
        PreferenceHelper.init(this);
        registerActivityLifecycleCallbacks(ActivityStackManager.getInstance());
        notifierUtils = new NotifierUtils();
        notifierUtils.init(this);
        NetClient.getInstance().setBaseUrl(System.getProperty("drmtx.server"));
        initPush();
    }

    /** Starts the push SDK; its device id goes with the login, and MyMessageReceiver gets what it pushes. */
    private void initPush() {
        PushServiceFactory.init(this);
        PushServiceFactory.getCloudPushService().register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d("MyMessageReceiver", "register onSuccess " + response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d("MyMessageReceiver", "register onFailed " + errorCode + " " + errorMessage);
            }
        });
    }

    public static MyApp getInstance() {
        return sInstance;
    }

    public static Context getmContext() {
        return mContext;
    }

    /** The local database of recorded sessions, opened on first use. */
    public synchronized DaoSession getDaoSession() {
        if (mDaoSession == null) {
            mDaoSession = new DaoMaster(new MyDevOpenHelper(this, "drmtx.db", null).getWritableDb()).newSession();
        }
        return mDaoSession;
    }

    /** Logged in through either login: the older one sets the flag, both keep the token. */
    public boolean isLogin() {
        return isLogin || !UserInfoUtils.getToken().isEmpty();
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
