package com.dallafen.drmtx.ui.home_monitor.bean;

/** The monitor server's answer for the upload delay: msg "success" and the time a paused service resumes. */
public class DelayTimeBean {
    private String msg;
    private String delayedtime;

    public String getMsg() {
        return msg;
    }

    public String getDelayedtime() {
        return delayedtime;
    }
}
