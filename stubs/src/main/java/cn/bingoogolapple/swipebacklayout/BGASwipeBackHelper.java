/*
 * Stand-in for BGASwipeBackHelper of the BGASwipeBackLayout library (not served by the registries
 * reached here). It keeps the navigation the app does through it: forward opens a screen, backward
 * closes the current one, and the AndFinish forms do both. The swipe gesture itself is not drawn.
 */
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;
import android.content.Intent;

public class BGASwipeBackHelper {

    /** What the activity answers about swiping back. */
    public interface Delegate {
        boolean isSupportSwipeBack();

        void onSwipeBackLayoutExecuted();
    }

    private final Activity mActivity;

    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        mActivity = activity;
    }

    public void forward(Class<?> cls) {
        forward(new Intent(mActivity, cls));
    }

    public void forward(Class<?> cls, int requestCode) {
        forward(new Intent(mActivity, cls), requestCode);
    }

    public void forward(Intent intent) {
        mActivity.startActivity(intent);
    }

    public void forward(Intent intent, int requestCode) {
        mActivity.startActivityForResult(intent, requestCode);
    }

    public void forwardAndFinish(Class<?> cls) {
        forwardAndFinish(new Intent(mActivity, cls));
    }

    public void forwardAndFinish(Intent intent) {
        forward(intent);
        mActivity.finish();
    }

    /** Plays the forward transition after a screen was started. */
    public static void executeForwardAnim(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void backward() {
        mActivity.finish();
    }

    public void backwardAndFinish(Class<?> cls) {
        mActivity.startActivity(new Intent(mActivity, cls).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        mActivity.finish();
    }
}
