package com.dallafen.drmtx.ui.monitor.bean;

/** The monitor server's answer for one uploaded record: msg "success" and its two file URLs. */
public class MonitorDetailBean {
    private String msg;
    private String audio_file;
    private String fetal_file;

    public String getMsg() {
        return msg;
    }

    public String getAudio_file() {
        return audio_file;
    }

    public String getFetal_file() {
        return fetal_file;
    }
}
