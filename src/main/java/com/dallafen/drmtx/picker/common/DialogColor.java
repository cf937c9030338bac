package com.dallafen.drmtx.picker.common;

import android.graphics.Color;

/** Colours of the picker dialogs. */
public class DialogColor {
    private int okEllipseColor = Color.parseColor("#7E82ED");

    /** The fill of the rounded OK button (styles other than 0). */
    public void okEllipseColor(int color) {
        okEllipseColor = color;
    }

    public int okEllipseColor() {
        return okEllipseColor;
    }
}
