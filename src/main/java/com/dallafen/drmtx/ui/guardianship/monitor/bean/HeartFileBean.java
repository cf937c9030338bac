package com.dallafen.drmtx.ui.guardianship.monitor.bean;

import java.util.List;

/**
 * The JSON file of a recorded session: its length in seconds, its start time, a key and the
 * samples, ten values per sample (heart rate at 0, toco at 3, movement at 6).
 */
public class HeartFileBean {
    private long tlong;
    private long begindate;
    private KeyBean key;
    private List<Integer> data;

    public void setTlong(long tlong) {
        this.tlong = tlong;
    }

    public void setBegindate(long begindate) {
        this.begindate = begindate;
    }

    public void setKey(KeyBean key) {
        this.key = key;
    }

    public List<Integer> getData() {
        return data;
    }

    public void setData(List<Integer> data) {
        this.data = data;
    }

    /** The key part of the file; the app writes it empty. */
    public static class KeyBean {
    }
}
