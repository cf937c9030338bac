/*
 * Fills each address_item row from an AddressBean: the consignee, a masked phone number, the
 * region joined to the detail address, and a default badge. Clicks on the edit and delete buttons
 * go to the adapter's child click listener.
 */
package com.dallafen.drmtx.ui.address.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper;

import com.dl.common.utils.DataUtil;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.ui.address.bean.AddressBean;

public class AddressAdapter extends BGARecyclerViewAdapter<AddressBean> {


    public AddressAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.address_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, AddressBean model) {
        helper.setText(R.id.tv_name, model.getConsignee());
        helper.setText(R.id.tv_mobile, DataUtil.hideMobilePhone4(model.getPhone()));
        // The region and the detail address are joined with no separator.
        helper.setText(R.id.tv_address, model.getRegion() + model.getAddress());
        TextView textView = helper.getTextView(R.id.tv_default);
        // An isDefault of 0 marks the default address, the same meaning AddAddressActivity gives
        // it, so the badge shows only for 0.
        if (model.getIsDefault() == 0) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        helper.setItemChildClickListener(R.id.tv_edit);
        helper.setItemChildClickListener(R.id.tv_delete);
    }
}
