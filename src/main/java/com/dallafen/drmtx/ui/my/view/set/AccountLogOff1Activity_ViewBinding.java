/*
 * Connects the first cancellation screen's title bar field and its two buttons to the activity's
 * btnNext and btnText methods, and removes those listeners again on unbind. Neither button is
 * stored in an activity field; the binder keeps them only so it can detach their listeners.
 */
package com.dallafen.drmtx.ui.my.view.set;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.R;

public class AccountLogOff1Activity_ViewBinding implements Unbinder {
    private AccountLogOff1Activity target;

    private View view7f0a00c0;
    private View view7f0a00cf;

    public AccountLogOff1Activity_ViewBinding(AccountLogOff1Activity target) {
        // Binds against the window's decor view, so it needs the content view already set.
        this(target, target.getWindow().getDecorView());
    }

    public AccountLogOff1Activity_ViewBinding(final AccountLogOff1Activity target, View source) {
        this.target = target;

        View view;
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        // Looked up only for its click, so the description names just the method; a missing id
        // throws IllegalStateException here.
        view = Utils.findRequiredView(source, R.id.btnNext, "method 'btnNext'");
        view7f0a00c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnNext();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnText, "method 'btnText'");
        view7f0a00cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnText();
            }
        });
    }

    @Override
    public void unbind() {
        AccountLogOff1Activity target = this.target;
        // A second unbind throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;

        // Detaching both listeners drops the anonymous handlers that capture the activity.
        view7f0a00c0.setOnClickListener(null);
        view7f0a00c0 = null;
        view7f0a00cf.setOnClickListener(null);
        view7f0a00cf = null;
    }
}
