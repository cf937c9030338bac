/*
 * Binds the three annotated HomeActivity views from a root view and clears them again on unbind.
 * The one-argument constructor searches the window's decor view.
 */
package com.dallafen.drmtx.ui.home.view;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallafen.drmtx.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has the wrong type, and the message
    // names the field.
    target.tv_guardianship = Utils.findRequiredViewAsType(source, R.id.tv_guardianship, "field 'tv_guardianship'", TextView.class);
    target.btn_guardianship = Utils.findRequiredView(source, R.id.btn_guardianship, "field 'btn_guardianship'");
    target.btn_massage = Utils.findRequiredViewAsType(source, R.id.btn_massage, "field 'btn_massage'", RadioButton.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_guardianship = null;
    target.btn_guardianship = null;
    target.btn_massage = null;
  }
}
