/*
 * Binds the password-change screen's views to UpdataPwdActivity's fields and sends clicks on the
 * get-code text and the confirm button to its onClick. The constructor looks up each view by id
 * under the source view and casts it to the field's type. It keeps the two clickable views in
 * view7f0a0472 and view7f0a00db so that unbind can later detach their listeners. unbind may run
 * only once; it clears the activity's fields and both listeners.
 */
package com.dallafen.drmtx.ui.my.view.set;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.R;

public class UpdataPwdActivity_ViewBinding implements Unbinder {
  private UpdataPwdActivity target;

  private View view7f0a0472;

  private View view7f0a00db;

  public UpdataPwdActivity_ViewBinding(UpdataPwdActivity target) {
    // The window's decor view is the source, so ids are found anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public UpdataPwdActivity_ViewBinding(final UpdataPwdActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The untyped lookup is used because this view also gets a listener. The description names
    // both the field and the method, and it appears in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view7f0a0472 = view;
    // The debouncing listener ignores a click that follows another too quickly, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPwd1 = Utils.findRequiredViewAsType(source, R.id.et_pwd1, "field 'etPwd1'", EditText.class);
    target.etPwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'etPwd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_determine, "field 'btnDetermine' and method 'onClick'");
    target.btnDetermine = Utils.castView(view, R.id.btn_determine, "field 'btnDetermine'", SuperButton.class);
    view7f0a00db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", SuperTextView.class);
    target.llPwd = Utils.findRequiredViewAsType(source, R.id.llPwd, "field 'llPwd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UpdataPwdActivity target = this.target;
    // target is cleared just below, so a second unbind call fails here instead of clearing views
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.etPwd1 = null;
    target.etPwd2 = null;
    target.btnDetermine = null;
    target.tvPhone = null;
    target.llPwd = null;

    // Each anonymous listener holds the activity, so removing it stops the stored view from
    // keeping the activity reachable.
    view7f0a0472.setOnClickListener(null);
    view7f0a0472 = null;
    view7f0a00db.setOnClickListener(null);
    view7f0a00db = null;
  }
}
