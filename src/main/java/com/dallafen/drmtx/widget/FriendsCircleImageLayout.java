/*
 * Lays out up to nine image thumbnails. setImageUrls rebuilds one ImageView per URL, loads it with
 * Glide and reports taps by index. onMeasure and onLayout place the images row by row in three
 * columns of square cells with gap pixels between them. Both passes compute the cell size through
 * cell(), so measuring and layout agree.
 */
package com.dallafen.drmtx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to nine images by URL in a grid of three columns (one image alone takes two thirds of the
 * width); a tap reports the image's index.
 */
public class FriendsCircleImageLayout extends ViewGroup {
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    private static final int MAX = 9;
    private final int gap;
    private List<String> urls = new ArrayList<>();
    private OnItemClickListener listener;

    public FriendsCircleImageLayout(Context context) {
        this(context, null);
    }

    public FriendsCircleImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4 dp between cells, e.g. 12 px at density 3.
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setImageUrls(List<String> urls) {
        // Longer lists are cut to their first nine items; a null list throws here.
        this.urls = urls.size() > MAX ? urls.subList(0, MAX) : urls;
        removeAllViews();
        for (int i = 0; i < this.urls.size(); i++) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The index is captured for each view, so a tap reports that image's position in the
            // list.
            final int index = i;
            iv.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(v, index);
            });
            Glide.with(iv).load(this.urls.get(i)).centerCrop().into(iv);
            addView(iv);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private int cell(int width) {
        // A single image gets a square two thirds of the width. Otherwise three cells and two gaps
        // fill the width: a width of 312 with a gap of 12 gives 96-pixel cells.
        return getChildCount() == 1 ? width * 2 / 3 : (width - 2 * gap) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int n = getChildCount();
        int cell = cell(width);
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < n; i++) getChildAt(i).measure(spec, spec);
        // Rounds up to whole rows: 4 images give 2 rows, and no images give a height of 0 plus
        // padding.
        int rows = (n + 2) / 3;
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cell(r - l - getPaddingLeft() - getPaddingRight());
        for (int i = 0; i < getChildCount(); i++) {
            int x = getPaddingLeft() + (i % 3) * (cell + gap);
            int y = getPaddingTop() + (i / 3) * (cell + gap);
            getChildAt(i).layout(x, y, x + cell, y + cell);
        }
    }
}
