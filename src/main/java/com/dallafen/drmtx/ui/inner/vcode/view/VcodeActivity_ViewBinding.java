/*
 * Sets VcodeActivity's bound fields from views found under a root view, and sends title_back taps
 * to onViewClicked. unbind undoes both. The findRequiredView calls throw if an id is missing or
 * has the wrong type, so the layout must contain all six ids.
 */
package com.dallafen.drmtx.ui.inner.vcode.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.drmtx.R;
import com.soldeto.verifyedittext.PhoneCode;

public class VcodeActivity_ViewBinding implements Unbinder {
  private VcodeActivity target;

  private View titleBackView;

  public VcodeActivity_ViewBinding(VcodeActivity target) {
    // Uses the window's decor view as the root, so it only finds views once the content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public VcodeActivity_ViewBinding(final VcodeActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.statusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
    target.verify_code = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'verify_code'", PhoneCode.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.sendMessage = Utils.findRequiredViewAsType(source, R.id.send_message, "field 'sendMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VcodeActivity target = this.target;
    // unbind works only once. A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.statusBarFix = null;
    target.verify_code = null;
    target.tvPhone = null;
    target.sendMessage = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
