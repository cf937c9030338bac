/*
 * Binds ScanActivity's four view fields and sends taps on title_back, ll_flash and ll_select to
 * onViewClicked, which tells them apart by view id. Each clickable view is also kept in its own
 * field so unbind can detach its listener. unbind may run only once.
 */
package com.dallafen.drmtx.ui.inner.zxing.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.drmtx.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  private View titleBackView;

  private View llFlashView;

  private View llSelectView;

  public ScanActivity_ViewBinding(ScanActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    // view is reused for each clickable id in turn. Its value is copied into the matching field
    // before the next lookup overwrites it.
    View view;
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    // The field is a plain View, so no type check is needed.
    target.statusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
    target.ivFlash = Utils.findRequiredViewAsType(source, R.id.iv_flash, "field 'ivFlash'", ImageView.class);
    target.tvFlash = Utils.findRequiredViewAsType(source, R.id.tv_flash, "field 'tvFlash'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_flash, "method 'onViewClicked'");
    llFlashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select, "method 'onViewClicked'");
    llSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    // Clears target first so that a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.statusBarFix = null;
    target.ivFlash = null;
    target.tvFlash = null;

    // Removing the listeners keeps late taps from reaching an activity whose fields are already
    // null.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    llFlashView.setOnClickListener(null);
    llFlashView = null;
    llSelectView.setOnClickListener(null);
    llSelectView = null;
  }
}
