package com.dallafen.drmtx.net.param;

public class BeInHospitalParam {
    public String bedNum; //床号
    /**
     * Primitive, so it is always present and 0 if unset, unlike the nullable Integer IDs below.
     */
    public int belongHospitalId;
    public String mobile;//手机号
    public String dueDate;//预产期
    public String medicalRecordNumber;//住院号
    public String name;//姓名
    public String inpatientWard;//病区
    public Integer doctorId;//医生ID不需要传
    public Integer hospitalAreaId;//输入分院ID，不需要传
}
