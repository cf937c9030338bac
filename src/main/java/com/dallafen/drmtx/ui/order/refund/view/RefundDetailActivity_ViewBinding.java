/*
 * Binds the views of the refund detail screen into a RefundDetailActivity's fields and wires its
 * back and call buttons, and unbind undoes all of it. The constructor looks up each view by id
 * under a root view and assigns it straight into the activity, so the activity must declare those
 * fields non-private with matching types. Both buttons forward to the activity's single
 * onClick(View), which tells them apart by the clicked view. unbind may run only once, and
 * afterwards every bound field is null.
 */
package com.dallafen.drmtx.ui.order.refund.view;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.drmtx.R;
import com.dallafen.drmtx.widget.FriendsCircleImageLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class RefundDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views; unbind sets it to null, which is how a second unbind call
     * is detected.
     */
    private RefundDetailActivity target;

    /**
     * Back button view, kept so unbind can detach its listener.
     */
    private View view2131231298;

    /**
     * Call button view, kept for the same reason as the back button.
     */
    private View view2131230946;

    public RefundDetailActivity_ViewBinding(RefundDetailActivity target) {
        // With only the activity given, the window's decor view is the search root, so every id
        // must be in the activity's own content.
        this(target, target.getWindow().getDecorView());
    }

    public RefundDetailActivity_ViewBinding(final RefundDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is missing from the layout, and the typed form
        // also checks the view's class, so a layout change fails here at bind time rather than
        // later; the quoted text names the field in that error.
        target.statusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.productList = Utils.findRequiredViewAsType(source, R.id.product_list, "field 'productList'", RecyclerView.class);
        target.tvRefundWay = Utils.findRequiredViewAsType(source, R.id.tv_refund_way, "field 'tvRefundWay'", TextView.class);
        target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
        target.tvRefundDescribe = Utils.findRequiredViewAsType(source, R.id.tv_refund_describe, "field 'tvRefundDescribe'", TextView.class);
        target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
        target.tvRefundCount = Utils.findRequiredViewAsType(source, R.id.tv_refund_count, "field 'tvRefundCount'", TextView.class);
        target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
        target.tvPhoto = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tvPhoto'", TextView.class);
        target.photoLayout = Utils.findRequiredViewAsType(source, R.id.photo_layout, "field 'photoLayout'", FriendsCircleImageLayout.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", PtrClassicFrameLayout.class);
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
        view2131231298 = view;
        // The debouncing listener drops a tap that arrives while an earlier click is still being
        // dispatched, and passes the clicked view on so onClick can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_call, "method 'onClick'");
        view2131230946 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RefundDetailActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBarFix = null;
        target.titleName = null;
        target.tvOrderStatus = null;
        target.tvOrderNumber = null;
        target.productList = null;
        target.tvRefundWay = null;
        target.tvRefundReason = null;
        target.tvRefundDescribe = null;
        target.tvRefundMoney = null;
        target.tvRefundCount = null;
        target.tvRefundTime = null;
        target.tvPhoto = null;
        target.photoLayout = null;
        target.tvLeft = null;
        target.llLeft = null;
        target.tvRight = null;
        target.llRight = null;
        target.pullToRefresh = null;

        // Detaching the listeners releases the anonymous classes' hold on the activity, since each
        // one captured the final target.
        view2131231298.setOnClickListener(null);
        view2131231298 = null;
        view2131230946.setOnClickListener(null);
        view2131230946 = null;
    }
}
