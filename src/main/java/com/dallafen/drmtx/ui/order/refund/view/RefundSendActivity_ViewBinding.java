/*
 * Connects RefundSendActivity's annotated fields and click handler to views in its layout, and
 * releases them again on unbind. Each field is resolved by id through findRequiredView calls with
 * a description of the field or method. The back button and the company row both forward to the
 * activity's onClick through butterknife's DebouncingOnClickListener. Their views are kept here so
 * unbind can detach the listeners.
 */
package com.dallafen.drmtx.ui.order.refund.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.drmtx.R;

public class RefundSendActivity_ViewBinding implements Unbinder {
  private RefundSendActivity target;

  private View viewTitleBack;

  private View viewSelectExpress;

  public RefundSendActivity_ViewBinding(RefundSendActivity target) {
    // With no explicit source view, the window's decor view is the root in which ids are found.
    this(target, target.getWindow().getDecorView());
  }

  public RefundSendActivity_ViewBinding(final RefundSendActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvExpressName = Utils.findRequiredViewAsType(source, R.id.tv_express_name, "field 'tvExpressName'", TextView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_express, "method 'onClick'");
    viewSelectExpress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RefundSendActivity target = this.target;
    // Clearing target first makes a second unbind call fail instead of detaching twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarFix = null;
    target.titleName = null;
    target.tvExpressName = null;
    target.etNumber = null;
    target.tvConfirm = null;

    // Detaching the listeners stops clicks from reaching the activity after unbind.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewSelectExpress.setOnClickListener(null);
    viewSelectExpress = null;
  }
}
