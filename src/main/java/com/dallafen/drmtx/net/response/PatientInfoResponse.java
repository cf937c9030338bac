package com.dallafen.drmtx.net.response;

import java.io.Serializable;

/**
 * Serializable without serialVersionUID; changing the fields alters the computed default.
 */
public class PatientInfoResponse implements Serializable{
    /**
     * patientId : 767e5f3cbb46443cbfed9d062d9280d3
     * patientName : 测试16（25666C06）
     * sex : 0
     * state : 1
     * phone :
     * address :
     * idType : null
     * idNumber : null
     * wardName : 产科病区A
     * insureType : 自费
     * insureCode : 0000000
     * caseCode : 20250200006
     * expectedBirth : 2025-04-11
     * postcode :
     * relateName : null
     * relatetion : null
     * relatePhone : null
     * deptName : 产科使用
     * deptCode : null
     * wardCode : FZB07-FC13003
     * bedNo :
     * responseDoctorName : null
     * responseDoctorNo : null
     * registDate : null
     * responseDoctor : null
     * birthDate : null
     */
    public String patientId;
    public String patientName;
    /**
     * sex and state are text codes, with sample values 0 and 1.
     */
    public String sex;
    public String state;
    /**
     * mphone and patientUID are absent from the sample and stay null unless sent.
     */
    public String mphone;
    public String phone;
    public String address;
    public Object idType;
    public Object idNumber;
    public String wardName;
    public String insureType;
    public String insureCode;
    public String caseCode;
    public String expectedBirth;//预产期
    public String postcode;
    public Object relateName;
    public Object relatetion;
    public Object relatePhone;
    public String deptName;
    public Object deptCode;
    public String wardCode;
    public String bedNo;
    public String patientUID;
    public Object responseDoctorName;
    public Object responseDoctorNo;
    public Object registDate;
    public Object responseDoctor;
    public Object birthDate; //出生日期

    // Read as text by the older in-hospital screens (MyApp.recardInfo).
    public String getPatientName() { return patientName; }
    public String getMphone() { return mphone; }
    public String getAddress() { return address; }
    public String getIdNumber() { return text(idNumber); }
    public String getWardName() { return wardName; }
    public String getCaseCode() { return caseCode; }
    public String getBedNo() { return bedNo; }
    public String getExpectedBirth() { return expectedBirth; }
    public String getRelateName() { return text(relateName); }
    public String getRelatetion() { return text(relatetion); }
    public String getRelatePhone() { return text(relatePhone); }
    public String getResponseDoctor() { return text(responseDoctor); }
    public String getResponseDoctorName() { return text(responseDoctorName); }
    public String getResponseDoctorNo() { return text(responseDoctorNo); }

    private static String text(Object value) {
        return value == null ? null : value.toString();
    }
}
