package com.dallafen.drmtx.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A red dot at the top right corner of a target view. The target is put in a frame in its place in
 * its parent, and the dot is laid over it; hidden until show().
 */
public class BadgeView extends TextView {
    private final float density;
    private int marginH;
    private int marginV;

    public BadgeView(Context context, View target) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        setVisibility(GONE);
        setOvalShape(4);
        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout frame = new FrameLayout(context);
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            parent.addView(frame, index, lp);
        }
        frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(this);
        applyMargins();
    }

    /** A dot of dip diameter. */
    public void setOvalShape(int dip) {
        int size = (int) (dip * density + 0.5f);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        dot.setSize(size, size);
        setBackground(dot);
        setWidth(size);
        setHeight(size);
    }

    /** The same margin (dip) from the top and the right edge. */
    public void setBadgeMargin(int dip) {
        setBadgeMarginDip(dip, dip);
    }

    public void setBadgeMarginDip(int horizontal, int vertical) {
        marginH = (int) (horizontal * density + 0.5f);
        marginV = (int) (vertical * density + 0.5f);
        applyMargins();
    }

    private void applyMargins() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        lp.setMargins(0, marginV, marginH, 0);
        setLayoutParams(lp);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
