package com.dallafen.drmtx.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Pays an order string (from the server's payForCheck) through Alipay off the main thread and
 * reports the outcome on the main thread: resultStatus 9000 is paid, anything else is cancelled.
 */
public class ZFBPayUtils {

    private static final String PAID = "9000";

    private final Activity activity;
    private final PayCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ZFBPayUtils(Activity activity, PayCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void pay(final String orderInfo) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            boolean paid = PAID.equals(result.get("resultStatus"));
            handler.post(() -> {
                if (paid) {
                    callback.paySuccess();
                } else {
                    callback.payCancel();
                }
            });
        }).start();
    }

    public interface PayCallback {
        void paySuccess();

        void payCancel();
    }
}
