// Stand-in for MaterialHeader of the Ultra-PTR load-more fork (not served here): an arc that grows
// with the pull and spins while refreshing.
package in.srain.cube.views.ptr.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;

public class MaterialHeader extends View implements PtrUIHandler {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final int mSize;
    private PtrFrameLayout mFrame;
    private float mPercent;
    private boolean mSpinning;
    private float mRotation;

    public MaterialHeader(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        mSize = Math.round(30 * density);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3 * density);
        mPaint.setColor(0xff2196f3);
    }

    public void setColorSchemeColors(int[] colors) {
        // Only the first color is used, and the arc keeps it, while the library's header cycles
        // through all the given colors as it spins.
        if (colors.length > 0) mPaint.setColor(colors[0]);
    }

    public void setPtrFrameLayout(PtrFrameLayout frame) {
        mFrame = frame;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(mSize, widthMeasureSpec),
                resolveSize(mSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getPaddingTop() + mSize / 2f, r = mSize / 2f - mPaint.getStrokeWidth();
        mOval.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(mOval, mRotation - 90, mSpinning ? 270 : 300 * Math.min(mPercent, 1), false, mPaint);
        if (mSpinning) {
            mRotation = (mRotation + 10) % 360;
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, float percent) {
        if (frame != mFrame && mFrame != null) return;
        mPercent = percent;
        invalidate();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mSpinning = true;
        invalidate();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mSpinning = false;
        mRotation = 0;
        invalidate();
    }
}
