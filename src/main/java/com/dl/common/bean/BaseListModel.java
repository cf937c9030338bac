package com.dl.common.bean;

import java.util.List;

/**
 * The server's envelope for one page of a list, with the total count of all pages.
 */
public class BaseListModel<T> {
    private int code;
    private String msg;
    private List<T> result;
    private int totalCount;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getResult() {
        return result;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
