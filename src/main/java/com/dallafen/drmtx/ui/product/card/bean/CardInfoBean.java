package com.dallafen.drmtx.ui.product.card.bean;

import com.dallafen.drmtx.ui.order.bean.CardListBean;

/** The older card screens' name for a card entry, CardListBean.DataBean (its DoctorListBean too). */
public class CardInfoBean extends CardListBean.DataBean {
}
