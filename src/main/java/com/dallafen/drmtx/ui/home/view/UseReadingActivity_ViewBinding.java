/*
 * Binds the title bar and wires the two buttons to btn1 and btn2 through debouncing click
 * listeners. It keeps the button views so unbind can detach them later.
 */
package com.dallafen.drmtx.ui.home.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.R;

public class UseReadingActivity_ViewBinding implements Unbinder {
  private UseReadingActivity target;

  private View btn1View;

  private View btn2View;

  @UiThread
  public UseReadingActivity_ViewBinding(UseReadingActivity target) {
    // Without a source view, the lookup runs against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseReadingActivity_ViewBinding(final UseReadingActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    View view;
    // findRequiredView throws if the id is missing, and the message names the method the view
    // serves.
    view = Utils.findRequiredView(source, R.id.btn1, "method 'btn1'");
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn1();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "method 'btn2'");
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn2();
      }
    });
  }

  @Override
  public void unbind() {
    UseReadingActivity target = this.target;
    // Target is set to null first, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;

    // Listeners are removed so the buttons no longer reference the activity after unbinding.
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
  }
}
