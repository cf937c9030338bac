/*
 * Connects NoPermissionActivity to its layout: it finds tv_tip and both buttons in a root view and
 * routes button clicks to the activity's onClick. The button views are kept in fields so unbind
 * can detach their listeners and clear every reference to the activity.
 */
package com.dallafen.drmtx.ui.guardianship;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.drmtx.R;

public class NoPermissionActivity_ViewBinding implements Unbinder {
  private NoPermissionActivity target;

  /**
   * Kept only so unbind can remove the listener; the other view field does the same for the home
   * button.
   */
  private View view2131361960;

  private View view2131361974;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole window.
   */
  public NoPermissionActivity_ViewBinding(NoPermissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if the id is missing or has the wrong type, and the message
   * names the field or method.
   */
  public NoPermissionActivity_ViewBinding(final NoPermissionActivity target, View source) {
    this.target = target;

    View view;
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnActivation, "method 'onClick'");
    view2131361960 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHome, "method 'onClick'");
    view2131361974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoPermissionActivity target = this.target;
    // A second unbind throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;

    // Removing the listeners stops old views from calling into a destroyed activity.
    view2131361960.setOnClickListener(null);
    view2131361960 = null;
    view2131361974.setOnClickListener(null);
    view2131361974 = null;
  }
}
