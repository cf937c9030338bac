package com.dallafen.drmtx.ui.home.bean;

/** A tip shown between its start and end time of day ("HH:mm"). */
public class TipBean {
    private String starttime;
    private String endtime;
    private String contents;

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getContents() {
        return contents;
    }
}
