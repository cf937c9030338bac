package com.dallafen.drmtx.ui.order.bean;

/**
 * The information-service agreement signed for an order; the server answers none while it is unsigned.
 */
public class OrderSignBean {

    private String orderId;
    private String signImage;
}
