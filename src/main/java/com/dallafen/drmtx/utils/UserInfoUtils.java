package com.dallafen.drmtx.utils;

import com.dallafen.drmtx.net.response.UserResponse;
import com.dl.common.utils.PreferenceHelper;

/**
 * The signed-in user's session as login and the profile screens store it through PreferenceHelper:
 * token, mobile, push device id and the user's profile, plus the new-message switch. Text values
 * are "" when absent.
 */
public class UserInfoUtils {

    public static String getToken() {
        return PreferenceHelper.getValue("token", "");
    }

    public static String getMobile() {
        return PreferenceHelper.getValue("mobile", "");
    }

    public static String getDeviceId() {
        return PreferenceHelper.getValue("deviceId", "");
    }

    /** The stored profile, or null when none is stored. */
    public static UserResponse getUser() {
        return PreferenceHelper.getValue("user", null);
    }

    public static void setUser(UserResponse user) {
        PreferenceHelper.insert("user", user);
    }

    /** Whether new-message notices are on; on until the user turns them off. */
    public static boolean getNewMassageNotice() {
        return PreferenceHelper.getValue("newMassageNotice", true);
    }

    public static void setNewMassageNotice(boolean on) {
        PreferenceHelper.insert("newMassageNotice", on);
    }
}
