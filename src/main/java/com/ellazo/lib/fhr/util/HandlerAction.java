/*
 * Gives implementing classes default methods that schedule Runnables on a single main-thread
 * Handler, tagging each one with the implementing object as its token.
 */
package com.ellazo.lib.fhr.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 *    desc   : 封装 handler 逻辑
 */
public interface HandlerAction {

    /**
     * An interface field is static, so every implementer shares this one handler.
     */
    Handler HANDLER = new Handler(Looper.getMainLooper());

    default Handler getHandler() {
        return HANDLER;
    }

    default boolean post(Runnable r) {
        return postDelayed(r, 0);
    }

    default boolean postAtTime(Runnable r, long uptimeMillis) {
        // 发送和这个对象绑定的消息，便于之后统一移除
        return HANDLER.postAtTime(r, this, uptimeMillis);
    }

    default boolean postDelayed(Runnable r, long delayMillis) {
        // Negative delays are clamped to 0, so postDelayed(r, -5) runs r as soon as possible.
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        return postAtTime(r, SystemClock.uptimeMillis() + delayMillis);
    }

    default void removeCallbacks() {
        // 清空所有和这个对象绑定的消息和任务
        HANDLER.removeCallbacksAndMessages(this);
    }

    /**
     * Removes r whatever token it was posted with.
     */
    default void removeCallbacks(Runnable r) {
        // 移除这个任务
        HANDLER.removeCallbacks(r);
    }
}
