package com.dl.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView whose content follows a pull past either end by half the distance and springs back
 * on release. It reports every scroll to its listener.
 */
public class ReboundScrollView extends ScrollView {
    private ScrollViewListener scrollViewListener;
    private float downY;
    private boolean pulling;

    public interface ScrollViewListener {
        void onScrollChanged(ReboundScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        scrollViewListener = listener;
    }

    /** True at the top: the content can be pulled down. */
    public boolean isCanPullDown() {
        return getScrollY() == 0;
    }

    /** True when the end of the content is in view: it can be pulled up. */
    public boolean isCanPullUp() {
        View child = getChildAt(0);
        return child == null || child.getHeight() <= getHeight() + getScrollY();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View child = getChildAt(0);
        if (child != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = ev.getY();
                    pulling = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = ev.getY() - downY;
                    if ((dy > 0 && isCanPullDown()) || (dy < 0 && isCanPullUp())) {
                        pulling = true;
                        child.setTranslationY(dy / 2);
                        return true;
                    }
                    downY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (pulling) {
                        child.animate().translationY(0).setDuration(300).start();
                        pulling = false;
                    }
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
