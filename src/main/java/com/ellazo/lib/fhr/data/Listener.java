package com.ellazo.lib.fhr.data;

public class Listener {

    /** One sample of the monitor's readings as the SDK hands it to the app. */
    public static class TimeData {
        public final int heartRate;
        public final int tocoWave;
        public final int beatZd;

        public TimeData(int heartRate, int tocoWave, int afmWave, byte status1, byte status2, int beatZd) {
            this.heartRate = heartRate;
            this.tocoWave = tocoWave;
            this.beatZd = beatZd;
        }
    }
}
