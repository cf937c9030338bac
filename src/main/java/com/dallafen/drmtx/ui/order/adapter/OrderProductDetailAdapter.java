/*
 * Binds one product row on the order detail screen, using the same unit, price, quantity and image
 * rules as the order list's product rows.
 */
package com.dallafen.drmtx.ui.order.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.dl.common.utils.DataUtil;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.ui.order.bean.OrderProductBean;

public class OrderProductDetailAdapter extends BGARecyclerViewAdapter<OrderProductBean> {

    public OrderProductDetailAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.order_detail_item_product);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, OrderProductBean model) {
        TextView mTvProductUnit = helper.getTextView(R.id.tv_product_unit);
        // Card types outside 0 to 2, and product ids outside 1 to 3, set no unit text.
        if (model.getProductId() == 1) {
            if (model.getCardType() == 0) {
                mTvProductUnit.setText("/7天");
            } else if (model.getCardType() == 1) {
                mTvProductUnit.setText("/15天");
            } else if (model.getCardType() == 2) {
                mTvProductUnit.setText("/30天");
            }
        } else if (model.getProductId() == 2) {
            mTvProductUnit.setText("/台");
        } else if (model.getProductId() == 3) {
            mTvProductUnit.setText("/组");
        }

        helper.setText(R.id.tv_product_name,model.getName());
        // Per-unit price is the total divided by the count; for example 10 over 4 passes "2.5" to
        // format2Decimals.
        helper.setText(R.id.tv_product_price, DataUtil.format2Decimals((model.getPrice() / (double)model.getCount()) + ""));
        helper.setText(R.id.tv_product_count,"x" + model.getCount());
        // Only the first semicolon-separated entry is loaded, and indexing [0] requires the split
        // to yield at least one entry.
        Glide.with(mContext).load(model.getPricture().split(";")[0]).into(helper.getImageView(R.id.iv_product_img));
    }
}
