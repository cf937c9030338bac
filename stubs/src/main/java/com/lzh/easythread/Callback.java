/*
 * Stand-in for Callback of the EasyThread library (com.lzh.easythread, not served).
 */
package com.lzh.easythread;

public interface Callback {
    void onStart(String threadName);

    void onCompleted(String threadName);

    void onError(String threadName, Throwable t);
}
