/*
 * Renders each QuestionBean.ListBean as a single title line in rv_question_list_item, the same
 * data as QuestionAdapter but with a different layout and text id.
 */
package com.dallafen.drmtx.ui.home.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.dallafen.drmtx.R;
import com.dallafen.drmtx.ui.home.bean.QuestionBean;

public class QuestionListAdapter extends BGARecyclerViewAdapter<QuestionBean.ListBean> {

    public QuestionListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.rv_question_list_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, QuestionBean.ListBean model) {
        // Only the title is shown; the other fields of the model are not used.
        helper.setText(R.id.tv_question_list_name, model.getTitle());
    }
}
