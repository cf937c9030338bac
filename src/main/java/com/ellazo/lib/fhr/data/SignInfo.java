package com.ellazo.lib.fhr.data;

/** A request signature and the timestamp (seconds) it was made with. */
public class SignInfo {
    private String sign;
    private long ts;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }
}
