package com.dallafen.drmtx.net.response;

public class HospitalResponse {

    /**
     * id : 1
     * userId : null
     * code : 0000000001
     * city : 杭州
     * province : 浙江
     * hospitalName : 测试哦医院1
     * status : null
     * telephone : null
     * equipmentDeposit : null
     * activateService : null
     * createTime : 2022-01-06 14:22:34
     * createBy : 11111
     * updateTime : null
     * updateBy : 33333
     * delFlag : null
     * chargeConfig : null
     */

    public int id;
    /**
     * Most fields are Object because the sample values are null; check the runtime type before
     * casting or comparing.
     */
    public Object userId;
    public String code;
    public Object city;
    public Object province;
    public String hospitalName;
    public Object status;
    public Object telephone;
    public Object equipmentDeposit;
    public Object activateService;
    public Object createTime;
    public Object createBy;
    public Object updateTime;
    public Object updateBy;
    public Object delFlag;
    public Object chargeConfig;
}
