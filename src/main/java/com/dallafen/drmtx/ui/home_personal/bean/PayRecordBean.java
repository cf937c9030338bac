/*
 * Read-only holder of one paid order, with getters only and no setters or logic.
 */
package com.dallafen.drmtx.ui.home_personal.bean;

/** One paid order of the account. */
public class PayRecordBean {
    private String subject;
    private String orderNumber;
    private String createTime;
    /**
     * The amount is a double and is returned exactly as stored, with no rounding.
     */
    private double money;

    public String getSubject() {
        return subject;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getMoney() {
        return money;
    }
}
