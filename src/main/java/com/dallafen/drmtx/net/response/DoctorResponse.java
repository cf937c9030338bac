package com.dallafen.drmtx.net.response;

public class DoctorResponse {

    /**
     * id : 14
     * userId : null
     * hospitalId : 4
     * isQuality : false
     * doctorLevel : 0
     * signatureUrl : /mnt/dfs/0/group1/M00/00/E1/rBH8ZmGes5KAe_rGAAAct-AnpBA549.png
     * status : 0
     * delFlag : false
     * createTime : 2022-03-05 14:11:44
     * updateBy :
     * updateTime : 2022-03-05 14:11:44
     */

    public int id;
    /**
     * Primitive, so the sample's null cannot be held; unset reads 0.
     */
    public int userId;
    public int hospitalId;
    public String realName; //预约的医生姓名
    public String mobile;
    public boolean isQuality;
    /**
     * doctorLevel and status are text, though the sample values are numeric.
     */
    public String doctorLevel;
    public String signatureUrl;
    public String remark;
    public String status;
    public boolean delFlag;
    public String createBy;
    public String createTime;
    public String updateBy;
    public String updateTime;
    public String password;
}
