/*
 * Stand-in for EasyThread of the EasyThread library (com.lzh.easythread, not served by the registries
 * reached here): a single-thread executor whose task reports start, completion or error to the
 * callback set before execute, on the main thread.
 */
package com.lzh.easythread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EasyThread {
    private static final String NAME = "EasyThread-single";
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(r -> new Thread(r, NAME));
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private Callback mCallback;

    private EasyThread() {
    }

    public EasyThread setCallback(Callback callback) {
        mCallback = callback;
        return this;
    }

    public ExecutorService getExecutor() {
        return mExecutor;
    }

    public void execute(Runnable task) {
        Callback callback = mCallback;
        mExecutor.execute(() -> {
            if (callback != null) mMain.post(() -> callback.onStart(NAME));
            try {
                task.run();
            } catch (Throwable t) {
                if (callback != null) mMain.post(() -> callback.onError(NAME, t));
                return;
            }
            if (callback != null) mMain.post(() -> callback.onCompleted(NAME));
        });
    }

    public static class Builder {
        public static Builder createSingle() {
            return new Builder();
        }

        public EasyThread build() {
            return new EasyThread();
        }
    }
}
