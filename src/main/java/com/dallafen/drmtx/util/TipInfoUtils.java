/*
 * Stores the punch-in tip settings as a TipBean serialized to JSON in preferences under TIP_INFO,
 * and reads them back for the tip text and the allowed start and end times. Each getter reloads
 * the stored JSON into the shared static tipBean on every call. When nothing is stored, the
 * getters fall back to a string resource or fixed times.
 */
package com.dallafen.drmtx.util;

import android.content.Context;

import com.dl.common.utils.SpSaveUtil;
import com.google.gson.Gson;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.ui.home.bean.TipBean;

/**
 * 打卡提示语工具类
 */
public class TipInfoUtils {
    public static final String TIP_INFO = "tip_info";//存储打卡提示信息的key
    private static TipBean tipBean;

    /****
     * 设置打卡提示语
     * @param context
     * @param tipBean
     */
    public static void setTipInfo(Context context, TipBean tipBean) {
        Gson gson = new Gson();
        // A null bean is ignored, so the previously stored value stays in place.
        if(tipBean != null){
            SpSaveUtil.putString(context, TIP_INFO, gson.toJson(tipBean));
        }
    }

    /****
     * 获取打卡提示语
     * @param context
     * @return
     */
    public static TipBean getTipInfo(Context context) {
        String string = SpSaveUtil.getString(context,TIP_INFO);
        Gson gson = new Gson();
        // Missing or empty storage reads as null, which the getters below turn into defaults.
        if(string != null && !string.isEmpty()){
            return gson.fromJson(string, TipBean.class);
        }else
            return null;
    }

    /****
     * 动态获取打卡提示语
     * @param context
     * @return
     */
    public static String getContent(Context context) {
        tipBean = TipInfoUtils.getTipInfo(context);
        if (tipBean != null) {
            return String.valueOf(tipBean.getContents());
        } else {
            return context.getString(R.string.tip_content);
        }
    }

    /****
     * 动态获取可打卡的开始时间
     * @param context
     * @return
     */
    public static String getStartTime(Context context) {
        tipBean = TipInfoUtils.getTipInfo(context);
        if (tipBean != null) {
            String starttime = tipBean.getStarttime();
            // Pads a one-digit hour and sets the seconds to 00: 8:30 becomes 08:30:00, and 8:30:15
            // also becomes 08:30:00 because only the first two fields are kept. Text without a
            // colon is returned as stored.
            if (starttime.contains(":")) {
                String[] split = starttime.split(":");
                if (split[0].length() == 1) {
                    split[0] = "0" + split[0];
                }
                starttime = split[0] + ":" + split[1] + ":00";
            }
            return starttime;
        } else {
            return "08:00:00";
        }
    }

    /****
     * 动态获取可打卡的结束时间
     * @param context
     * @return
     */
    public static String getEndTime(Context context) {
        tipBean = TipInfoUtils.getTipInfo(context);
        if (tipBean != null) {
            String endtime = tipBean.getEndtime();
            // Same normalisation as getStartTime; this HH:mm:ss result is what TimeUtil.addHour
            // joins to today's date as the upload cap.
            if (endtime.contains(":")) {
                String[] split = endtime.split(":");
                if (split[0].length() == 1) {
                    split[0] = "0" + split[0];
                }
                endtime = split[0] + ":" + split[1] + ":00";
            }
            return endtime;
        } else {
            return "22:00:00";
        }
    }
}
