package com.dallafen.drmtx.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.ui.home.bean.TipBean;
import com.google.gson.Gson;

import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older monitoring's time rules: the hospital's hours, the upload deadline, and recording lengths. */
@RunWith(RobolectricTestRunner.class)
public class MonitoringTimesTest {
    private static final TimeZone ZONE = TimeZone.getDefault();

    @After
    public void restore() {
        TimeZone.setDefault(ZONE);
        MyApp.delayedtime = null;
    }

    /** Today at the hour, in the phone's zone. */
    private static Date today(int hour, int minute) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, hour);
        day.set(Calendar.MINUTE, minute);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTime();
    }

    /** Before the hours (1) monitoring pauses, in them (0) it goes on, after them (2) the service's delay decides. */
    @Test
    public void hospitalHoursSplitTheDayInThree() {
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - LocalTime.now(ZoneOffset.UTC).getHour())));
        assertEquals(0, TimeUtil.judgeDay("08:00:00", "20:00:00"));
        assertEquals(1, TimeUtil.judgeDay("13:00:00", "20:00:00"));
        assertEquals(2, TimeUtil.judgeDay("08:00:00", "12:00:00"));
    }

    /** A recording may be uploaded for two hours, but not past the hours' end, unless the service's delay runs later. */
    @Test
    public void uploadDeadlineIsTwoHoursCappedByTheEndOfTheHoursOrTheDelay() {
        Context context = RuntimeEnvironment.getApplication();
        TipInfoUtils.setTipInfo(context, new Gson().fromJson("{\"starttime\":\"08:00\",\"endtime\":\"20:00\"}", TipBean.class));
        assertEquals(today(14, 0), TimeUtil.addHour(context, today(12, 0), 2));
        assertEquals(today(20, 0), TimeUtil.addHour(context, today(19, 0), 2));
        MyApp.delayedtime = TimeUtil.timeFormat(today(19, 30), TimeUtil.DEFAULT_TIME_PATTERN);
        assertEquals(today(20, 0), TimeUtil.addHour(context, today(19, 0), 2));
        MyApp.delayedtime = TimeUtil.timeFormat(today(23, 30), TimeUtil.DEFAULT_TIME_PATTERN);
        assertEquals(today(23, 30), TimeUtil.addHour(context, today(19, 0), 2));
    }

    /** Lengths read as m:ss or H:mm:ss (the minimum-time checks) and show as mm:ss, at most 60:00. */
    @Test
    public void recordingLengthsReadAndShow() {
        assertEquals(90, TimeUtil.timeToS("01:30"));
        assertEquals(3605, TimeUtil.timeToS("1:00:05"));
        assertEquals("02:05", TimeUtil.sToTime(125));
        assertEquals("00:00", TimeUtil.sToTime(0));
        assertEquals("60:00", TimeUtil.sToTime(3600));
    }
}
