/*
 * Stand-in for AppUpdateUtils of the CretinAutoUpdateLibrary update checker (not served by the
 * registries reached here). Updating is unavailable: checkUpdate downloads and installs nothing and
 * only logs that there is no update to offer.
 */
package com.cretin.www.cretinautoupdatelibrary.utils;

import android.util.Log;

import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;

public class AppUpdateUtils {
    private static final AppUpdateUtils INSTANCE = new AppUpdateUtils();
    private final UpdateConfig mConfig = new UpdateConfig();

    public static AppUpdateUtils getInstance() {
        return INSTANCE;
    }

    public UpdateConfig getUpdateConfig() {
        return mConfig;
    }

    public void checkUpdate(DownloadInfo info) {
        Log.i("AppUpdateUtils", "updating is unavailable: no update");
    }

    /** How an update would be shown; nothing is kept, since no update is offered. */
    public static class UpdateConfig {
        public UpdateConfig setUiThemeType(int type) { return this; }
        public UpdateConfig setNeedFileMD5Check(boolean check) { return this; }
        public UpdateConfig setAutoDownloadBackground(boolean auto) { return this; }
        public UpdateConfig setShowNotification(boolean show) { return this; }
    }
}
