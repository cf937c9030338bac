package com.dl.common.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of what the user typed. checkMobile, checkCode and checkPassword tell the user what is
 * wrong; checkIdCard only answers.
 */
public class CheckUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern CODE = Pattern.compile("^\\d{4,6}$");
    private static final Pattern ID_CARD = Pattern.compile("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]$");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    public static boolean checkMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.warn("请输入手机号");
            return false;
        }
        if (!MOBILE.matcher(mobile).matches()) {
            ToastUtil.warn("请输入正确的手机号");
            return false;
        }
        return true;
    }

    public static boolean checkCode(String code) {
        if (TextUtils.isEmpty(code)) {
            ToastUtil.warn("请输入验证码");
            return false;
        }
        if (!CODE.matcher(code).matches()) {
            ToastUtil.warn("验证码格式不正确");
            return false;
        }
        return true;
    }

    /** A password has 6 to 20 characters. */
    public static boolean checkPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            ToastUtil.warn("请输入密码");
            return false;
        }
        if (password.length() < 6 || password.length() > 20) {
            ToastUtil.warn("密码长度为6-20位");
            return false;
        }
        return true;
    }

    /** As checkPassword, and the repeated password must be the same. */
    public static boolean checkPassword(String password, String again) {
        if (!checkPassword(password)) return false;
        if (!password.equals(again)) {
            ToastUtil.warn("两次输入的密码不一致");
            return false;
        }
        return true;
    }

    /** An 18-character resident ID: region, valid-looking birth date and the ISO 7064 check character. */
    public static boolean checkIdCard(String id) {
        if (id == null || !ID_CARD.matcher(id).matches()) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * WEIGHTS[i];
        return Character.toUpperCase(id.charAt(17)) == CHECK_CODES.charAt(sum % 11);
    }
}
