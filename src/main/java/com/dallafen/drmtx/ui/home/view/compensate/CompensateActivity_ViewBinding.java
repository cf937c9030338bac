/*
 * Connects CompensateActivity's titlebar and recyclerView fields to views found by id, searching
 * the window decor view when only the activity is given. There are no click bindings, so unbind
 * only has to null the two fields.
 */
package com.dallafen.drmtx.ui.home.view.compensate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.R;

public class CompensateActivity_ViewBinding implements Unbinder {
  private CompensateActivity target;

  public CompensateActivity_ViewBinding(CompensateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompensateActivity_ViewBinding(CompensateActivity target, View source) {
    this.target = target;

    // Required lookups throw when the id is missing or the view is not of the requested type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CompensateActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recyclerView = null;
  }
}
