package com.dallafen.drmtx.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.net.response.UserResponse;
import com.google.gson.Gson;

/**
 * The signed-in user's session, kept in the app's SharedPreferences "user_info": the token and
 * mobile that login stores, the push device id, the user's profile (as JSON) and the
 * new-message switch. Text values are "" when absent.
 */
public class UserInfoUtils {
    private static final String PREFS = "user_info";

    private static SharedPreferences prefs() {
        return MyApp.getmContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getToken() {
        return prefs().getString("token", "");
    }

    public static String getMobile() {
        return prefs().getString("mobile", "");
    }

    public static String getDeviceId() {
        return prefs().getString("deviceId", "");
    }

    /** The stored profile, or null when none is stored. */
    public static UserResponse getUser() {
        return new Gson().fromJson(prefs().getString("user", null), UserResponse.class);
    }

    public static void setUser(UserResponse user) {
        prefs().edit().putString("user", new Gson().toJson(user)).apply();
    }

    /** Whether new-message notices are on; on until the user turns them off. */
    public static boolean getNewMassageNotice() {
        return prefs().getBoolean("newMassageNotice", true);
    }

    public static void setNewMassageNotice(boolean on) {
        prefs().edit().putBoolean("newMassageNotice", on).apply();
    }
}
