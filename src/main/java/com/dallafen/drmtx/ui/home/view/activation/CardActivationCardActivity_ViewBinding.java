/*
 * Connects CardActivationCardActivity's annotated fields and click methods to the views in its
 * layout, and undoes that on unbind. The constructor finds each required view by id under the
 * given root and assigns it to the activity's field. It also attaches debounced click listeners
 * that call btnScan and btnActivation. unbind nulls those fields and detaches the listeners.
 */
package com.dallafen.drmtx.ui.home.view.activation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.R;

public class CardActivationCardActivity_ViewBinding implements Unbinder {
  private CardActivationCardActivity target;

  private View btnScanClickView;
  private View btnActivationClickView;

  public CardActivationCardActivity_ViewBinding(CardActivationCardActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public CardActivationCardActivity_ViewBinding(final CardActivationCardActivity target,
      View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    View view;
    // findRequiredView throws when the id is missing from the layout, and the message names the
    // field and method. castView throws if the view is not a SuperButton.
    view = Utils.findRequiredView(source, R.id.btnScan, "field 'btnScan' and method 'btnScan'");
    target.btnScan = Utils.castView(view, R.id.btnScan, "field 'btnScan'", SuperButton.class);
    btnScanClickView = view;
    // The debounced listener ignores a repeat click that arrives before the debounce resets, so a
    // double tap opens only one scanner.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnActivation, "field 'btnActivation' and method 'btnActivation'");
    target.btnActivation = Utils.castView(view, R.id.btnActivation, "field 'btnActivation'", SuperButton.class);
    btnActivationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnActivation();
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    CardActivationCardActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.btnScan = null;
    target.btnActivation = null;
    target.tvTip = null;

    // Removing the listeners drops the anonymous classes' reference to the old activity.
    btnScanClickView.setOnClickListener(null);
    btnScanClickView = null;
    btnActivationClickView.setOnClickListener(null);
    btnActivationClickView = null;
  }
}
