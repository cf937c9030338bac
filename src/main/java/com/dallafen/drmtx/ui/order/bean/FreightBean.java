package com.dallafen.drmtx.ui.order.bean;

/**
 * The shipping fee of an order, as text.
 */
public class FreightBean {

    private String moneys;

    public String getMoneys() {
        return moneys;
    }
}
