/*
 * Binds FutureActivity's status bar spacer, title, logo and name views by id from a source view,
 * and sends back button clicks to onViewClicked. The one-argument constructor uses the window's
 * decor view as the source. Each lookup is required, so a layout without one of these ids fails
 * during binding. unbind clears all four fields, removes the click listener, and throws if it is
 * called a second time.
 */
package com.dallafen.drmtx.ui.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.drmtx.R;

public class FutureActivity_ViewBinding implements Unbinder {
    private FutureActivity target;

    /**
     * Kept so that unbind can remove the listener it attached.
     */
    private View view2131231298;

    public FutureActivity_ViewBinding(FutureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FutureActivity_ViewBinding(final FutureActivity target, View source) {
        this.target = target;

        View view;
        target.statusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
        view2131231298 = view;
        // The debouncing listener ignores quick repeat taps, so a double tap does not go back
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FutureActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a repeat call hits the check above and does not touch fields
        // that are already cleared.
        this.target = null;

        target.statusBarFix = null;
        target.titleName = null;
        target.ivLogo = null;
        target.tvName = null;

        // Removing the listener here drops the anonymous class's hold on the activity.
        view2131231298.setOnClickListener(null);
        view2131231298 = null;
    }
}
