/*
 * Binds the title bar and WebView of an AgreementActivity into the activity's fields, and unbind
 * clears them again. It sets no click listeners, so unbind only has fields to reset.
 */
package com.dallafen.drmtx.ui.my.view.set;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.R;

public class AgreementActivity_ViewBinding implements Unbinder {
    private AgreementActivity target;

    public AgreementActivity_ViewBinding(AgreementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AgreementActivity_ViewBinding(AgreementActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        AgreementActivity target = this.target;
        // unbind may be called once; a repeat call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.webView = null;
    }
}
