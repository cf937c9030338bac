package com.dallafen.drmtx.ui.product.bean;

/** A service card on offer: type 1, 2 or 3 is a 7, 15 or 30-day card; check marks the chosen one. */
public class CardBean {
    private int type;
    private double price;
    private boolean check;

    public int getType() {
        return type;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
