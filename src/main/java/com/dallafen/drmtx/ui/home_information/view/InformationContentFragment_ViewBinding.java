/*
 * Binds a fragment's data list and pull-to-refresh layout from its inflated view, then clears both
 * references on unbind.
 */
package com.dallafen.drmtx.ui.home_information.view;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallafen.drmtx.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class InformationContentFragment_ViewBinding implements Unbinder {
  private InformationContentFragment target;

  public InformationContentFragment_ViewBinding(InformationContentFragment target, View source) {
    this.target = target;

    // The lookup fails at once if no view with this id exists or it has another type, and the
    // quoted field name labels that error.
    target.dataRecycler = Utils.findRequiredViewAsType(source, R.id.data_recycler, "field 'dataRecycler'", RecyclerView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    InformationContentFragment target = this.target;
    // Nulling the target below makes a second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataRecycler = null;
    target.pullToRefresh = null;
  }
}
