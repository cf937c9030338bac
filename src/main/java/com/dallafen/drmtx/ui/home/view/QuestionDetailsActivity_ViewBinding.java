/*
 * Wires QuestionDetailsActivity's annotated fields and its back-button click to views in its
 * layout, and clears them again in unbind. The one-argument constructor uses the window's decor
 * view as the search root, so it must run after the content view is set. Each lookup throws an
 * exception naming the field if the id is missing or the view has the wrong type.
 */
package com.dallafen.drmtx.ui.home.view;

import androidx.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.drmtx.R;

public class QuestionDetailsActivity_ViewBinding implements Unbinder {
  private QuestionDetailsActivity target;

  /**
   * Holds the back-button view so unbind can detach its click listener.
   */
  private View view2131231298;

  @UiThread
  public QuestionDetailsActivity_ViewBinding(QuestionDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionDetailsActivity_ViewBinding(final QuestionDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.tvQuestionDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_question_details_name, "field 'tvQuestionDetailsName'", TextView.class);
    target.wvQuestionDetailsContent = Utils.findRequiredViewAsType(source, R.id.wv_question_details_content, "field 'wvQuestionDetailsContent'", WebView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    view2131231298 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    QuestionDetailsActivity target = this.target;
    // A second unbind throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarFix = null;
    target.titleName = null;
    target.titleLayout = null;
    target.tvQuestionDetailsName = null;
    target.wvQuestionDetailsContent = null;

    view2131231298.setOnClickListener(null);
    view2131231298 = null;
  }
}
