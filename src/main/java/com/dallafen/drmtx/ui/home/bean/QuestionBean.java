package com.dallafen.drmtx.ui.home.bean;

import java.util.List;

/** One page of articles (common questions or popular science) and the total count. */
public class QuestionBean {
    private int totalCount;
    private List<ListBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends ArticleBean {
    }
}
