/*
 * Connects HospitalListActivity's annotated fields and its click method to views found under a
 * root view, and disconnects them on unbind. The one-argument constructor uses the window's decor
 * view as that root. Each lookup throws an exception that names the field or method if the id is
 * missing or has the wrong view type. unbind can succeed only once, and a second call throws
 * IllegalStateException.
 */
package com.dallafen.drmtx.ui.inner.hospital.view;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.drmtx.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HospitalListActivity_ViewBinding implements Unbinder {
  private HospitalListActivity target;

  private View titleBackView;

  @UiThread
  public HospitalListActivity_ViewBinding(HospitalListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HospitalListActivity_ViewBinding(final HospitalListActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.statusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
    target.hospitalList = Utils.findRequiredViewAsType(source, R.id.hospital_list, "field 'hospitalList'", RecyclerView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", PtrClassicFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HospitalListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.statusBarFix = null;
    target.hospitalList = null;
    target.pullToRefresh = null;

    // The click listener is removed before the reference is dropped, so the back view no longer
    // holds a path to the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
