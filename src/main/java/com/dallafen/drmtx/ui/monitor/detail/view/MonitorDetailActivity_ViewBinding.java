/*
 * Binds the monitor detail screen's views to the activity's fields and sends clicks on the play,
 * upload and back views to the activity's single onClick. The one-argument constructor uses the
 * window's decor view as the search root; the two-argument constructor then finds each id in turn.
 * Each lookup throws if its id is absent or has the wrong view type. unbind reverses all of this
 * and can run only once.
 */
package com.dallafen.drmtx.ui.monitor.detail.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.drmtx.R;
import com.dallafen.drmtx.widget.HeartRatePlayView;

public class MonitorDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, and the null is what marks the bindings as
   * cleared.
   */
  private MonitorDetailActivity target;

  /**
   * Clickable views are kept here so unbind can still remove their listeners after it has nulled
   * the activity's fields.
   */
  private View viewTvPlay;

  private View viewTvUpload;

  /**
   * The back view has no field on the activity, so this is the only reference through which its
   * listener can be removed.
   */
  private View viewIvBack;

  public MonitorDetailActivity_ViewBinding(MonitorDetailActivity target) {
    // Searching from the decor view covers everything in the window, including the layout set as
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public MonitorDetailActivity_ViewBinding(final MonitorDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string only labels the exception thrown when the id is missing from the
    // layout.
    target.statusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
    target.heartView = Utils.findRequiredViewAsType(source, R.id.heart_view, "field 'heartView'", HeartRatePlayView.class);
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tvHeartRate'", TextView.class);
    target.tvTocoRate = Utils.findRequiredViewAsType(source, R.id.tv_toco_rate, "field 'tvTocoRate'", TextView.class);
    target.tvAverageRate = Utils.findRequiredViewAsType(source, R.id.tv_average_rate, "field 'tvAverageRate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tempView = Utils.findRequiredView(source, R.id.temp_view, "field 'tempView'");
    // One lookup serves both the field and the click binding; castView then requires the view to
    // be a TextView.
    view = Utils.findRequiredView(source, R.id.tv_play, "field 'tvPlay' and method 'onClick'");
    target.tvPlay = Utils.castView(view, R.id.tv_play, "field 'tvPlay'", TextView.class);
    viewTvPlay = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Play, upload and back all reach the same onClick, which has to tell them apart by v's
        // id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload, "field 'tvUpload' and method 'onClick'");
    target.tvUpload = Utils.castView(view, R.id.tv_upload, "field 'tvUpload'", TextView.class);
    viewTvUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.heartMovement = Utils.findRequiredViewAsType(source, R.id.tv_heart_movement, "field 'heartMovement'", TextView.class);
    // Back is bound for its click only; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MonitorDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing views a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarFix = null;
    target.heartView = null;
    target.tvHeartRate = null;
    target.tvTocoRate = null;
    target.tvAverageRate = null;
    target.tvTime = null;
    target.tempView = null;
    target.tvPlay = null;
    target.tvUpload = null;
    target.heartMovement = null;

    // Removing the listeners drops the anonymous listeners, which each capture the activity.
    viewTvPlay.setOnClickListener(null);
    viewTvPlay = null;
    viewTvUpload.setOnClickListener(null);
    viewTvUpload = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
