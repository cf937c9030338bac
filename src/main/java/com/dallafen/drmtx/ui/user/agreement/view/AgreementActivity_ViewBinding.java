/*
 * Wires AgreementActivity's views and clicks: tv_yes is assigned to a field and, like iv_back and
 * tv_no, forwards debounced clicks to onViewClicked, while the scroll view, title and agreement
 * text are only assigned. The clickable views are kept in fields so unbind can remove their
 * listeners.
 */
package com.dallafen.drmtx.ui.user.agreement.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dl.common.widget.ReboundScrollView;
import com.dallafen.drmtx.R;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  private View view2131231518;

  private View view2131230943;

  private View view2131231415;

  /**
   * Uses the window's decor view as the root, so ids are looked up across the whole activity
   * layout.
   */
  public AgreementActivity_ViewBinding(AgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the description names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_yes, "field 'tvYes' and method 'onViewClicked'");
    target.tvYes = Utils.castView(view, R.id.tv_yes, "field 'tvYes'", TextView.class);
    view2131231518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ReboundScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no, "method 'onViewClicked'");
    view2131231415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgreementActivity target = this.target;
    // A second unbind throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYes = null;
    target.scrollView = null;
    target.tvTitle = null;
    target.tvAgreement = null;

    // Removing each listener drops the anonymous listeners, which hold a reference to the
    // activity.
    view2131231518.setOnClickListener(null);
    view2131231518 = null;
    view2131230943.setOnClickListener(null);
    view2131230943 = null;
    view2131231415.setOnClickListener(null);
    view2131231415 = null;
  }
}
