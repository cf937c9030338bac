/*
 * Binds LoginActivity's views from a root view into the activity's fields and wires click
 * listeners on two of them, the back arrow and the quick-login toggle, both forwarding to
 * onViewClicked. The login, get-code, register and forget-password views are only assigned to
 * fields here; the activity attaches their click handling itself with ClickManager. The
 * constructor needs the inflated layout, since each lookup is required, and unbind() clears the
 * fields and listeners exactly once.
 */
package com.dallafen.drmtx.ui.user.login.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.drmtx.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so that unbind() can remove the back arrow's listener.
   */
  private View ivBackView;

  private View tvQuickLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the window's decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The back arrow is both a field and a click source; a missing id or a non-ImageView view
    // fails here with an exception quoting this description.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final target, so the view keeps the activity reachable until
        // unbind() clears the listener.
        target.onViewClicked(p0);
      }
    });
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    // tvLogin gets no listener here; its click handling is attached in LoginActivity.listener().
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_quick_login, "field 'tvQuickLogin' and method 'onViewClicked'");
    target.tvQuickLogin = Utils.castView(view, R.id.tv_quick_login, "field 'tvQuickLogin'", TextView.class);
    tvQuickLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvForget = Utils.findRequiredViewAsType(source, R.id.tv_forget, "field 'tvForget'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing this.target right after the check makes any second unbind() call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvRegister = null;
    target.tvTitle = null;
    target.etMobile = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.llCode = null;
    target.etPassword = null;
    target.llPassword = null;
    target.tvLogin = null;
    target.tvQuickLogin = null;
    target.tvForget = null;

    // Detaching the listeners drops the captured activity reference that each listener held.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvQuickLoginView.setOnClickListener(null);
    tvQuickLoginView = null;
  }
}
