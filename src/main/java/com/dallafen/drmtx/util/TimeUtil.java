/*
 * Converts between date-time strings, Date objects and millisecond or second counts, and turns
 * intervals into display text such as relative ages, countdowns and play counts. Each method
 * builds its own SimpleDateFormat, so calls share no formatter state. Every formatter uses the
 * device's default zone except in timeFormat(long), which pins GMT+08:00. Parse failures are
 * mostly caught and mapped to a fallback (null, zero, the input text or an error string),
 * depending on the method. addHour(Context, Date, int) caps its result with the end time from
 * TipInfoUtils and the delay in MyApp.
 */
package com.dallafen.drmtx.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.dl.common.utils.LogUtil;
import com.dallafen.drmtx.MyApp;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {
    /**
     * This and DF_YYYY_MM_DD_HH_MM_SS are the same 24-hour pattern, which the parsing helpers
     * below require of their input.
     */
    public static final String DEFAULT_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";//24小时制
    public static final String DF_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";//24小时制
    public static final String DF_YYYY_MM_DD_HH_MM = "yyyy.MM.dd HH:mm";//24小时制
    public static final String DF_YYYY_MM_DD = "yyyy.MM.dd";//年月日
    public static final String DF_HH_MM = "HH:mm";
    public static final String DF_HH_MM_SS = "HH:mm:ss";
    public static final String DF_YYYY_MM_DD_COMMON = "yyyy-MM-dd";
    public static final String DF_YYYY_MM_DD_TEXT = "yyyy年MM月dd日";
    public static final String DF_YYYY_MM_DD_HH_MM_TEXT = "yyyy年MM月dd日 HH:mm";
    public static final String DF_YYYY_MM_EEEE = "yyyy年MM月/EEEE";
    public static final String WEEK_PATTERN = "EEEE";
    public static final String WEEK_PATTERN_1 = "E";
    public static final String DF_DD = "dd";
    public static final String DF_MM = "M月";

    public static final long second = 1000;//毫秒数
    public static final long minute = second * 60;
    public static final long hour = minute * 60;
    public static final long day = hour * 24;
    /**
     * A month is fixed at 31 days and a year at 12 such months (372 days), so ages built from them
     * are approximate: 62 days reads as 2 months.
     */
    public static final long month = day * 31;
    public static final long year = month * 12;
    public static final long halfHour = minute * 30;

    /****
     * 将标准的日期格式化为微信日期格式
     * @param str
     * @return
     */
    public static String timeToWxTime(String str) {
        SimpleDateFormat format = new SimpleDateFormat(DEFAULT_TIME_PATTERN);
        try {
            Date date = format.parse(str);
            Date now = new Date();
            // Elapsed milliseconds since str. A time in the future gives a negative value, which
            // falls through every branch to 刚刚.
            long time = now.getTime() - date.getTime();
            // Strict comparisons pick the largest unit exceeded and truncate. For example, 40 days
            // is above one 31-day month and reads 1个月前, while exactly 24 hours is not above a day
            // and reads 24小时前.
            if (time > year) {
                return (time / year) + "年前";
            } else if (time > month) {
                return (time / month) + "个月前";
            } else if (time > day) {
                long days = time / day;
                // Between one and two days (days == 1) reads 昨天; two days and more show the count.
                if(days<2){
                    return "昨天";
                }
                return days + "天前";
            } else if (time > hour) {
                return (time / hour) + "小时前";
            } else if (time > minute) {
                return (time / minute) + "分钟前";
            } else {
                return "刚刚";
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return "时间格式化错误";
        }
    }

    /****
     * 获取当前日期时间，并格式化为yyyy-MM-dd HH:mm:ss这种格式
     * @return
     */
    public static String getCurrentTimeInString() {
        // Goes through timeFormat(long), so the result is in GMT+08:00 whatever the device zone,
        // unlike the pattern overload below.
        return timeFormat(System.currentTimeMillis());
    }

    /****
     * 获取当前日期时间，并格式化为指定的格式
     * @return
     */
    public static String getCurrentTimeInString(String pattern) {
        return timeFormat(new Date(System.currentTimeMillis()), pattern);
    }

    public static String timeFormat(Date date, String type) {
        SimpleDateFormat format = new SimpleDateFormat(type);
        return format.format(date);
    }

    /**
     * Returns null when the text doesn't fit the pattern, so callers must check before using the
     * result.
     */
    public static Date timeToDate(String time, String type) {
        SimpleDateFormat format = new SimpleDateFormat(type);
        Date date = null;
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /****
     * 将传入的毫秒格式化成yyyy-MM-dd HH:mm:ss这样的时间格式.
     * @param time
     * @return
     */
    public static String timeFormat(long time) {
        SimpleDateFormat format = new SimpleDateFormat(DEFAULT_TIME_PATTERN, Locale.getDefault());
        // Pinning the zone to UTC+8 makes the same instant format identically on devices set to
        // any zone.
        format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return format.format(time);
    }

    /****
     * 根据传入的时间毫秒，格式化成指定的格式
     * @param time
     * @param type
     * @return
     */
    public static String timeFormat(long time, String type) {
        Date date = new Date(time);
        return timeFormat(date, type);
    }

    /****
     * 将按原格式表示的时间字符串，格式化成指定的格式
     * @param currentTime
     * @param oldType
     * @param type
     * @return
     */
    public static String timeFormat(String currentTime, String oldType, String type) {
        SimpleDateFormat oldFromat = new SimpleDateFormat(oldType);
        Date date = null;
        try {
            date = oldFromat.parse(currentTime);
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparseable input comes back unchanged rather than as null.
            return currentTime;
        }
        return timeFormat(date, type);
    }

    /****
     * 将按原格式表示的时间字符串，格式化成yyyy年MM月dd日
     * @param currentTime
     * @param oldType
     * @return
     */
    public static String timeFormat(String currentTime, String oldType) {
        SimpleDateFormat oldFromat = new SimpleDateFormat(oldType);
        Date date = null;
        try {
            date = oldFromat.parse(currentTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return currentTime;
        }
        // Same fallback as above; successful output always uses the Chinese year-month-day text
        // pattern.
        return timeFormat(date, TimeUtil.DF_YYYY_MM_DD_TEXT);
    }

    /****
     * 将时间字符串按原格式解析后再按原格式输出
     * @param currentTime
     * @param oldType
     * @return
     */
    public static String timeFormatNew(String currentTime, String oldType) {
        SimpleDateFormat oldFromat = new SimpleDateFormat(oldType);
        Date date = null;
        try {
            date = oldFromat.parse(currentTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return currentTime;
        }
        // Parsing and reformatting with one pattern normalises the text. Under the default lenient
        // parsing, a single-digit month or day gains its leading zero, and day 30 of month 02
        // rolls into month 03.
        return timeFormat(date, oldType);
    }

    /****
     * 计算两个时间的毫秒之差，即（dateTime_2 - dateTime_1 = 毫秒差值）
     * @param dateTime_1
     * @param dateTime_2
     * @return
     */
    public static long getInterval(String dateTime_1, String dateTime_2) {
        // Stays 0 if either string fails to parse, which is the same value as for two equal times.
        long millisecond = 0;
        SimpleDateFormat format = new SimpleDateFormat(DEFAULT_TIME_PATTERN);
        try {
            Date parse_2 = format.parse(dateTime_2);
            Date parse_1 = format.parse(dateTime_1);
            // Positive when dateTime_2 is later.
            millisecond = parse_2.getTime() - parse_1.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millisecond;
    }

    /****
     * 根据传入的相差天数，获取这一周的星期几的数字，然后根据日期格式获取到相应日期，返回文本组装天数
     * @param days
     * @return s
     */
    public static String getOldWeek(int days) {
        SimpleDateFormat format = new SimpleDateFormat(DF_DD);
        Date parse = null;
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar leniently rolls the day across month and year ends, so days = -3 on the 2nd
        // lands in the previous month.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + days);
        // DAY_OF_WEEK runs from 1 = Sunday to 7 = Saturday, and the chain below maps each value to
        // a one-character weekday name.
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        String s = "";
        try {
            // Formatting then parsing with dd keeps only the day of month, which is all the result
            // uses.
            parse = format.parse(format.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (week == 1) {//星期天
            // The result is the weekday character, a newline, then the two-digit day: a Sunday the
            // 4th gives 日 followed by 04 on the next line.
            s = "日" + "\n" + format.format(parse);
        }
        if (week == 2) {//星期一..
            s = "一" + "\n" + format.format(parse);
        }
        if (week == 3) {
            s = "二" + "\n" + format.format(parse);
        }
        if (week == 4) {
            s = "三" + "\n" + format.format(parse);
        }
        if (week == 5) {
            s = "四" + "\n" + format.format(parse);
        }
        if (week == 6) {
            s = "五" + "\n" + format.format(parse);
        }
        if (week == 7) {
            s = "六" + "\n" + format.format(parse);
        }
        return s;
    }

    /**
     * Returns 当前日期: followed by the date days away from today in yyyy年MM月dd日 form; negative days
     * go back.
     */
    public static String getOldDate(int days) {
        SimpleDateFormat format = new SimpleDateFormat(DF_YYYY_MM_DD_TEXT);
        Date parse = null;
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + days);
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        String s = "";
        try {
            parse = format.parse(format.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        s = "当前日期: " + format.format(parse);
        return s;
    }

    /**
     * Same day shift as getOldDate, but keeps the current time of day and returns yyyy-MM-dd
     * HH:mm:ss text.
     */
    public static String getOldDate2(int days) {
        SimpleDateFormat format = new SimpleDateFormat(DF_YYYY_MM_DD_HH_MM_SS);
        Date parse = null;
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + days);

        try {
            parse = format.parse(format.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return format.format(parse);
    }

    /****
     * 获取传入时间与当前时间的差值
     * @param dateTime
     * @return
     */
    public static long getInterval(String dateTime) {
        long millisecond = 0;
        SimpleDateFormat format = new SimpleDateFormat(DEFAULT_TIME_PATTERN);
        try {
            Date date = new Date();
            Date date1 = format.parse(dateTime);
            LogUtil.e(date + "--" + date1);
            // The sign is the reverse of getInterval(long): positive in milliseconds while
            // dateTime is still ahead, and 0 on parse failure.
            millisecond = date1.getTime() - date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millisecond;
    }

    /***
     * 与当前时间戳的差值单位秒
     * @param time
     * @return
     */
    public static long getInterval(long time) {
        // Seconds elapsed since a millisecond timestamp, truncated toward zero: a timestamp 1999
        // ms ago gives 1.
        return (System.currentTimeMillis() - time) / 1000;
    }

    /****
     * text上的倒计时
     * @param textView
     * @param millisInFuture
     * @param countDownInterval
     * @return
     */
    public static CountDownTimer countDown(TextView textView, long millisInFuture,long countDownInterval) {
        // The view is disabled at once, but the returned timer runs only after the caller calls
        // start(); onFinish re-enables the view.
        textView.setEnabled(false);
        CountDownTimer timer = new CountDownTimer(millisInFuture,countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, truncated: 59999 ms shows 59s.
                textView.setText(millisUntilFinished/1000 + "s");
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText("重新获取");
            }
        };
        return timer;
    }

    public static long timeToMs(String time) {
        // Any date before the first space is dropped, so both full date-times and bare H:m:s text
        // are accepted.
        if(time.contains(" ")){
            time = time.substring(time.indexOf(" ") + 1, time.length());
        }
        long ms = 0;
        String[] split = time.split(":");
        // Needs three colon-separated fields; the long literals keep the products from overflowing
        // int. For example, 01:02:03 gives 3723000.
        ms = Integer.parseInt(split[0]) * 60L * 60 * 1000 + Integer.parseInt(split[1]) * 60L * 1000 + Integer.parseInt(split[2]) * 1000L;
        return ms;
    }

    public static String timeToText(String time) {
        String text = "";
        String[] split = time.split(":");
        // Reads mm:ss; parseInt drops leading zeros, so 05:30 gives 5分钟30秒.
        text = Integer.parseInt(split[0]) + "分钟" + Integer.parseInt(split[1]) + "秒";
        return text;
    }

    public static int timeToS(String time) {
        int s = 0;
        String[] split = time.split(":");
        // Three fields are read as H:M:S (01:02:03 is 3723); otherwise the first two are read as
        // M:S (02:03 is 123).
        if(split.length == 3){
            s = Integer.parseInt(split[0]) * 60 * 60 + Integer.parseInt(split[1]) * 60 + Integer.parseInt(split[2]);
        }else{
            s = Integer.parseInt(split[0]) * 60 + Integer.parseInt(split[1]);
        }
        return s;
    }

    /****
     * 秒换算成时间格式
     * @param seconds
     * @return
     */
    public static String sToTime(long seconds) {
        String time = "";
        // Zero or negative input reads 00:00.
        if(seconds<=0){
            return "00:00";
        }
        long s = seconds % 60;
        long totalMinutes = seconds / 60;
        long h = totalMinutes / 60;
        long minutes = totalMinutes % 60;
        // Any value of an hour or more is capped at 60:00. Below that, 125 seconds gives 02:05.
        if(h>0){//超过60分钟不显示
            return "60:00";
        }
        String mins = String.format("%02d", minutes);
        String ss = String.format("%02d", s);
        time = mins + ":" + ss;
        return time;
    }

    /****
     * 根据结束日期计算周期：40减去距结束日期的周数
     *
     * @param endDate
     * @return
     */
    public static int calculationPeriod(String endDate) {
        int period = 0;
        Date now = new Date(System.currentTimeMillis());
        DateFormat df = new SimpleDateFormat(DF_YYYY_MM_DD_COMMON);
        try {
            Date parse = df.parse(endDate);
            // Milliseconds until midnight of endDate in the device zone; the value is negative
            // once that midnight has passed.
            long date = parse.getTime() - now.getTime();
            LogUtil.e(date + "");
            // Whole weeks, truncated toward zero (the week constant 604800000 fits in int). A gap
            // of 10 weeks and 3 days gives z = 10 and period 30; after endDate, z turns negative
            // and the period exceeds 40.
            long z = date / (7 * 1000 * 60 * 60 * 24);
            period = 40 - (int) z;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Stays 0 when endDate fails to parse.
        return period;
    }

    /**
     * 获得指定年份和月份下的当月天数
     *
     * @param year
     *            年份，如2008
     * @param month
     *            月份（1-12）
     * @return number,如当2008年2月，返回29
     */
    public static int getMonthOfDay(int year, int month) {
        int day;

        boolean leap;
        // Gregorian rule: 2000 is a leap year and 1900 is not.
        leap = (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);

        switch (month) {
            case 2:
                if (leap) {
                    day = 29;
                } else {
                    day = 28;
                }
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                day = 30;
                break;
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            // Months outside 1-12 give 0.
            default:
                day = 0;
        }

        return day;
    }

    /**
     * 功能:计算两日期之间的时间差
     * @param startTime 时间1
     * @param endTime 时间2
     * @return 天数
     */
    public static long dateDiff(String startTime, String endTime) {
        final SimpleDateFormat sdf = new SimpleDateFormat(
                DEFAULT_TIME_PATTERN);
        // 按照传入的格式生成一个simpledateformate对象
        long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
        long nh = 1000 * 60 * 60;// 一小时的毫秒数
        long nm = 1000 * 60;// 一分钟的毫秒数
        long ns = 1000;// 一秒钟的毫秒数
        long diff;
        long day = 0;
        try {
            // A parse failure returns 0 from the catch, a value a successful call never produces
            // because its result is at least 1.
            diff = sdf.parse(endTime).getTime()
                    - sdf.parse(startTime).getTime();
            // 获得两个时间的毫秒时间差异
            day = diff / nd;// 计算差多少天
            // Hours, minutes and seconds are computed only for the log line.
            long hour = diff % nd / nh;// 计算差多少小时
            long min = diff % nd % nh / nm;// 计算差多少分钟
            long sec = diff % nd % nh % nm / ns;// 计算差多少秒
            // 输出结果
            LogUtil.e("时间相差：" + day + "天" + hour + "小时" + min + "分钟"
                    + sec + "秒。");
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        // Counts days inclusively: a gap of 2.5 days truncates to 2 and returns 3. Anything under
        // a full day, including an end before the start, returns 1.
        if (day >= 1) {
            day = day + 1;
        } else {
            day = 1;
        }

        return day;
    }

    /**
     * Whole days from startTime to endTime, truncated, so 2.5 days gives 2. A gap under a day, a
     * negative gap or a parse failure gives 0.
     */
    public static long dateDiffOther(String startTime, String endTime) {
        final SimpleDateFormat sdf = new SimpleDateFormat(
                DEFAULT_TIME_PATTERN);
        // 按照传入的格式生成一个simpledateformate对象
        long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
        long nh = 1000 * 60 * 60;// 一小时的毫秒数
        long nm = 1000 * 60;// 一分钟的毫秒数
        long ns = 1000;// 一秒钟的毫秒数
        long diff;
        long day = 0;
        try {
            diff = sdf.parse(endTime).getTime()
                    - sdf.parse(startTime).getTime();
            // 获得两个时间的毫秒时间差异
            day = diff / nd;// 计算差多少天
            long hour = diff % nd / nh;// 计算差多少小时
            long min = diff % nd % nh / nm;// 计算差多少分钟
            long sec = diff % nd % nh % nm / ns;// 计算差多少秒
            // 输出结果
            LogUtil.e("时间相差：" + day + "天" + hour + "小时" + min + "分钟"
                    + sec + "秒。");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (day >= 1) {
            day = day;
        } else {
            day = 0;
        }

        return day;
    }


    /**
     *
     * @param DATE1
     * @param DATE2
     * @return dt1晚于dt2返回1，早于返回-1，相等或解析失败返回0
     */
    public static int compare_date(String DATE1, String DATE2) {

        // The catch takes any Exception, not only ParseException.
        DateFormat df = new SimpleDateFormat(DEFAULT_TIME_PATTERN);
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2前");
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1在dt2后");
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }


    /**
     * 播放量的显示
     * @param num
     * @return
     */
    public static String formatPlayCount(long num) {
        // Negative counts show as 0.
        if(num < 0){
            return "0";
        }
        // Under 10,000 the count prints as it is. Up to 99,999,999 it prints in units of 10,000
        // with two truncated decimals: 123456 gives 12.34万.
        if (num < 10000) {
            return String.valueOf(num);
        } else if(num < 100000000){
            return String.format(Locale.getDefault(),"%d.%02d万", num / 10000, (num % 10000) / 100);
        }else if(num >= 100000000){
            // From 100,000,000 up the count prints in units of 100,000,000 with two truncated
            // decimals: 250,000,000 gives 2.50亿.
            return String.format(Locale.getDefault(),"%d.%02d亿", num / 100000000, (num % 100000000) / 1000000);
        }
        return "";
    }

    /**
     * 判断当前时间是在时间点之前还是之后
     */
    public static int judgeDay(String starttime,String endtime) {
        Date now = new Date();
        // starttime and endtime are clock times (HH:mm:ss) joined to today's date in the device
        // zone.
        String format = TimeUtil.timeFormat(now, TimeUtil.DF_YYYY_MM_DD_COMMON);
        String startT = format+" "+starttime;
        String endT = format+" "+endtime;
        Log.e("dalang",startT+"--"+endT);
        final SimpleDateFormat sdf = new SimpleDateFormat(
                DEFAULT_TIME_PATTERN);
        // 按照传入的格式生成一个simpledateformate对象
        try {
            Date date1 = sdf.parse(endT);
            Date date = sdf.parse(startT);
            // Returns 1 before the start, 0 from the start up to but not including the end, and 2
            // at or after the end; a parse failure also returns 0.
            if (now.getTime() < date.getTime()) {
               return 1;//上班时间之前
            } else if(now.getTime() >= date.getTime() && now.getTime() < date1.getTime()){
               return 0;//上班中
            }else if(now.getTime() >= date1.getTime()){
               return 2;//下班
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 判断传入的日期是不是今天
     * @param day  需要判断的日期
     * @param pattern  日期的格式
     * @return
     * @throws Exception
     */
    public static boolean isToday(String day, String pattern) throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            date = sdf.parse(day);
        } catch (ParseException e) {
            LogUtil.e("解析日期错误"+e);
        }
        // Only year, month and day are compared, in the device's default calendar; the time of day
        // is ignored.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int year_1 = cal.get(Calendar.YEAR);
        int month_1 = cal.get(Calendar.MONTH) + 1;
        int day_1 = cal.get(Calendar.DATE);
        // 与当前时间比较
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());

        int year_2 = now.get(Calendar.YEAR);
        int month_2 = now.get(Calendar.MONTH) + 1;
        int day_2 = now.get(Calendar.DATE);

        if(year_1 != year_2){
            return false;
        }else if(month_1 != month_2){
            return false;
        }else if(day_1 != day_2){
            return false;
        }
        return true;
    }


    /**
     * 在传入时间上增加指定小时数，不超过当天的最大上传时间
     * @param context
     * @param date1 起始时间
     * @param hour 增加的小时数
     * @return
     */
    public static Date addHour(Context context,Date date1,int hour) {
        Calendar instance = Calendar.getInstance();
        // Today's date plus the configured end time gives today's upload cap. A month without
        // padding still parses with the yyyy-MM-dd pattern, and the fields are read before
        // instance is reused for date1 below.
        String time = instance.get(Calendar.YEAR) + "-" + (instance.get(Calendar.MONTH) + 1) + "-" + instance.get(Calendar.DAY_OF_MONTH) + " " + TipInfoUtils.getEndTime(context);
        LogUtil.e("拼接的最大上传时间:"+time);
        Date date = timeToDate(time, TimeUtil.DF_YYYY_MM_DD_HH_MM_SS);

        instance.setTime(date1);
        instance.add(Calendar.HOUR_OF_DAY,hour);
        Date time1 = instance.getTime();
        // If date1 plus hour reaches the cap, the cap or a later delayed time is returned;
        // otherwise date1 plus hour is returned. With a 22:00 cap, 21:00 plus 2 gives 22:00 and
        // 19:00 plus 2 gives 21:00.
        int i = compareDate(time1, date);//最大上传时间,return=-1代表在date之前, =0代表相等 , =1代表在date之后
        if (i>=0) {
            if(TextUtils.isEmpty(MyApp.delayedtime)){
                LogUtil.e("拼接返回最大时间");
                return date;
            }else{
                // The later of the cap and MyApp.delayedtime is returned, so a delayed time of
                // 22:30 beats a 22:00 cap.
                Date date2 = timeToDate(MyApp.delayedtime, TimeUtil.DF_YYYY_MM_DD_HH_MM_SS);
                int i1 = compareDate(date, date2);
                if(i1 >= 0){//大于等于延期时间  取大值
                    return date;
                }else {//小于延期时间 取小值
                    return date2;
                }
            }
        }else{//2个小时之内
            LogUtil.e("拼接返回2个小时候的时间");
            return time1;
        }
    }

    /**
     * Both dates are logged first. The result has the sign of Date.compareTo: negative if date1 is
     * earlier, 0 if the dates are equal, positive if date1 is later.
     */
    public static int compareDate(Date date1, Date date2) {
        LogUtil.d("date1="+timeFormat(date1,DF_YYYY_MM_DD_HH_MM_SS)+",date2="+timeFormat(date2,DF_YYYY_MM_DD_HH_MM_SS));
        return date1.compareTo(date2);
    }

    /****
     * 将yyyy-MM-dd格式的日期转化为秒级时间戳
     * @param date
     * @return
     */
    public static long getStringDateMis(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat(DF_YYYY_MM_DD_COMMON);
        long datestamp = 0;
        try {
            Date dateStart = formatter.parse(date);
            // Midnight of the date in the device zone, in whole seconds; 0 on parse failure.
            datestamp  = new Date(dateStart.getTime()).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return datestamp;
    }

    /****
     * 返回时间的剩余的时间戳
     * @param timeStamp
     * @param currentTimeStamp
     * @return
     */
    public static long getRemainTime(long timeStamp, long currentTimeStamp) {
        long remain = 0;
        // Clamped at 0 once currentTimeStamp reaches timeStamp, so the remaining time never goes
        // negative.
        if (timeStamp > currentTimeStamp){
            remain = timeStamp - currentTimeStamp;
        }
        return remain;
    }

    /** date plus hour hours. */
    public static Date addHour(Date date, int hour) {
        // Multiplying by TimeUtil.hour widens hour to long, and the shift is a fixed count of
        // milliseconds.
        return new Date(date.getTime() + hour * TimeUtil.hour);
    }

    /** A yyyy-MM-dd HH:mm:ss time plus hour hours; null when the text is no such time. */
    public static Date addHour(String time, int hour) {
        Date date = timeToDate(time, DEFAULT_TIME_PATTERN);
        return date == null ? null : addHour(date, hour);
    }

    /** An HH:mm time of day plus minutes, round the clock: "00:30" and -60 give "23:30". Other text is returned as it is. */
    public static String addMinutesToTime(String time, int minutes) {
        // Hours need not be below 24: 25:00 with 0 minutes gives 01:00, because the total is
        // folded into one day.
        if (time == null || !time.matches("\\d{1,2}:\\d{2}")) return time;
        String[] hm = time.split(":");
        int total = Math.floorMod(Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]) + minutes, 24 * 60);
        return String.format(Locale.US, "%02d:%02d", total / 60, total % 60);
    }

    /** A date written as 2024年3月5日 reads 2024-03-05; other text is returned as it is. */
    public static String string2Date(String text) {
        // Null text is matched as an empty string, fails to match, and is returned as null.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d{4})年(\\d{1,2})月(\\d{1,2})日").matcher(text == null ? "" : text);
        if (!m.matches()) return text;
        return String.format(Locale.US, "%s-%02d-%02d", m.group(1), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
    }
}
