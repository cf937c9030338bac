package com.dl.common.bean;

/**
 * The older envelope of a call that returns no data.
 */
public class NoDataModel {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
