/*
 * Connects BeInHospitalActivationResultActivity's title bar, texts and two buttons to views found
 * by id, and attaches debounced click listeners that call the activity's btnGuardianship and
 * btnHome. The one-argument constructor searches the window decor view. Every lookup is required
 * and throws when an id is missing or has the wrong type. unbind nulls the activity's fields and
 * detaches both listeners.
 */
package com.dallafen.drmtx.ui.home.view.hospital;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.R;

public class BeInHospitalActivationResultActivity_ViewBinding implements Unbinder {
  private BeInHospitalActivationResultActivity target;

  /**
   * The btnGuardianship view, kept so unbind can remove its listener.
   */
  private View view7f0a00b5;

  /**
   * The btnHome view, kept for the same reason.
   */
  private View view7f0a00b6;

  public BeInHospitalActivationResultActivity_ViewBinding(
      BeInHospitalActivationResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BeInHospitalActivationResultActivity_ViewBinding(
      final BeInHospitalActivationResultActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // A single lookup serves both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.btnGuardianship, "field 'btnGuardianship' and method 'btnGuardianship'");
    target.btnGuardianship = Utils.castView(view, R.id.btnGuardianship, "field 'btnGuardianship'", SuperButton.class);
    view7f0a00b5 = view;
    // The debounced listener ignores rapid repeated clicks and then calls the activity's
    // btnGuardianship; the activity also disables the button itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnGuardianship();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHome, "field 'btnHome' and method 'btnHome'");
    target.btnHome = Utils.castView(view, R.id.btnHome, "field 'btnHome'", SuperButton.class);
    view7f0a00b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnHome();
      }
    });
  }

  @Override
  public void unbind() {
    BeInHospitalActivationResultActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvMsg = null;
    target.tvTip = null;
    target.btnGuardianship = null;
    target.btnHome = null;

    // Clearing the listeners removes their captured reference to the activity.
    view7f0a00b5.setOnClickListener(null);
    view7f0a00b5 = null;
    view7f0a00b6.setOnClickListener(null);
    view7f0a00b6 = null;
  }
}
