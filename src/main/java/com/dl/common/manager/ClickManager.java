/*
 * A shared singleton wraps a callback in a click listener. Each listener keeps its own
 * last-accepted time, so the 500 ms debounce applies per view.
 */
package com.dl.common.manager;

import android.os.SystemClock;
import android.view.View;

/** Click listeners that ignore a second tap within half a second. */
public class ClickManager {
    private static final long INTERVAL_MS = 500;
    private static final ClickManager INSTANCE = new ClickManager();

    public interface Callback {
        void onCallback();
    }

    public static ClickManager getInstance() {
        return INSTANCE;
    }

    public void singleClick(View view, Callback callback) {
        view.setOnClickListener(new View.OnClickListener() {
            // 0 means no click yet, so the first tap always passes.
            private long last;

            @Override
            public void onClick(View v) {
                // elapsedRealtime is monotonic, so changes to the wall clock do not affect the
                // interval.
                long now = SystemClock.elapsedRealtime();
                // A tap 500 ms or more after the last accepted one passes; ignored taps do not
                // reset the timer.
                if (last != 0 && now - last < INTERVAL_MS) return;
                last = now;
                callback.onCallback();
            }
        });
    }
}
