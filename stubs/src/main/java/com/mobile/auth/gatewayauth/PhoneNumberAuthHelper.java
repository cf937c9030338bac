/*
 * Stand-in for PhoneNumberAuthHelper of the Aliyun one-click sign-in SDK (com.mobile.auth.gatewayauth,
 * not served by the registries reached here). One-click sign-in is unavailable: a token request
 * reports failure to the listener, so the app's own code login is used; no sign-in page is shown.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public class PhoneNumberAuthHelper {
    public static final String UNAVAILABLE = "{\"code\":\"unavailable\",\"msg\":\"one-click sign-in is unavailable\"}";
    private TokenResultListener mListener;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        mListener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    public void setAuthListener(TokenResultListener listener) {
        mListener = listener;
    }

    public void getLoginToken(Context context, int timeoutMillis) {
        if (mListener != null) mListener.onTokenFailed(UNAVAILABLE);
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void quitLoginPage() {
    }
}
