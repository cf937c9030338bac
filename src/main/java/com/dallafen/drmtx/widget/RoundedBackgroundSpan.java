/*
 * Replaces a run of text with the same text on a rounded rectangle in a fixed color, widening the
 * run by padding on each side. As a ReplacementSpan, it reports its width from getSize and then
 * draws itself between the line's top and bottom.
 */
package com.dallafen.drmtx.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundedBackgroundSpan extends ReplacementSpan {

    private int backgroundColor;
    private int cornerRadius;
    private int padding;
    
    public RoundedBackgroundSpan(int cornerRadius, int padding, int backgroundColor) {
        super();
        this.backgroundColor = backgroundColor;
        this.cornerRadius = cornerRadius;
        this.padding = padding;
    }
    
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Text width plus padding on both sides; 40 px of text with padding 8 takes 56 px. fm is
        // left untouched, so the line height does not change.
        return (int) (padding+paint.measureText(text, start, end)+padding);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The shared paint's color is swapped for the background and restored before drawing the
        // text, so the text keeps its own color.
        int realColor = paint.getColor();
        float width = getSize(paint, text, start, end, null);
        RectF rect = new RectF(x, top, x+width,bottom);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        paint.setColor(realColor);
        // Starting the text padding past x centers it horizontally in the rectangle.
        canvas.drawText(text, start, end, x+padding, y, paint);
    }
}
