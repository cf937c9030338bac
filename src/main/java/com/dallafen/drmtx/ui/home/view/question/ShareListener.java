/*
 * Reports the result of a share as a short toast, on the UI thread of the activity that started
 * it. A success shows a success message. An exception shows a cancelled message for status code
 * 1001 and a failure message for any other code. Both paths log the channel or status first.
 */
package com.dallafen.drmtx.ui.home.view.question;

import android.app.Activity;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.share.ShareException;
import com.alipay.mobile.framework.service.ShareService;
import com.dallafen.drmtx.widget.ToastUtil;

import java.lang.ref.WeakReference;

public class ShareListener implements ShareService.ShareActionListener {

    private static final String TAG = "ShareListener";

    /**
     * A weak reference lets the activity be collected while a share is in progress. Once it is
     * gone, the log still runs but no toast is shown.
     */
    private WeakReference<Activity> mContext;

    public ShareListener(Activity activity) {
        mContext = new WeakReference<>(activity);
    }

    @Override
    public void onComplete(int channel) {
        LoggerFactory.getTraceLogger().debug(TAG, "onComplete: " + channel);

        // The reference is read once into a local, so the null check and the later use refer to
        // the same object.
        final Activity activity = mContext.get();
        if (activity != null) {
            // The callback may arrive on a background thread, so the toast is posted to the
            // activity's UI thread.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    ToastUtil.show("分享成功");
                }
            });
        }

    }

    @Override
    public void onException(int channel, final ShareException e) {
        LoggerFactory.getTraceLogger().debug(TAG, "onException: " + e.getStatusCode() + ", " + e.getMessage());

        final Activity activity = mContext.get();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    // 1001: the user cancelled the share
                    if (1001 == e.getStatusCode()) {
                        ToastUtil.show("分享取消");
                    } else {
                        ToastUtil.show("分享失败");
                    }
                }
            });
        }
    }
}
