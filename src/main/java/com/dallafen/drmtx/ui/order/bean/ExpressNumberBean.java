/*
 * Carries a shipment lookup result: a logistic code, a business id, a code string, a success flag
 * and a list of ShippersBean name and code pairs, with getters and setters that only move values
 * in and out of fields.
 */
package com.dallafen.drmtx.ui.order.bean;

import java.util.List;

public class ExpressNumberBean {
    private String LogisticCode;
    private String EBusinessID;
    private String Code;
    /**
     * Defaults to false, so an instance whose flag was never set reads as unsuccessful.
     */
    private boolean Success;
    private List<ShippersBean> Shippers;

    public String getLogisticCode() {
        return LogisticCode;
    }

    public void setLogisticCode(String logisticCode) {
        // Assigns without this because the parameter differs from the field only in case, and Java
        // names are case-sensitive.
        LogisticCode = logisticCode;
    }

    public String getEBusinessID() {
        return EBusinessID;
    }

    public void setEBusinessID(String eBusinessID) {
        EBusinessID = eBusinessID;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public List<ShippersBean> getShippers() {
        return Shippers;
    }

    public void setShippers(List<ShippersBean> shippers) {
        Shippers = shippers;
    }

    public static class ShippersBean {
        private String ShipperName;
        private String ShipperCode;

        public String getShipperName() {
            return ShipperName;
        }

        public void setShipperName(String shipperName) {
            ShipperName = shipperName;
        }

        public String getShipperCode() {
            return ShipperCode;
        }

        public void setShipperCode(String shipperCode) {
            ShipperCode = shipperCode;
        }
    }
}
