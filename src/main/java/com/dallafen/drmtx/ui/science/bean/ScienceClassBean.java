package com.dallafen.drmtx.ui.science.bean;

import java.util.List;

/** The popular-science classes, one tab each: the class id and its name. */
public class ScienceClassBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String names;

        public String getId() {
            return id;
        }

        public String getNames() {
            return names;
        }
    }
}
