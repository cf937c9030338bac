/*
 * Touch events build one Path of smoothed strokes, and onDraw fills the background colour and then
 * strokes that path with the shared Paint. save renders the view into a bitmap and writes it as a
 * PNG, optionally cropped to the drawn area. The touched flag records whether any segment was
 * added since the last clear. lastX/lastY carry the previous touch point between events for the
 * curve smoothing.
 */
package com.dallafen.drmtx.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** A signature pad: finger strokes drawn in the pen colour on the background colour. */
public class LinePathView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int backColor = Color.TRANSPARENT;
    /**
     * Set on ACTION_MOVE or ACTION_UP; a down event alone leaves it false.
     */
    private boolean touched;
    /**
     * The previous event's point, used as the control point of the next quadratic segment.
     */
    private float lastX, lastY;

    public LinePathView(Context context) {
        this(context, null);
    }

    public LinePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // Stroke width is in pixels, not dp, so the same 10 looks thinner on denser screens.
        paint.setStrokeWidth(10);
        paint.setColor(Color.BLACK);
    }

    public void setBackColor(int color) {
        backColor = color;
        invalidate();
    }

    public void setPaintWidth(int width) {
        paint.setStrokeWidth(width);
        invalidate();
    }

    public void setPenColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** True once something was drawn since the last clear. */
    public boolean getTouched() {
        return touched;
    }

    public void clear() {
        path.reset();
        touched = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing the background first means toBitmap and cropToStrokes see backColor everywhere
        // outside the strokes; with the default TRANSPARENT, blank pixels are 0.
        canvas.drawColor(backColor);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move adds a quadratic curve with the previous point as control and the
                // midpoint of the previous and current points as end, which smooths the stroke.
                // For example, last (10,10) and now (20,30) end at (15,20).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                touched = true;
                break;
            case MotionEvent.ACTION_UP:
                // Ends at the lift point, so a tap with no moves still leaves a zero-length line,
                // drawn as a dot by the round cap, and sets touched.
                path.lineTo(x, y);
                touched = true;
                break;
            default:
                // Other actions, such as a cancel or a second finger, are not consumed and leave
                // lastX/lastY unchanged.
                return false;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    /** The pad as a bitmap. */
    protected Bitmap toBitmap() {
        // Both sizes are at least 1 because createBitmap rejects zero sizes, as before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        // draw runs the full View drawing, including onDraw, into the bitmap's canvas.
        draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Writes the pad as a PNG to path; with clearBlank, cropped to the strokes plus blank px around them. */
    public void save(String path, boolean clearBlank, int blank) throws IOException {
        Bitmap bitmap = toBitmap();
        if (clearBlank) bitmap = cropToStrokes(bitmap, blank);
        File file = new File(path);
        File parent = file.getParentFile();
        // The mkdirs result is ignored; if the folder cannot be made, opening the FileOutputStream
        // below throws an IOException.
        if (parent != null) parent.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private Bitmap cropToStrokes(Bitmap bitmap, int blank) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        // The top-left pixel is taken as the background, and the crop box covers every pixel that
        // differs from it. backColor is used only for an empty array, which toBitmap's 1×1 minimum
        // rules out here.
        int bg = px.length > 0 ? px[0] : backColor;
        // Starts as an inverted box, which any non-background pixel widens.
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (px[y * w + x] != bg) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        // With no differing pixel, the uncropped bitmap is returned.
        if (right < 0) return bitmap;
        // Pads by blank px on each side, clamped to the image; e.g. w 500, strokes at x 100..300
        // and blank 20 give x 80..320, width 241.
        left = Math.max(0, left - blank);
        top = Math.max(0, top - blank);
        right = Math.min(w - 1, right + blank);
        bottom = Math.min(h - 1, bottom + blank);
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }
}
