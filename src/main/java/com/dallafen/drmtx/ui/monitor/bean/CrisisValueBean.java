package com.dallafen.drmtx.ui.monitor.bean;

/** One crisis-value colour of the upload form: the value sent as cvm, its name and its colour. */
public class CrisisValueBean {
    private final String value;
    private final String name;
    private final int colorRes;

    public CrisisValueBean(String value, String name, int colorRes) {
        this.value = value;
        this.name = name;
        this.colorRes = colorRes;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public int getColorRes() {
        return colorRes;
    }
}
