package com.dallafen.drmtx.net.response;

public class PopularTypeResponse {
    /**
     * id : FK
     * topCategoryId : 1
     * secondaryName : 副科
     * userId : 1
     * popularCount : 0
     * createTime : 2021-12-18 14:25:05.0
     * updateTime : 2021-12-31 15:06:38.0
     */
    public String id;
    public int topCategoryId;
    public String secondaryName;
    public int userId;
    public int popularCount;
    public String createTime;
    public String updateTime;
}
