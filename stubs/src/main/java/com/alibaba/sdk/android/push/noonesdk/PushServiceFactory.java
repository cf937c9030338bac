/*
 * Stand-in for PushServiceFactory of the Aliyun mobile push SDK (com.alibaba.sdk.android.push, not
 * served by the registries reached here). Push is unavailable: init starts nothing, nothing is
 * registered, the device id is empty and every call reports failure to its callback.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

public class PushServiceFactory {
    private static final CloudPushService SERVICE = new CloudPushService() {
        @Override
        public void register(Context context, CommonCallback callback) {
            unavailable(callback);
        }

        @Override
        public String getDeviceId() {
            return "";
        }

        @Override
        public void bindAccount(String account, CommonCallback callback) {
            unavailable(callback);
        }

        @Override
        public void turnOnPushChannel(CommonCallback callback) {
            unavailable(callback);
        }

        @Override
        public void turnOffPushChannel(CommonCallback callback) {
            unavailable(callback);
        }

        @Override
        public void checkPushChannelStatus(CommonCallback callback) {
            unavailable(callback);
        }

        private void unavailable(CommonCallback callback) {
            callback.onFailed("unavailable", "push service is unavailable");
        }
    };

    public static void init(Context context) {
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
