package com.dallafen.drmtx.net.response;

/**
 * Same fields as HospitalAreaResponse and HospitalTipResponse.HospitalBranchesBean.
 */
public class HospitalBranchResponse {

    /**
     * id : 5
     * userId : null
     * branchCode : HSRPM0005
     * branchName : 免费预约注册1
     * hospitalId : 4
     * delFlag : false
     * createBy :
     * createTime : 2022-01-28 13:58:09
     * updateBy :
     * updateTime : null
     */

    public int id; //科室ID对应huanzhe ward hospitalAreaId
    public int userId;
    public String branchCode;//科室Code
    public String branchName;//科室名字
    public int hospitalId;//就诊医院ID
    public boolean delFlag;
    public String createBy;
    public String createTime;
    public String updateBy;
    public String updateTime;
}
