/*
 * Binds one product row inside an order card: a unit suffix chosen by product id and card type,
 * then name, unit price, quantity and the first image.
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

public class OrderProductAdapter extends BGARecyclerViewAdapter<OrderProductBean> {

    public OrderProductAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.order_list_item_product);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, OrderProductBean model) {
        TextView mTvProductUnit = helper.getTextView(R.id.tv_product_unit);
        // Product id 1 picks a 7, 15 or 30 day suffix from card type 0, 1 or 2; ids 2 and 3 use
        // per-unit and per-set suffixes; other values set no unit text.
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
        // Casting count to double keeps the division fractional: a total of 10 over a count of 4
        // gives 2.5, and a count of 0 gives Infinity or NaN rather than an exception.
        helper.setText(R.id.tv_product_price, DataUtil.format2Decimals((model.getPrice() / (double)model.getCount()) + ""));
        helper.setText(R.id.tv_product_count,"x" + model.getCount());
        String[] images = model.getPricture().split(";");
        if (images.length > 0) {
            Glide.with(mContext).load(images[0]).into(helper.getImageView(R.id.iv_product_img));
        }
    }
}
