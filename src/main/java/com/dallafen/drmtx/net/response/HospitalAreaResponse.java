package com.dallafen.drmtx.net.response;

/**
 * Same fields as HospitalBranchResponse.
 */
public class HospitalAreaResponse {

    /**
     * id : 1
     * userId : null
     * branchCode : HSRPM0001
     * branchName : 内容
     * hospitalId : 1
     * delFlag : false
     * createBy :
     * createTime : 2021-12-27 14:44:15
     * updateBy :
     * updateTime : 2021-12-27 14:44:15
     */

    public int id;
    /**
     * An int, although the sample value is null; unset reads 0.
     */
    public int userId;
    public String branchCode;
    public String branchName;
    public int hospitalId;
    public boolean delFlag;
    public String createBy;
    public String createTime;
    public String updateBy;
    public String updateTime;
}
