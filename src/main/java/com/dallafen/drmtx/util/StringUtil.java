package com.dallafen.drmtx.util;

import android.text.TextUtils;

import com.dl.common.utils.CheckUtil;

import java.util.regex.Pattern;

public class StringUtil {

    /****
     * 手机号格式化为 +86 前三位****后四位
     * @param str
     * @return
     */
    public static String changePhoneFormat(String str) {
        if(!TextUtils.isEmpty(str)){
            // Expects an 11-digit number, and a shorter one throws. For example, "13812345678"
            // becomes "+86 138****5678".
            return new StringBuffer("+86 ").append(str.substring(0,3)).append("****")
                    .append(str.substring(7,11)).toString();
        }
        return null;
    }


    /****
     * 身份证号格式化为 前三位**********后四位
     * @param str
     * @return
     */
    public static String getIDCardFormat(String str) {
        if(!TextUtils.isEmpty(str) && CheckUtil.checkIdCard(str)){//是身份证的格式才去格式化
            // Keeps characters 0-2 and 14-17. Characters 3-13 (eleven of them) are replaced by ten
            // asterisks.
            return new StringBuffer().append(str.substring(0,3)).append("**********")
                    .append(str.substring(14,18)).toString();
        }
        return null;
    }

    /****
     * 判断是否为整数（可带正负号）
     * @param str
     * @return
     */
    public static boolean isInteger(String str) {
        // Because of `+`, at least one digit is required after the optional sign. For example, ""
        // and "-" return false.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]+$");
        return pattern.matcher(str).matches();
    }
}
