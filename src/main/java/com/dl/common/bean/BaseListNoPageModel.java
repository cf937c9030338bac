package com.dl.common.bean;

import java.util.List;

/**
 * The older envelope for a whole list: code, msg and data.
 */
public class BaseListNoPageModel<T> {
    private String code;
    private String msg;
    private List<T> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }
}
