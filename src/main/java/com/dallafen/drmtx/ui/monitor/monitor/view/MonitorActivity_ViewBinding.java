/*
 * Wires MonitorActivity's fields and click handling to views in a layout hierarchy, and unbind
 * undoes that wiring. The constructor looks up each required view by id and assigns it to the
 * activity's field. For clickable views it installs a listener that forwards to the activity's
 * single onClick(View). unbind clears the fields and listeners and may be called only once.
 */
package com.dallafen.drmtx.ui.monitor.monitor.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.drmtx.R;
import com.dallafen.drmtx.widget.heart.HeartRateView;

public class MonitorActivity_ViewBinding implements Unbinder {
  private MonitorActivity target;

  /**
   * Each view field below keeps a clickable view, so unbind can remove its listener even when the
   * activity has no field for that view.
   */
  private View view2131231385;

  private View view2131230943;

  private View view2131231046;

  private View view2131231507;

  public MonitorActivity_ViewBinding(MonitorActivity target) {
    // Without an explicit root, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MonitorActivity_ViewBinding(final MonitorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field if the id is absent, so every id here
    // must exist in the bound hierarchy.
    target.statusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
    target.mHeartView = Utils.findRequiredViewAsType(source, R.id.heart_view, "field 'mHeartView'", HeartRateView.class);
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tvHeartRate'", TextView.class);
    target.tvTocoRate = Utils.findRequiredViewAsType(source, R.id.tv_toco_rate, "field 'tvTocoRate'", TextView.class);
    target.tvAverageRate = Utils.findRequiredViewAsType(source, R.id.tv_average_rate, "field 'tvAverageRate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMonitor = Utils.findRequiredViewAsType(source, R.id.tv_monitor, "field 'tvMonitor'", TextView.class);
    // tv_heart_movement is both stored in a field and made clickable, so it is looked up once and
    // then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_heart_movement, "field 'heartMovement' and method 'onClick'");
    target.heartMovement = Utils.castView(view, R.id.tv_heart_movement, "field 'heartMovement'", TextView.class);
    view2131231385 = view;
    // All four listeners call the same onClick(View), which must tell the clicked views apart by
    // the view it receives; the debouncing listener suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131230943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_heart_movement, "method 'onClick'");
    view2131231046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tv_heart_movement2, "method 'onClick'");
    view2131231507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MonitorActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarFix = null;
    target.mHeartView = null;
    target.tvHeartRate = null;
    target.tvTocoRate = null;
    target.tvAverageRate = null;
    target.tvTime = null;
    target.tvMonitor = null;
    target.heartMovement = null;

    // Removing the listeners drops their references to the activity, so the views no longer hold
    // it.
    view2131231385.setOnClickListener(null);
    view2131231385 = null;
    view2131230943.setOnClickListener(null);
    view2131230943 = null;
    view2131231046.setOnClickListener(null);
    view2131231046 = null;
    view2131231507.setOnClickListener(null);
    view2131231507 = null;
  }
}
