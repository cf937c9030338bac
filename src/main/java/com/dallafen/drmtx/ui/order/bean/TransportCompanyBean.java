package com.dallafen.drmtx.ui.order.bean;

/**
 * One express carrier that a returned item can be sent with.
 */
public class TransportCompanyBean {

    private String expressCode;
    private String expressName;

    public String getExpressCode() {
        return expressCode;
    }

    public String getExpressName() {
        return expressName;
    }
}
