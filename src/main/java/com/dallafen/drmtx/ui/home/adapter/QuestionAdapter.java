/*
 * Shows only the title of each QuestionBean.ListBean in a row built from rv_question_item_layout;
 * all other fields of the model are ignored.
 */
package com.dallafen.drmtx.ui.home.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.dallafen.drmtx.R;
import com.dallafen.drmtx.ui.home.bean.QuestionBean;

public class QuestionAdapter extends BGARecyclerViewAdapter<QuestionBean.ListBean> {

    public QuestionAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.rv_question_item_layout);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, QuestionBean.ListBean model) {
        // The position argument is unused, so rows are filled from the model alone.
        helper.setText(R.id.tv_question_name, model.getTitle());
    }
}
