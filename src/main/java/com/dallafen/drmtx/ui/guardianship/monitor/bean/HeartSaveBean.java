/*
 * Holds one saved monitoring session as a greenDAO entity. HeartSaveBeanDao copies its nine fields
 * to and from HEART_SAVE_BEAN, and Serializable lets a whole row be passed as an intent extra.
 * Every field is a String except the Long id and the int moveCount.
 */
package com.dallafen.drmtx.ui.guardianship.monitor.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

/** A monitoring session saved on the phone and not yet uploaded (table HEART_SAVE_BEAN). */
@Entity
public class HeartSaveBean implements Serializable {
    /**
     * Fixed, so a serialized bean stays readable after compatible changes to the fields.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Null until the bean is inserted; the database then assigns the next AUTOINCREMENT value and
     * the DAO writes it back here.
     */
    @Id(autoincrement = true)
    private Long id;
    private String mobile;
    private String fName;
    private String time;
    private String average;
    private String date;
    private String startTime;
    private String monitorType;
    private int moveCount;

    /**
     * Takes every field in the table's column order; pass a null id to let the insert assign one.
     */
    public HeartSaveBean(Long id, String mobile, String fName, String time, String average, String date,
            String startTime, String monitorType, int moveCount) {
        this.id = id;
        this.mobile = mobile;
        this.fName = fName;
        this.time = time;
        this.average = average;
        this.date = date;
        this.startTime = startTime;
        this.monitorType = monitorType;
        this.moveCount = moveCount;
    }

    /**
     * The DAO's readEntity creates rows through this empty constructor and then fills each field
     * by its setter.
     */
    public HeartSaveBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFName() {
        return fName;
    }

    public void setFName(String fName) {
        this.fName = fName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAverage() {
        return average;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getMonitorType() {
        return monitorType;
    }

    public void setMonitorType(String monitorType) {
        this.monitorType = monitorType;
    }

    public int getMoveCount() {
        return moveCount;
    }

    public void setMoveCount(int moveCount) {
        this.moveCount = moveCount;
    }
}
