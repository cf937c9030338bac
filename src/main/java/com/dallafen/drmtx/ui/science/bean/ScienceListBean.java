package com.dallafen.drmtx.ui.science.bean;

import com.dallafen.drmtx.ui.home.bean.QuestionBean;

/** A page of popular-science articles: the same page as QuestionBean (ListBean is its article). */
public class ScienceListBean extends QuestionBean {
}
