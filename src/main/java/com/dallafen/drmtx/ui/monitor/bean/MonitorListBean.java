package com.dallafen.drmtx.ui.monitor.bean;

import java.util.List;

/** The monitor server's answer for one page of records: msg "success", the page and the total count. */
public class MonitorListBean {
    private String msg;
    private List<RecordListBean> data;
    private String total;

    public String getMsg() {
        return msg;
    }

    public List<RecordListBean> getData() {
        return data;
    }

    public String getTotal() {
        return total;
    }
}
