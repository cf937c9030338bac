/*
 * Stand-in for TokenResultListener of the Aliyun one-click sign-in SDK (com.mobile.auth.gatewayauth, not served).
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
