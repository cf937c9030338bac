// Stand-in for BGADivider of BGABaseAdapter (not served here): a solid line between the items of a
// vertical list, with a size, colour and side margins in dp.
package cn.bingoogolapple.baseadapter;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BGADivider extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private int mSize = dp(1);
    private int mMargin;

    public static BGADivider newShapeDivider() {
        return new BGADivider();
    }

    private static int dp(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public BGADivider setSizeDp(int sizeDp) {
        mSize = dp(sizeDp);
        return this;
    }

    /** isSrcTop is kept for the callers; the line is always drawn in the given colour. */
    public BGADivider setColor(int color, boolean isSrcTop) {
        mPaint.setColor(color);
        return this;
    }

    public BGADivider setBothMarginDp(int marginDp) {
        mMargin = dp(marginDp);
        return this;
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        return adapter == null || parent.getChildAdapterPosition(view) >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : mSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) continue;
            c.drawRect(parent.getPaddingLeft() + mMargin, child.getBottom(),
                    parent.getWidth() - parent.getPaddingRight() - mMargin, child.getBottom() + mSize, mPaint);
        }
    }
}
