package com.dallafen.drmtx.net.response;

public class DeviceResponse {

    /**
     * id : 76
     * deviceNumber : 86202404803
     * hospitalId : 4
     * hospital : 武汉同济
     * delFlag : false
     * createBy :
     * createTime : 2022-02-17 14:59:24
     * updateBy :
     * updateTime : 2022-03-05 14:15:14
     */

    public int id;
    /**
     * Kept as text because the sample number 86202404803 exceeds int's maximum of 2147483647.
     */
    public String deviceNumber;
    public int hospitalId;
    public String hospital;
    public boolean delFlag;
    public String createBy;
    public String createTime;
    public String updateBy;
    public String updateTime;
}
