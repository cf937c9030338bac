package com.dallafen.drmtx.utils;

import android.content.Context;

import com.dallafen.drmtx.net.response.UserResponse;
import com.dallafen.drmtx.ui.user.bean.UserBean;
import com.dl.common.utils.PreferenceHelper;

/**
 * The signed-in user's session as login and the profile screens store it through PreferenceHelper:
 * token, mobile, push device id and the user's profile, plus the new-message switch. Text values
 * are "" when absent. The older screens pass a Context and keep the profile as a UserBean.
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

    public static String getToken(Context context) {
        return getToken();
    }

    public static void setToken(Context context, String token) {
        PreferenceHelper.insert("token", token);
    }

    public static String getMobile(Context context) {
        return getMobile();
    }

    /** The stored older profile, or null when none is stored. */
    public static UserBean getUserInfo(Context context) {
        return PreferenceHelper.getValue("userInfo", null);
    }

    /** Stores the older profile and its mobile; null forgets it. */
    public static void setUserInfo(Context context, UserBean user) {
        PreferenceHelper.insert("userInfo", user);
        if (user != null) {
            PreferenceHelper.insert("mobile", user.getMobile());
        }
    }

    public static String getUid(Context context) {
        UserBean user = getUserInfo(context);
        return user == null || user.getUserId() == null ? "" : user.getUserId();
    }

    public static String getHospitalId(Context context) {
        UserBean user = getUserInfo(context);
        return user == null || user.getHospital() == null ? "" : user.getHospital().getHospitalId();
    }

    public static String getInnerHospitalName(Context context) {
        UserBean user = getUserInfo(context);
        return user == null ? "" : user.getInnerHospitalName();
    }
}
