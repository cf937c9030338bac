/*
 * Connects an AccountSecurityActivity to its layout by filling the activity's fields with its
 * title bar and two text rows, found by id. It also attaches a debouncing click listener to the
 * logout row that calls tvLogout. unbind may run only once after the constructor; it clears those
 * fields and the listener.
 */
package com.dallafen.drmtx.ui.my.view.set;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
    private AccountSecurityActivity target;

    /**
     * Kept only so unbind can detach the click listener from the logout row.
     */
    private View view7f0a0442;

    public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
        // The window's decor view is the search root, so any id in the activity's whole view tree
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
        this.target = target;

        View view;
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SuperTextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", SuperTextView.class);
        view = Utils.findRequiredView(source, R.id.tvLogout, "method 'tvLogout'");
        view7f0a0442 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvLogout();
            }
        });
    }

    @Override
    public void unbind() {
        AccountSecurityActivity target = this.target;
        // A second unbind call fails here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.tvName = null;
        target.tvPhone = null;

        view7f0a0442.setOnClickListener(null);
        view7f0a0442 = null;
    }
}
