/*
 * Stand-in for ShareException of the Alipay mPaaS share SDK (com.alipay.mobile.common.share, not served).
 */
package com.alipay.mobile.common.share;

public class ShareException extends Exception {
    /** Status of a share that could not be made because sharing is unavailable. */
    public static final int UNAVAILABLE = 1002;
    private final int mStatusCode;

    public ShareException(int statusCode, String message) {
        super(message);
        mStatusCode = statusCode;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
}
