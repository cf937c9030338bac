/*
 * Binds and unbinds the web view, title bar and progress bar fields of MsgWebViewActivity by
 * looking each view up by id under a root view. The one-argument constructor uses the activity
 * window's decor view as that root. Call unbind once, after the views are no longer needed.
 */
package com.dallafen.drmtx.ui.message.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.R;

public class MsgWebViewActivity_ViewBinding implements Unbinder {
  private MsgWebViewActivity target;

  public MsgWebViewActivity_ViewBinding(MsgWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing under source or the view has another type. The quoted
   * field name is used in that error message.
   */
  public MsgWebViewActivity_ViewBinding(MsgWebViewActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MsgWebViewActivity target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.titlebar = null;
    target.progressBar = null;
  }
}
