// Stand-in for PtrFrameLayout of the Ultra-PTR load-more fork (not served here): pulling the
// content down past the header height starts a refresh, pulling it up at its end starts a
// load-more (per Mode); refreshComplete ends either.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class PtrFrameLayout extends ViewGroup {

    public enum Mode { NONE, REFRESH, LOAD_MORE, BOTH }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    private final List<PtrUIHandler> mUIHandlers = new ArrayList<>();
    private final int mTouchSlop;
    private PtrHandler mHandler;
    private Mode mMode = Mode.REFRESH;
    private View mHeader;
    private boolean mPinContent;
    private boolean mDisableWhenHorizontalMove;
    private boolean mBusy;
    private boolean mDragging;
    private boolean mPullDown;
    private float mDownX;
    private float mDownY;
    private int mOffset;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setPtrHandler(PtrHandler handler) {
        mHandler = handler;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        mUIHandlers.add(handler);
    }

    public void disableWhenHorizontalMove(boolean disable) {
        mDisableWhenHorizontalMove = disable;
    }

    public void setPinContent(boolean pinContent) {
        mPinContent = pinContent;
    }

    public void setHeaderView(View header) {
        if (mHeader != null) removeView(mHeader);
        mHeader = header;
        addView(header);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeader) return getChildAt(i);
        }
        return null;
    }

    private int threshold() {
        int h = mHeader == null ? 0 : mHeader.getMeasuredHeight();
        // The refresh distance here is always the header's measured height (or 60 dp before
        // measuring), while the library takes header height times a settable ratio, 1.2 by
        // default.
        return h > 0 ? h : Math.round(60 * getResources().getDisplayMetrics().density);
    }

    private void moveTo(int offset) {
        mOffset = offset;
        requestLayout();
        for (PtrUIHandler h : mUIHandlers) h.onUIPositionChange(this, Math.max(0, offset) / (float) threshold());
    }

    public void refreshComplete() {
        boolean wasRefresh = mOffset > 0;
        mBusy = false;
        moveTo(0);
        if (wasRefresh) for (PtrUIHandler h : mUIHandlers) h.onUIRefreshComplete(this);
    }

    private boolean startsDrag(MotionEvent e) {
        View content = content();
        if (mBusy || !isEnabled() || mHandler == null || content == null) return false;
        float dx = e.getX() - mDownX;
        float dy = e.getY() - mDownY;
        if (mDisableWhenHorizontalMove && Math.abs(dx) > Math.abs(dy)) return false;
        boolean refresh = mMode == Mode.REFRESH || mMode == Mode.BOTH;
        boolean more = (mMode == Mode.LOAD_MORE || mMode == Mode.BOTH) && mHandler instanceof PtrDefaultHandler2;
        mPullDown = dy > 0;
        return dy > mTouchSlop && refresh && mHandler.checkCanDoRefresh(this, content, mHeader)
                || dy < -mTouchSlop && more && ((PtrDefaultHandler2) mHandler).checkCanDoLoadMore(this, content);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = e.getX();
            mDownY = e.getY();
            mDragging = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging) {
            mDragging = startsDrag(e);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) return mHandler != null;
        if (!mDragging && !(mDragging = startsDrag(e))) return true;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The offset is half the finger travel, a fixed resistance of 2, where the
                // library's resistance is settable and defaults to 1.7.
                int dy = Math.round((e.getY() - mDownY) / 2);
                moveTo(mPullDown ? Math.max(dy, 0) : Math.min(dy, 0));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                int offset = mOffset;
                if (Math.abs(offset) < threshold()) {
                    // The content snaps back at once through moveTo and requestLayout, whereas the
                    // library scrolls it back with an animation; the same holds for the jumps to
                    // the refresh position and back to zero below.
                    moveTo(0);
                } else if (offset > 0) {
                    mBusy = true;
                    moveTo(threshold());
                    for (PtrUIHandler h : mUIHandlers) h.onUIRefreshBegin(this);
                    mHandler.onRefreshBegin(this);
                } else {
                    mBusy = true;
                    moveTo(0);
                    ((PtrDefaultHandler2) mHandler).onLoadMoreBegin(this);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0, h = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (child != mHeader) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }
        }
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            if (child == mHeader) top += mOffset - child.getMeasuredHeight();
            else if (!mPinContent || mOffset < 0) top += mOffset;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }
}
