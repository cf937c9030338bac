/*
 * Binds the fragment's three view fields to views looked up by id in the source view, and sets
 * them back to null on unbind.
 */
package com.dallafen.drmtx.ui.monitor.list.view;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallafen.drmtx.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MonitorListFragment_ViewBinding implements Unbinder {
  private MonitorListFragment target;

  @UiThread
  public MonitorListFragment_ViewBinding(MonitorListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if a view is missing or has the wrong type; the quoted field
    // name identifies which field failed.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mRecycler'", RecyclerView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", PtrClassicFrameLayout.class);
    target.unloadNote = Utils.findRequiredViewAsType(source, R.id.unload_note, "field 'unloadNote'", TextView.class);
  }

  @Override
  public void unbind() {
    MonitorListFragment target = this.target;
    // Unbinding works once only; because target is set to null, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.pullToRefresh = null;
    target.unloadNote = null;
  }
}
