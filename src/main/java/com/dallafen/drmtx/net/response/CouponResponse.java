package com.dallafen.drmtx.net.response;

public class CouponResponse {

    /**
     * orderNo : 1483374318785069057
     * cardType : 2
     * expirationDate : 2023-01-28 15:58:17
     * expireTime : 2023-01-28 15:49:29
     * hospital : 山西白求恩医院医院
     * hospitalId : 4
     * patientId : 3
     * id : 30
     * updateBy :
     * updateTime : null
     * createBy :
     * createTime : 2022-01-28 15:58:18
     * delFlag : false
     * activateTime : null
     * ward : 分院医院1-1
     */

    public String orderNo;
    /**
     * patientName, cardNumber, patientAccount and password are not in the sample; they stay null
     * if absent.
     */
    public String patientName;
    public String cardNumber;
    public String cardType;
    public String patientAccount;
    public String password;
    /**
     * expirationDate and expireTime are separate values, and the sample shows them differing.
     */
    public String expirationDate;
    public String expireTime;
    public String hospital;
    public int hospitalId;
    public int patientId;
    public int id;
    public String updateBy;
    public String updateTime;
    public String createBy;
    public String createTime;
    public boolean delFlag;
    public String activateTime;
    public String ward;
}
