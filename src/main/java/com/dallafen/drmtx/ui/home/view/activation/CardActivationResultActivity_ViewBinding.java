/*
 * Connects CardActivationResultActivity's annotated fields and click methods to views found by id,
 * and undoes all of it in unbind. The one-argument constructor searches the activity's window
 * decor view. Each required lookup throws when the id is missing or the view has the wrong type,
 * so the layout must contain all eight ids. The two button views are also kept in fields of this
 * class, so unbind can detach their listeners after it has cleared the activity's fields.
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

public class CardActivationResultActivity_ViewBinding implements Unbinder {
  private CardActivationResultActivity target;

  /**
   * The btnGuardianship view, kept so unbind can remove its click listener.
   */
  private View view7f0a00b5;

  /**
   * The btnHome view, kept for the same reason.
   */
  private View view7f0a00b6;

  public CardActivationResultActivity_ViewBinding(CardActivationResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CardActivationResultActivity_ViewBinding(final CardActivationResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // A single lookup serves both the field and the click binding, which is why the description
    // names both the field and the method.
    view = Utils.findRequiredView(source, R.id.btnGuardianship, "field 'btnGuardianship' and method 'btnGuardianship'");
    target.btnGuardianship = Utils.castView(view, R.id.btnGuardianship, "field 'btnGuardianship'", SuperButton.class);
    view7f0a00b5 = view;
    // The debouncing listener ignores rapid repeated clicks and only then forwards the click to
    // the activity's btnGuardianship method.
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
    target.imageSuccess = Utils.findRequiredView(source, R.id.imageSuccess, "field 'imageSuccess'");
    target.imageFail = Utils.findRequiredView(source, R.id.imageFail, "field 'imageFail'");
  }

  @Override
  public void unbind() {
    CardActivationResultActivity target = this.target;
    // Calling unbind a second time throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.titlebar = null;
    target.tvMsg = null;
    target.tvTip = null;
    target.btnGuardianship = null;
    target.btnHome = null;
    target.imageSuccess = null;
    target.imageFail = null;

    // Removing the listeners drops their captured reference to the activity, so views that outlive
    // it don't keep it alive.
    view7f0a00b5.setOnClickListener(null);
    view7f0a00b5 = null;
    view7f0a00b6.setOnClickListener(null);
    view7f0a00b6 = null;
  }
}
