package com.dl.common.bean;

/**
 * The server's envelope for one object: code, msg and result.
 */
public class BaseDataModel<T> {
    private int code;
    private String msg;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }
}
