package com.dl.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.Map;

/**
 * App-wide values by key: strings, numbers and booleans as themselves, other objects as JSON with
 * their class. MyApp calls init at start.
 */
public class PreferenceHelper {
    private static final String CLASS_SUFFIX = "#class";
    private static final Gson GSON = new Gson();
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("preference_helper", Context.MODE_PRIVATE);
    }

    public static void insert(String key, Object value) {
        SharedPreferences.Editor e = sp.edit().remove(key).remove(key + CLASS_SUFFIX);
        if (value instanceof String) e.putString(key, (String) value);
        else if (value instanceof Integer) e.putInt(key, (Integer) value);
        else if (value instanceof Long) e.putLong(key, (Long) value);
        else if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else if (value instanceof Float) e.putFloat(key, (Float) value);
        else if (value != null) e.putString(key, GSON.toJson(value)).putString(key + CLASS_SUFFIX, value.getClass().getName());
        e.apply();
    }

    /** The value stored under key, or def when there is none or it cannot be read back. */
    @SuppressWarnings("unchecked")
    public static <T> T getValue(String key, T def) {
        Map<String, ?> all = sp.getAll();
        Object v = all.get(key);
        if (v == null) return def;
        Object cls = all.get(key + CLASS_SUFFIX);
        try {
            if (cls != null) v = GSON.fromJson((String) v, Class.forName((String) cls));
            return (T) v;
        } catch (ClassNotFoundException | RuntimeException e) {
            return def;
        }
    }
}
