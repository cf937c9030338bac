package com.dallafen.drmtx.ui.inner.recard_info.bean;

import com.dallafen.drmtx.ui.order.bean.CardListBean;

/** The in-hospital screens' name for the one doctor bean, CardListBean.DataBean.DoctorListBean. */
public class DoctorBean extends CardListBean.DataBean.DoctorListBean {
}
