package com.dl.common.bean;

import java.util.List;

/**
 * The older envelope for one page: code, msg and data holding the list and the total count.
 */
public class BaseListModel2<T> {
    private String code;
    private String msg;
    private Page<T> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Page<T> getData() {
        return data;
    }

    public static class Page<T> {
        private List<T> list;
        private int totalCount;

        public List<T> getList() {
            return list;
        }

        public int getTotalCount() {
            return totalCount;
        }
    }
}
