package com.dallafen.drmtx.net.response;

public class BeInHospitalResponse {

    /**
     * id : 2
     * orderNo : 1487859845439042562
     * rentTime : 2022-01-29 14:00:00
     * medicalRecordNumber : 123456
     * source : 0
     * inpatientWard : 妇一病区
     * bedNum : 1
     * belongHospitalId : 4
     * hospitalAreaId : 0
     * patientId : 4
     * doctorId : null
     * transactionId : null
     * dueDate : 2022-04-12
     * openId : null
     * isUpdateDoctor : false
     * status : 1
     * createTime : 2022-01-29 13:30:01
     * updateBy :
     * updateTime : 2022-02-01 14:34:22
     * hospitalInOut : 0
     * delFlag : false
     * isActivateCoupon : false
     * isDerateUser : 0
     * derateReason : null
     * derateDeviceOccupyCost : null
     * derateInterpretationCost : null
     * couponType : null
     * signatureId : null
     * isDeferredUser : 0
     * deferredDay : null
     * custodyExpirationTime : null
     */

    public int id; //入住登记id
    /**
     * rentTime and transactionId from the sample have no field here and are dropped.
     */
    public String orderNo;
    public String name;     //姓名
    public String mobile;   //手机号
    public String medicalRecordNumber;  //住院号
    public String inpatientWard;    //病区
    public String bedNum;   //床号
    public int belongHospitalId;    //绑定的医院id
    /**
     * Object fields take whatever shape the parser yields for values shown as null in the sample;
     * check the type before casting.
     */
    public Object hospitalAreaId;   //输入分院ID，不需要传
    public int patientId;
    public String dueDate;  //预产期
    public Object openId;
    public boolean isUpdateDoctor;
    public String createBy;
    public String createTime;
    public String updateBy;
    public String updateTime;
    public int hospitalInOut;   //入院方式，0线上1线下，目前默认线上
    public boolean delFlag;
    public Object couponType;   //优惠券类型
    public Object custodyExpirationTime;    //护理有效期
    public Object deferredDay;  //延续天数
    public Object derateDeviceOccupyCost;   //设备占用费用
    public Object derateInterpretationCost; //判读费用
    public Object derateReason; //优惠原因
    /**
     * Primitive, so the sample's null cannot be held; unset reads 0.
     */
    public int doctorId;    //医生ID
    public boolean isActivateCoupon;
    public int isDeferredUser;
    public int isDerateUser;
    public Object signatureId;  //签名Id
    public Object source;   //渠道

    public int status;  //状态

}
