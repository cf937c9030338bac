/*
 * Holds the user's profile as strings and int flags, plus a linked HospitalBean, and provides a
 * getter for each field. Setters exist only for the due date, head image, address, nickname, real
 * name, the three related-contact fields and pregnancy status. The other fields, such as token and
 * userId, have no setter, so this class offers no way to change them after it is filled. An
 * instance created with no values has null strings, a null hospital and 0 in every int.
 */
package com.dallafen.drmtx.ui.user.bean;

import com.dallafen.drmtx.ui.inner.hospital.bean.HospitalBean;

/**
 * The user's profile as the older screens read it from the server and keep it in UserInfoUtils.
 */
public class UserBean {
    /**
     * Dates are kept as the server's strings; nothing here parses them or checks their format.
     */
    private String activationDate;
    private String areacode;
    private String bednumber;
    private String card;
    private String doctorID;
    private String expectedChildbirthDate;
    private String headimage;
    private String innerHospitalId;
    private String innerHospitalName;
    private String mobile;
    private String myAddress;
    private String nickname;
    private String realName;
    private String recordnumber;
    private String relateName;
    private String relatePhone;
    private String relatetion;
    private String responseDoctor;
    /**
     * token and userId have no setter, so a new value means a new UserBean rather than an update
     * of this one.
     */
    private String token;
    private String userId;
    /**
     * These four ints are plain values with a default of 0, and nothing here limits their range,
     * so callers compare the values themselves.
     */
    private int isInfoSupple;
    private int isLeaseUser;
    private int isSmartArk;
    private int pregnancyStatus;
    /**
     * A reference that may be null. innerHospitalId and innerHospitalName are separate strings,
     * and nothing here keeps them in step with hospital.
     */
    private HospitalBean hospital;

    public String getActivationDate() {
        return activationDate;
    }

    public String getAreacode() {
        return areacode;
    }

    public String getBednumber() {
        return bednumber;
    }

    public String getCard() {
        return card;
    }

    public String getDoctorID() {
        return doctorID;
    }

    public String getExpectedChildbirthDate() {
        return expectedChildbirthDate;
    }

    public void setExpectedChildbirthDate(String expectedChildbirthDate) {
        this.expectedChildbirthDate = expectedChildbirthDate;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getInnerHospitalId() {
        return innerHospitalId;
    }

    public String getInnerHospitalName() {
        return innerHospitalName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMyAddress() {
        return myAddress;
    }

    public void setMyAddress(String myAddress) {
        this.myAddress = myAddress;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRecordnumber() {
        return recordnumber;
    }

    public String getRelateName() {
        return relateName;
    }

    public void setRelateName(String relateName) {
        this.relateName = relateName;
    }

    public String getRelatePhone() {
        return relatePhone;
    }

    public void setRelatePhone(String relatePhone) {
        this.relatePhone = relatePhone;
    }

    public String getRelatetion() {
        return relatetion;
    }

    public void setRelatetion(String relatetion) {
        this.relatetion = relatetion;
    }

    public String getResponseDoctor() {
        return responseDoctor;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public int getIsInfoSupple() {
        return isInfoSupple;
    }

    public int getIsLeaseUser() {
        return isLeaseUser;
    }

    public int getIsSmartArk() {
        return isSmartArk;
    }

    /**
     * pregnancyStatus is the only int field that has a setter.
     */
    public int getPregnancyStatus() {
        return pregnancyStatus;
    }

    public void setPregnancyStatus(int pregnancyStatus) {
        this.pregnancyStatus = pregnancyStatus;
    }

    public HospitalBean getHospital() {
        return hospital;
    }
}
