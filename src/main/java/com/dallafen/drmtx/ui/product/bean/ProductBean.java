package com.dallafen.drmtx.ui.product.bean;

/**
 * A product of the older shop: 1 the service card (price per day), 2 the monitor, 3 consumables.
 * pricture and parts are comma-separated lists.
 */
public class ProductBean {
    private int productId;
    private double price;
    private String pricture;
    private String profile;
    private String mark;
    private String parts;
    private String afterSaleIntroduction;

    public int getProductId() {
        return productId;
    }

    public double getPrice() {
        return price;
    }

    public String getPricture() {
        return pricture;
    }

    public String getProfile() {
        return profile;
    }

    public String getMark() {
        return mark;
    }

    public String getParts() {
        return parts;
    }

    public String getAfterSaleIntroduction() {
        return afterSaleIntroduction;
    }
}
