/*
 * Binds MonitorReplyActivity's fields to views found by id and connects two click targets:
 * tv_reply_report calls getReport and title_back calls onClick. unbind reverses both steps and
 * throws if it is called a second time.
 */
package com.dallafen.drmtx.ui.monitor.reply.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.drmtx.R;

public class MonitorReplyActivity_ViewBinding implements Unbinder {
  private MonitorReplyActivity target;

  /**
   * These fields keep the clicked views so unbind can detach their listeners; title_back has no
   * activity field, so its field here is its only reference.
   */
  private View view2131231481;

  private View view2131231298;

  public MonitorReplyActivity_ViewBinding(MonitorReplyActivity target) {
    // Uses the window's decor view as root, so ids anywhere in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MonitorReplyActivity_ViewBinding(final MonitorReplyActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'tvReplyContent'", TextView.class);
    target.tvReplyDate = Utils.findRequiredViewAsType(source, R.id.tv_reply_date, "field 'tvReplyDate'", TextView.class);
    // tv_reply_report is both a field and a click target, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_reply_report, "field 'tvReplyReport' and method 'getReport'");
    target.tvReplyReport = Utils.castView(view, R.id.tv_reply_report, "field 'tvReplyReport'", TextView.class);
    view2131231481 = view;
    // The debouncing listener suppresses rapid repeated taps before calling getReport.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getReport();
      }
    });
    target.tvOperatorName = Utils.findRequiredViewAsType(source, R.id.tv_operator_name, "field 'tvOperatorName'", TextView.class);
    target.ivOperatorName = Utils.findRequiredViewAsType(source, R.id.iv_operator_name, "field 'ivOperatorName'", ImageView.class);
    target.warn = Utils.findRequiredViewAsType(source, R.id.warn, "field 'warn'", TextView.class);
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
  public void unbind() {
    MonitorReplyActivity target = this.target;
    // The check runs before anything is cleared, so a second call fails without touching the
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarFix = null;
    target.titleName = null;
    target.tvReplyContent = null;
    target.tvReplyDate = null;
    target.tvReplyReport = null;
    target.tvOperatorName = null;
    target.ivOperatorName = null;
    target.warn = null;

    // Detaching the listeners releases the references they hold to the activity.
    view2131231481.setOnClickListener(null);
    view2131231481 = null;
    view2131231298.setOnClickListener(null);
    view2131231298 = null;
  }
}
