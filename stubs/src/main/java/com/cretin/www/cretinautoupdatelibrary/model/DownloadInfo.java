/*
 * Stand-in for DownloadInfo of the CretinAutoUpdateLibrary update checker (not served): the offered
 * version; the stand-in offers no update, so nothing of it is kept.
 */
package com.cretin.www.cretinautoupdatelibrary.model;

public class DownloadInfo {
    public DownloadInfo setApkUrl(String apkUrl) { return this; }
    public DownloadInfo setProdVersionCode(int versionCode) { return this; }
    public DownloadInfo setProdVersionName(String versionName) { return this; }
    public DownloadInfo setForceUpdateFlag(int flag) { return this; }
    public DownloadInfo setUpdateLog(String updateLog) { return this; }
}
