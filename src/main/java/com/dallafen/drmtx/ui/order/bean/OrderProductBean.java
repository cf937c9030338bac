package com.dallafen.drmtx.ui.order.bean;

import java.io.Serializable;

/**
 * One line of an order (productOrderGoods of OrderListBean and OrderDetailBean).
 */
public class OrderProductBean implements Serializable {

    private int productId;
    private String name;
    private String model;
    /** Picture URLs joined by ";". */
    private String pricture;
    private double price;
    private int count;
    /** Kind of service card: 0 seven days, 1 fifteen days, 2 thirty days. */
    private int cardType;

    public int getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getModel() {
        return model;
    }

    public String getPricture() {
        return pricture;
    }

    public double getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }

    public int getCardType() {
        return cardType;
    }
}
