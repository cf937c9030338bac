/*
 * Reserves a timeWidth px column left of each item through the item offsets, then draws the
 * timeline into that column under the items. For each attached child, the marker sits markerTop px
 * below the child's top, centred in the column. Line segments join the marker to the child's top
 * and bottom edges. The segment above is skipped for adapter position 0 and the one below for the
 * last item, so the line starts and ends at a marker.
 */
package com.dallafen.drmtx.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A timeline left of the items: a column of timeWidth px holding a vertical line of lineWidth px
 * and, markerTop px below each item's top, the marker of markerSize px.
 */
public class TimelineDecoration extends RecyclerView.ItemDecoration {
    private final int timeWidth;
    private final int markerTop;
    private final Drawable marker;
    private final int markerSize;
    /**
     * Line colour is fixed here; lineWidth only sets the stroke width.
     */
    private final Paint paint = new Paint();

    public TimelineDecoration(int timeWidth, int markerTop, Drawable marker, int markerSize, int lineWidth) {
        this.timeWidth = timeWidth;
        this.markerTop = markerTop;
        this.marker = marker;
        this.markerSize = markerSize;
        paint.setColor(Color.parseColor("#DDDDDD"));
        paint.setStrokeWidth(lineWidth);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the left side is offset, which moves each child right and leaves the column free
        // for onDraw.
        outRect.set(timeWidth, 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            // The column's centre x: e.g. a child at left 120 with timeWidth 80 gives 80, midway
            // through the 40..120 column.
            float cx = child.getLeft() - timeWidth / 2f;
            int markerY = child.getTop() + markerTop;
            boolean first = parent.getChildAdapterPosition(child) == 0;
            // getChildAdapterPosition is -1 for a child being removed, so such a child counts as
            // neither first nor last and gets both segments.
            boolean last = parent.getChildAdapterPosition(child) == state.getItemCount() - 1;
            if (!first) c.drawLine(cx, child.getTop(), cx, markerY, paint);
            // The lower segment starts below the marker box, so the line does not cross the
            // marker's area.
            if (!last) c.drawLine(cx, markerY + markerSize, cx, child.getBottom(), paint);
            if (marker != null) {
                // The marker's left edge is half its size left of the centre; e.g. cx 80 and
                // markerSize 24 give bounds 68..92.
                int l = (int) (cx - markerSize / 2f);
                marker.setBounds(l, markerY, l + markerSize, markerY + markerSize);
                marker.draw(c);
            }
        }
    }
}
