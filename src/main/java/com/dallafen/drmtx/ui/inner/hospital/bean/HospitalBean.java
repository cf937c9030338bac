package com.dallafen.drmtx.ui.inner.hospital.bean;

/**
 * A hospital of the older screens: the list of hospitals and the user's or card's hospital.
 */
public class HospitalBean {
    private String hospitalId;
    private String hospitalName;
    private String address;

    public String getHospitalId() {
        return hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getAddress() {
        return address;
    }
}
