/*
 * Stand-in for LoggerFactory of the Alipay mPaaS logging SDK (com.alipay.mobile.common.logging.api,
 * not served): the trace logger writes to Android's log.
 */
package com.alipay.mobile.common.logging.api;

import android.util.Log;

public class LoggerFactory {
    private static final TraceLogger TRACE = new TraceLogger();

    public static TraceLogger getTraceLogger() {
        return TRACE;
    }

    public static class TraceLogger {
        public void debug(String tag, String msg) {
            Log.d(tag, msg);
        }
    }
}
