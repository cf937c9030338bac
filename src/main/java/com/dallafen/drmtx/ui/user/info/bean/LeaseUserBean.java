/*
 * Holds a leasing user's identity, hospital, due date and contact person, plus the list of doctors
 * bound to her, each by id and name. It has only getters, so its values come from whatever fills
 * the fields.
 */
package com.dallafen.drmtx.ui.user.info.bean;

import java.util.List;

/** The profile of a user who leases a monitor from a hospital, with her bound doctors. */
public class LeaseUserBean {
    private String name;
    private String idCard;
    private String address;
    /**
     * hospitalId is an int here, while the doctor ids are strings.
     */
    private int hospitalId;
    private String hospitalName;
    private String expectedChildbirthDate;
    private String relateName;
    private String relatePhone;
    private String relatetion;
    private List<BindingDoctorsBean> bindingDoctors;

    public String getName() {
        return name;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getAddress() {
        return address;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getExpectedChildbirthDate() {
        return expectedChildbirthDate;
    }

    public String getRelateName() {
        return relateName;
    }

    public String getRelatePhone() {
        return relatePhone;
    }

    public String getRelatetion() {
        return relatetion;
    }

    /**
     * Returns the stored list itself, so a caller's changes show in this object; it is null when
     * no list was set.
     */
    public List<BindingDoctorsBean> getBindingDoctors() {
        return bindingDoctors;
    }

    public static class BindingDoctorsBean {
        private String doctorId;
        private String doctorName;

        public String getDoctorId() {
            return doctorId;
        }

        public String getDoctorName() {
            return doctorName;
        }
    }
}
