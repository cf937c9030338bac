/*
 * Binds PayRecordActivity's annotated fields to views found in the layout and routes the back
 * button's clicks to onClick. The constructor fills every field and attaches a debounced listener;
 * unbind later clears those fields and detaches the listener, and may run only once.
 */
package com.dallafen.drmtx.ui.home_personal.record.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.drmtx.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PayRecordActivity_ViewBinding implements Unbinder {
  private PayRecordActivity target;

  /**
   * Kept so unbind can remove the click listener from the back button.
   */
  private View view2131231298;

  @UiThread
  public PayRecordActivity_ViewBinding(PayRecordActivity target) {
    // With only the activity given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayRecordActivity_ViewBinding(final PayRecordActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.orderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", RecyclerView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", PtrClassicFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view2131231298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayRecordActivity target = this.target;
    // A second unbind call fails here because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarFix = null;
    target.titleName = null;
    target.orderList = null;
    target.pullToRefresh = null;

    view2131231298.setOnClickListener(null);
    view2131231298 = null;
  }
}
