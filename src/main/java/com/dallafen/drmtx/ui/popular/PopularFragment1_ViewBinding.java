/*
 * Binds PopularFragment1's refresh layout and recycler view from the fragment's inflated view.
 * unbind clears both fields and throws IllegalStateException if it is called a second time. No
 * click listeners are attached here, so unbind has none to remove.
 */
package com.dallafen.drmtx.ui.popular;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallafen.drmtx.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PopularFragment1_ViewBinding implements Unbinder {
  private PopularFragment1 target;

  public PopularFragment1_ViewBinding(PopularFragment1 target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PopularFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
