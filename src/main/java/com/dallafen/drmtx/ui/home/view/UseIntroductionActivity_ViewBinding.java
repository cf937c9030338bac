/*
 * Binds UseIntroductionActivity's title view, image view and back-button click, and releases them
 * in unbind. The one-argument constructor searches the window's decor view. A missing id or a
 * wrong view type throws an exception that names the field.
 */
package com.dallafen.drmtx.ui.home.view;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.drmtx.R;

import me.kareluo.intensify.image.IntensifyImageView;

public class UseIntroductionActivity_ViewBinding implements Unbinder {
  private UseIntroductionActivity target;

  /**
   * Remembered so unbind can clear the back-button listener.
   */
  private View view2131231298;

  @UiThread
  public UseIntroductionActivity_ViewBinding(UseIntroductionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseIntroductionActivity_ViewBinding(final UseIntroductionActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.intensifyImage = Utils.findRequiredViewAsType(source, R.id.intensify_image, "field 'intensifyImage'", IntensifyImageView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    view2131231298 = view;
    // Clicks go through a debouncing listener that filters rapid repeats before reaching
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UseIntroductionActivity target = this.target;
    // A repeated unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.intensifyImage = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    view2131231298.setOnClickListener(null);
    view2131231298 = null;
  }
}
