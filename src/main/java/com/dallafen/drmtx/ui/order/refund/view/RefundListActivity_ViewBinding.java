/*
 * Binds the title, list, pull-to-refresh container and status bar spacer of the refund list screen
 * into a RefundListActivity and routes its back button to the activity's no-argument onClick.
 * unbind clears those fields and the listener, and throws if called a second time.
 */
package com.dallafen.drmtx.ui.order.refund.view;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.drmtx.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class RefundListActivity_ViewBinding implements Unbinder {
    private RefundListActivity target;

    private View view2131231298;

    public RefundListActivity_ViewBinding(RefundListActivity target) {
        // Uses the window's decor view as the root, so the views must be in the activity's own
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public RefundListActivity_ViewBinding(final RefundListActivity target, View source) {
        this.target = target;

        View view;
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.orderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", RecyclerView.class);
        target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", PtrClassicFrameLayout.class);
        target.statusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
        view2131231298 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is not passed on because the back button is the only bound
                // click here.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        RefundListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.orderList = null;
        target.pullToRefresh = null;
        target.statusBarFix = null;

        // Removing the listener releases the captured activity along with the stored view.
        view2131231298.setOnClickListener(null);
        view2131231298 = null;
    }
}
