/*
 * Fills each product_card_item_doctor row from a doctor entry: a checked or unchecked icon chosen
 * by isCheck, the real name, and the doctor number in 【】 brackets only when one is present. Every
 * branch sets the icon and visibility explicitly, so a recycled row never keeps state from its
 * previous entry.
 */
package com.dallafen.drmtx.ui.product.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.dallafen.drmtx.R;
import com.dallafen.drmtx.ui.product.card.bean.CardInfoBean;

// 专家列表
public class DoctorAdapter extends BGARecyclerViewAdapter<CardInfoBean.DoctorListBean> {

    public DoctorAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.product_card_item_doctor);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, CardInfoBean.DoctorListBean doctorListBean) {
        ImageView iv_check = helper.getImageView(R.id.iv_check);
        // Both states set an image, so a reused row cannot keep an earlier row's check icon.
        if (doctorListBean.isCheck()) {
            iv_check.setImageResource(R.mipmap.icon_yes_check);
        } else {
            iv_check.setImageResource(R.mipmap.icon_no_check);
        }

        TextView tv_doctor_no = helper.getTextView(R.id.tv_doctor_no);
        // TextUtils.isEmpty treats null and "" alike, so either hides the number view.
        if (TextUtils.isEmpty(doctorListBean.getDoctorNo())) {
            tv_doctor_no.setVisibility(View.GONE);
            helper.setText(R.id.tv_doctor_name, doctorListBean.getRealName());
        } else {
            // Visibility is restored here because a recycled row may have been hidden for an
            // earlier entry without a number.
            tv_doctor_no.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_doctor_name, doctorListBean.getRealName());
            // A number such as D01 is shown as 【D01】.
            helper.setText(R.id.tv_doctor_no, String.format("【%s】", doctorListBean.getDoctorNo()));
        }
    }
}
