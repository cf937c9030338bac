package com.dallafen.drmtx.picker.common;

/**
 * Look of the picker dialogs made after a change. Style 0: cancel and OK in the top bar; any other
 * style: cancel in the top bar and a rounded OK button below the wheels.
 */
public class DialogConfig {
    private static DialogColor dialogColor = new DialogColor();
    private static int dialogStyle;

    public static void setDialogColor(DialogColor color) {
        dialogColor = color;
    }

    public static DialogColor getDialogColor() {
        return dialogColor;
    }

    public static void setDialogStyle(int style) {
        dialogStyle = style;
    }

    public static int getDialogStyle() {
        return dialogStyle;
    }
}
