package com.dallafen.drmtx.net.response;

public class HospitalServerResponse {

    /**
     * type : in
     * config : true
     * minTime : 0
     * maxTime : 0
     * startTime :
     * endTime :
     */

    public String type;
    public boolean config;
    public int minTime;
    public int maxTime;
    public String startTime;
    public String endTime;
}
