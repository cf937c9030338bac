package com.dallafen.drmtx.net.response;

public class BannerResponse {

    /**
     * ossUrl : null
     * id : 10
     * userId : 4
     * sciencePopularId : 21
     * externalLink : https://zh.wikipedia.org/wiki/FreeTDS
     * bannerName : æµ‹è¯•
     * bannerType : 1
     * scienceType : 0
     * image : /mnt/dfs/0/group1/M00/00/E5/rBH8ZmhiCo6AS19sAADx2yGfltE65.png
     * sort : 0
     * status : string
     * delFlag : false
     * createBy : admin
     * createTime : 2021-12-27 18:06:45
     * updateBy :
     * updateTime : 2021-12-28 12:47:59
     */

    public int id;
    public int userId;
    public int sciencePopularId;
    public String externalLink;
    public String bannerName;
    /**
     * bannerType and scienceType are text although the sample values are numbers.
     */
    public String bannerType;
    public String scienceType;
    public String image;
    public int sort;
    public boolean delFlag;
    public String createBy;
    public String createTime;
    public String updateBy;
    public String updateTime;
    /**
     * linkType has no sample value, and the sample's ossUrl maps to no field.
     */
    public String linkType;
}
