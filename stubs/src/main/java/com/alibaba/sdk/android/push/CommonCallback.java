/*
 * Stand-in for CommonCallback of the Aliyun mobile push SDK (com.alibaba.sdk.android.push, not served).
 */
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
