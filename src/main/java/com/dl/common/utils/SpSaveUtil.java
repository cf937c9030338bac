package com.dl.common.utils;

import android.content.Context;

/** Strings kept in the app's "sp_save" preferences. */
public class SpSaveUtil {
    private static final String NAME = "sp_save";

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** The stored text, or "" when there is none. */
    public static String getString(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
