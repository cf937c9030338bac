/*
 * Connects SignTestActivity's webView field to the view with id webView found inside a source
 * view, and later clears it. Building it from the activity alone searches the window's decor view,
 * and unbind drops both references.
 */
package com.dallafen.drmtx.ui.my.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallafen.drmtx.R;

public class SignTestActivity_ViewBinding implements Unbinder {
  private SignTestActivity target;

  public SignTestActivity_ViewBinding(SignTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignTestActivity_ViewBinding(SignTestActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists or it is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    SignTestActivity target = this.target;
    // Calling unbind a second time fails here, because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
