/*
 * Holds one uploaded monitoring record as strings read from the monitor server, with getters only.
 */
package com.dallafen.drmtx.ui.monitor.bean;

/** One uploaded monitoring record and, once read, the doctor's reply. */
public class RecordListBean {
    private String monitorid;
    private String createDate;
    /**
     * Shown unchanged as the average heart rate by RecordListAdapter.
     */
    private String heartRate;
    /**
     * RecordListAdapter passes this through TimeUtil.timeToS to build the shown duration, so its
     * format must suit that method.
     */
    private String audiolong;
    private String fetalmovement;
    private String advice;
    private String contents;
    private String replyer;
    private String operator;
    private String bdate;

    public String getMonitorid() {
        return monitorid;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getHeartRate() {
        return heartRate;
    }

    public String getAudiolong() {
        return audiolong;
    }

    public String getFetalmovement() {
        return fetalmovement;
    }

    public String getAdvice() {
        return advice;
    }

    public String getContents() {
        return contents;
    }

    public String getReplyer() {
        return replyer;
    }

    public String getOperator() {
        return operator;
    }

    public String getBdate() {
        return bdate;
    }
}
