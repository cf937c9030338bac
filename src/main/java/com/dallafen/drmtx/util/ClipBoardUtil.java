package com.dallafen.drmtx.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.dallafen.drmtx.MyApp;

/** The system clipboard of the app's context. */
public class ClipBoardUtil {

    /** The clipboard's first text, or "" when it holds none. */
    public static String paste() {
        ClipboardManager manager = (ClipboardManager) MyApp.getmContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager == null ? null : manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }
}
