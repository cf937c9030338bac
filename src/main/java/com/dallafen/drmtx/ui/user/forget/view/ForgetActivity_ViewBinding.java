/*
 * Connects ForgetActivity's bound fields and click handlers to views found under a root view, and
 * undoes that in unbind. The constructor looks up each required view by id and writes it into the
 * activity's fields, then gives the back and confirm views debouncing listeners that both forward
 * to onViewClicked, which switches on the view id. unbind clears target first, so a second call
 * throws, then nulls every field and detaches both listeners.
 */
package com.dallafen.drmtx.ui.user.forget.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.drmtx.R;

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View titleBackView;
  private View tvConfirmView;

  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, with a message naming the field.
    target.statusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password_2, "field 'etPassword2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    // The debouncing listener filters rapid repeat clicks before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetActivity target = this.target;
    // Guards against a double unbind; target is cleared before the fields so the check works.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarFix = null;
    target.titleName = null;
    target.etMobile = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.etPassword = null;
    target.etPassword2 = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
