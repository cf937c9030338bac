/*
 * Connects RecardNoActivity's layout to its fields and click handling. The constructor looks up
 * four views by id and assigns them to the activity's fields, then attaches a click listener to
 * four other views that all forward to onViewClicked, which tells them apart by id. unbind
 * reverses this and may be called only once per binding.
 */
package com.dallafen.drmtx.ui.inner.recard_no.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.drmtx.R;

public class RecardNoActivity_ViewBinding implements Unbinder {
  private RecardNoActivity target;

  /**
   * These four fields keep the clickable views so unbind can detach their listeners.
   */
  private View view2131231493;

  private View view2131231298;

  private View view2131230900;

  private View view2131230910;

  @UiThread
  public RecardNoActivity_ViewBinding(RecardNoActivity target) {
    // Uses the activity's whole window as the root for finding views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecardNoActivity_ViewBinding(final RecardNoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field or method in the description
    // string when the id is missing from the layout.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.statusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
    target.recodeNoEdit = Utils.findRequiredViewAsType(source, R.id.recode_no, "field 'recodeNoEdit'", EditText.class);
    target.hospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'hospitalName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view2131231493 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap on submit sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    view2131231298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_zxing, "method 'onViewClicked'");
    view2131230900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.hospital_layout, "method 'onViewClicked'");
    view2131230910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecardNoActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.statusBarFix = null;
    target.recodeNoEdit = null;
    target.hospitalName = null;

    // Listeners are removed so the views stop holding a reference to the activity.
    view2131231493.setOnClickListener(null);
    view2131231493 = null;
    view2131231298.setOnClickListener(null);
    view2131231298 = null;
    view2131230900.setOnClickListener(null);
    view2131230900 = null;
    view2131230910.setOnClickListener(null);
    view2131230910 = null;
  }
}
