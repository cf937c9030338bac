/*
 * Wires RegisterActivity to its layout. The constructor looks up every bound view by id and stores
 * it in the activity's fields. It also attaches a debouncing click listener that forwards to
 * onViewClicked on the back arrow, the login link and the agreement tick. unbind reverses this by
 * clearing the fields and listeners, and it can succeed only once per binding.
 */
package com.dallafen.drmtx.ui.user.register.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.drmtx.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private RegisterActivity target;

  /**
   * Kept, like the two fields below, only so unbind can remove the click listener it set.
   */
  private View iv_login_pro;

  private View iv_back;

  private View tv_login;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root when searching for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is absent or the view has
    // a different type.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password_2, "field 'etPassword2'", EditText.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.tvRegisterAgreement = Utils.findRequiredViewAsType(source, R.id.tv_register_agreement, "field 'tvRegisterAgreement'", TextView.class);
    // This view is both stored in checkBox and given a click listener, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.iv_login_pro, "field 'checkBox' and method 'onViewClicked'");
    target.checkBox = Utils.castView(view, R.id.iv_login_pro, "field 'checkBox'", ImageView.class);
    iv_login_pro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    tv_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards against a second call, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobile = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.etPassword = null;
    target.etPassword2 = null;
    target.tvRegister = null;
    target.tvRegisterAgreement = null;
    target.checkBox = null;

    // Removing the listeners stops them from calling onViewClicked on a released activity.
    iv_login_pro.setOnClickListener(null);
    iv_login_pro = null;
    iv_back.setOnClickListener(null);
    iv_back = null;
    tv_login.setOnClickListener(null);
    tv_login = null;
  }
}
