/*
 * Binds the second cancellation screen's title bar, prompt text, code input and get-code text to
 * the activity. Taps on the get-code text go to onClick and taps on the next button go to btnNext.
 * The get-code text is both a field and a click target from a single lookup, while the next button
 * is held only so unbind can detach its listener. unbind clears the four fields and both listeners
 * and may be called only once.
 */
package com.dallafen.drmtx.ui.my.view.set;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.R;

public class AccountLogOff2Activity_ViewBinding implements Unbinder {
    private AccountLogOff2Activity target;

    private View view7f0a0472;
    private View view7f0a00c0;

    public AccountLogOff2Activity_ViewBinding(AccountLogOff2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AccountLogOff2Activity_ViewBinding(final AccountLogOff2Activity target, View source) {
        this.target = target;

        View view;
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // A single lookup serves both the tvGetCode field and its click, so the activity's
        // countdown and this listener act on the same view.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        view7f0a0472 = view;
        // Forwards taps to the activity's onClick; while the activity keeps the view disabled
        // during its countdown, the view does not perform clicks, so this handler is not reached.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNext, "method 'btnNext'");
        view7f0a00c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnNext();
            }
        });
    }

    @Override
    public void unbind() {
        AccountLogOff2Activity target = this.target;
        // Throws on a second unbind, since the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.text = null;
        target.etCode = null;
        target.tvGetCode = null;

        // Both listeners are removed so neither anonymous handler keeps the activity reachable
        // through its views.
        view7f0a0472.setOnClickListener(null);
        view7f0a0472 = null;
        view7f0a00c0.setOnClickListener(null);
        view7f0a00c0 = null;
    }
}
