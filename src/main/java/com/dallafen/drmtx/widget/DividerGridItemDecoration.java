/*
 * Draws thin grey grid lines. getItemOffsets leaves a gap of size pixels under every cell, and to
 * the right of every cell except those in the last column. onDraw then paints those gaps for each
 * child on screen. Without a GridLayoutManager the span count is taken as 1, which gives a plain
 * list with lines under the items.
 */
package com.dallafen.drmtx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Thin grey lines between the cells of a grid: right of each cell but the last column, below every cell. */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int size;

    public DividerGridItemDecoration(Context context) {
        // The density is truncated but kept at least 1 px: a density of 2.75 gives 2 px, and 0.75
        // gives 1 px.
        size = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#EEEEEE"));
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        // The column test counts each item as one column wide. With 3 spans, positions 2, 5 and 8
        // are in the last column.
        boolean lastColumn = (pos + 1) % spanCount(parent) == 0;
        outRect.set(0, 0, lastColumn ? 0 : size, size);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            c.drawRect(v.getLeft(), v.getBottom(), v.getRight() + size, v.getBottom() + size, paint);
            c.drawRect(v.getRight(), v.getTop(), v.getRight() + size, v.getBottom(), paint);
        }
    }
}
