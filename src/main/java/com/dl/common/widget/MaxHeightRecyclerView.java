/*
 * Caps the RecyclerView's height by rewriting the height measure spec before it measures, so
 * content taller than the cap scrolls inside it.
 */
package com.dl.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView no taller than its maximum height (px; 0 = no maximum), scrolling beyond it. */
public class MaxHeightRecyclerView extends RecyclerView {
    private int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // requestLayout makes the new cap apply on the next measure pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0) {
            int size = MeasureSpec.getSize(heightSpec);
            int mode = MeasureSpec.getMode(heightSpec);
            // Unbounded parents such as a ScrollView pass UNSPECIFIED, which becomes AT_MOST
            // maxHeight. Otherwise the cap is the smaller of the parent's size and maxHeight.
            heightSpec = MeasureSpec.makeMeasureSpec(mode == MeasureSpec.UNSPECIFIED ? maxHeight : Math.min(size, maxHeight), MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
