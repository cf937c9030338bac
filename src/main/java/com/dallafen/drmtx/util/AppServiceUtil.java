package com.dallafen.drmtx.util;

import com.dallafen.drmtx.ui.order.bean.CardListBean;

import java.util.List;

/** Helpers of the older service-card screens. */
public class AppServiceUtil {

    /** Checks the doctor at position and unchecks the others; -1 unchecks all. */
    public static void changeStateForList(List<CardListBean.DataBean.DoctorListBean> list, int position) {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setCheck(i == position);
        }
    }
}
