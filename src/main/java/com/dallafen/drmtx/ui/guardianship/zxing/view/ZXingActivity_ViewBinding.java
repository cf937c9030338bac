/*
 * Connects ZXingActivity to its layout. It finds the required views and stores them in the
 * activity's fields. It sends taps on the back, flash and select views to onViewClicked. unbind
 * reverses all of this once. The three clickable views are kept here so their listeners can be
 * removed later.
 */
package com.dallafen.drmtx.ui.guardianship.zxing.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.drmtx.R;

public class ZXingActivity_ViewBinding implements Unbinder {
  private ZXingActivity target;

  private View titleBackView;

  private View llFlashView;

  private View llSelectView;

  public ZXingActivity_ViewBinding(ZXingActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ZXingActivity_ViewBinding(final ZXingActivity target, View source) {
    this.target = target;

    // Required lookups fail at once if an id is missing or has the wrong type, naming the field in
    // the message.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.statusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
    target.ivFlash = Utils.findRequiredViewAsType(source, R.id.iv_flash, "field 'ivFlash'", ImageView.class);
    target.tvFlash = Utils.findRequiredViewAsType(source, R.id.tv_flash, "field 'tvFlash'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    // Debouncing listeners stop rapid repeat taps from reaching onViewClicked more than once.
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
    ZXingActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.statusBarFix = null;
    target.ivFlash = null;
    target.tvFlash = null;

    // Detaching the listeners stops the views from holding references back to the activity after
    // unbinding.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    llFlashView.setOnClickListener(null);
    llFlashView = null;
    llSelectView.setOnClickListener(null);
    llSelectView = null;
  }
}
