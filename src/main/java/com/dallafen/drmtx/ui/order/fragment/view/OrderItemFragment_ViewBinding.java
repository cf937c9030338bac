/*
 * Binds the fragment's RecyclerView and refresh layout fields to views in the inflated layout and
 * clears them again on unbind.
 */
package com.dallafen.drmtx.ui.order.fragment.view;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallafen.drmtx.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class OrderItemFragment_ViewBinding implements Unbinder {
  private OrderItemFragment target;

  @UiThread
  public OrderItemFragment_ViewBinding(OrderItemFragment target, View source) {
    this.target = target;

    target.orderList = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'orderList'", RecyclerView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    OrderItemFragment target = this.target;
    // A second unbind call throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderList = null;
    target.pullToRefresh = null;
  }
}
