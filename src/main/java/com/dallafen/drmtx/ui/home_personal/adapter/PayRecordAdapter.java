/*
 * Shows payment records as rows of the personal_item_pay_record layout. fillData writes one
 * record's subject, order number, creation time and amount into the row's text views.
 */
package com.dallafen.drmtx.ui.home_personal.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.dl.common.utils.DataUtil;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.ui.home_personal.bean.PayRecordBean;

public class PayRecordAdapter extends BGARecyclerViewAdapter<PayRecordBean> {
    public PayRecordAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.personal_item_pay_record);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, PayRecordBean model) {
        helper.setText(R.id.tv_name,model.getSubject());
        // The order number is shown after the fixed label 订单.
        helper.setText(R.id.tv_order_number,"订单"+model.getOrderNumber());
        helper.setText(R.id.tv_order_time,model.getCreateTime());
        // The amount is turned into a string, formatted by DataUtil, and shown with a leading
        // minus so every record reads as money paid out.
        helper.setText(R.id.tv_money,"-"+ DataUtil.format2DecimalsWithout(""+model.getMoney()));

    }
}
