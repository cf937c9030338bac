/*
 * Carries the result of a login: account id, mobile, name, hospital, role, status, dates and a
 * token. Every field is a String, even id and roleId, which hold numbers in the sample; toString
 * is the only method.
 */
package com.dallafen.drmtx.net.response;

public class LoginResponse {

    /**
     * createDate : 2021-11-22 19:34:31.0
     * expireDate : null
     * hospital : 星桥医院
     * id : 2
     * loginDate : null
     * loginResult :
     * roleId : 0
     * status : 1
     */

    public String createDate;
    public String expireDate;
    public String hospital;//医院机构code
    public String id;
    public String loginDate;
    public String loginResult;
    public String mobile;
    public String realName;
    public String roleId;
    public String status;
    public String token;

    /**
     * Joins all eleven fields into one line labelled UserResponse, quoting each value, so a null
     * field shows as 'null'.
     */
    @Override
    public String toString() {
        return "UserResponse{" +
                "createDate='" + createDate + '\'' +
                ", expireDate='" + expireDate + '\'' +
                ", hospital='" + hospital + '\'' +
                ", id='" + id + '\'' +
                ", loginDate='" + loginDate + '\'' +
                ", loginResult='" + loginResult + '\'' +
                ", mobile='" + mobile + '\'' +
                ", realName='" + realName + '\'' +
                ", roleId='" + roleId + '\'' +
                ", status='" + status + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
