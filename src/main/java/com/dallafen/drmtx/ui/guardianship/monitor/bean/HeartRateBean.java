package com.dallafen.drmtx.ui.guardianship.monitor.bean;

/**
 * One sample of a monitoring session: fetal heart rate, uterine contraction (toco) wave and the
 * fetal-movement mark.
 */
public class HeartRateBean {
    private int heartRate;
    private int tocoWave;
    private int beatZd;

    public HeartRateBean() {
    }

    public HeartRateBean(int heartRate, int tocoWave, int beatZd) {
        this.heartRate = heartRate;
        this.tocoWave = tocoWave;
        this.beatZd = beatZd;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getTocoWave() {
        return tocoWave;
    }

    public void setTocoWave(int tocoWave) {
        this.tocoWave = tocoWave;
    }

    public int getBeatZd() {
        return beatZd;
    }

    public void setBeatZd(int beatZd) {
        this.beatZd = beatZd;
    }
}
