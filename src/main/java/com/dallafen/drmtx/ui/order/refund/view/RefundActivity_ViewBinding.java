/*
 * Connects RefundActivity's view fields to layout views by id and routes eight clickable views to
 * the activity's onClick through debouncing listeners; unbind undoes all of it. Each required
 * lookup throws with a message naming the field or method when the view is missing or of the wrong
 * type. The one-argument constructor uses the activity window's decor view as the root to search.
 * unbind must run at most once, because it clears the target first and a second call throws.
 */
package com.dallafen.drmtx.ui.order.refund.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.drmtx.R;

public class RefundActivity_ViewBinding implements Unbinder {
    /**
     * Kept only until unbind, which sets it to null to mark the binding as cleared.
     */
    private RefundActivity target;

    /**
     * Each of these fields keeps one view that was given a click listener, so unbind can remove
     * exactly those listeners.
     */
    private View view2131230837;
    private View view2131230832;
    private View view2131231107;
    private View view2131231102;
    private View view2131231007;
    private View view2131231298;
    private View view2131231008;
    private View view2131230803;

    @UiThread
    public RefundActivity_ViewBinding(RefundActivity target) {
        // Searches the whole window, so the content view must already be set before binding, or
        // every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundActivity_ViewBinding(final RefundActivity target, View source) {
        this.target = target;

        View view;
        // Fields typed as View need only presence; the other fields also check the view's class.
        target.statusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.ivOnly = Utils.findRequiredViewAsType(source, R.id.iv_only, "field 'ivOnly'", ImageView.class);
        target.ivBoth = Utils.findRequiredViewAsType(source, R.id.iv_both, "field 'ivBoth'", ImageView.class);
        target.llWay = Utils.findRequiredViewAsType(source, R.id.ll_way, "field 'llWay'", LinearLayout.class);
        target.deviceImg = Utils.findRequiredViewAsType(source, R.id.device_img, "field 'deviceImg'", ImageView.class);
        target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", TextView.class);
        target.devicePrice = Utils.findRequiredViewAsType(source, R.id.device_price, "field 'devicePrice'", TextView.class);
        // Clickable views follow one pattern: find the view, cast it into the activity field,
        // remember it for unbind, then attach a listener that calls onClick.
        view = Utils.findRequiredView(source, R.id.device_reduce, "field 'deviceReduce' and method 'onClick'");
        target.deviceReduce = Utils.castView(view, R.id.device_reduce, "field 'deviceReduce'", ImageView.class);
        view2131230837 = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap on a stepper changes
        // the count only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.deviceCount = Utils.findRequiredViewAsType(source, R.id.device_count, "field 'deviceCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.device_addition, "field 'deviceAddition' and method 'onClick'");
        target.deviceAddition = Utils.castView(view, R.id.device_addition, "field 'deviceAddition'", ImageView.class);
        view2131230832 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlDevice = Utils.findRequiredViewAsType(source, R.id.rl_device, "field 'rlDevice'", RelativeLayout.class);
        target.materialImg = Utils.findRequiredViewAsType(source, R.id.material_img, "field 'materialImg'", ImageView.class);
        target.materialName = Utils.findRequiredViewAsType(source, R.id.material_name, "field 'materialName'", TextView.class);
        target.materialPrice = Utils.findRequiredViewAsType(source, R.id.material_price, "field 'materialPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.material_reduce, "field 'materialReduce' and method 'onClick'");
        target.materialReduce = Utils.castView(view, R.id.material_reduce, "field 'materialReduce'", ImageView.class);
        view2131231107 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.materialCount = Utils.findRequiredViewAsType(source, R.id.material_count, "field 'materialCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.material_addition, "field 'materialAddition' and method 'onClick'");
        target.materialAddition = Utils.castView(view, R.id.material_addition, "field 'materialAddition'", ImageView.class);
        view2131231102 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlMaterial = Utils.findRequiredViewAsType(source, R.id.rl_material, "field 'rlMaterial'", RelativeLayout.class);
        target.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
        target.tvChoice = Utils.findRequiredViewAsType(source, R.id.tv_choice, "field 'tvChoice'", TextView.class);
        target.etRefundReason = Utils.findRequiredViewAsType(source, R.id.et_refund_reason, "field 'etRefundReason'", EditText.class);
        target.refundMoney = Utils.findRequiredViewAsType(source, R.id.refund_money, "field 'refundMoney'", TextView.class);
        target.etRefundMoney = Utils.findRequiredViewAsType(source, R.id.et_refund_money, "field 'etRefundMoney'", EditText.class);
        target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.m_recycler, "field 'mRecycler'", RecyclerView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        // layout_both is both a field, hidden in refund-only mode, and a click target that selects
        // refund with return.
        view = Utils.findRequiredView(source, R.id.layout_both, "field 'layoutBoth' and method 'onClick'");
        target.layoutBoth = Utils.castView(view, R.id.layout_both, "field 'layoutBoth'", LinearLayout.class);
        view2131231007 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
        // title_back, layout_only and choice_layout get listeners but no activity field, so only
        // their click handling reaches the activity.
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
        view2131231298 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_only, "method 'onClick'");
        view2131231008 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Tapping the reason row opens the reason picker through onClick.
        view = Utils.findRequiredView(source, R.id.choice_layout, "method 'onClick'");
        view2131230803 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Subclasses overriding this must call super so the activity's views and listeners are still
     * released.
     */
    @Override
    @CallSuper
    public void unbind() {
        RefundActivity target = this.target;
        // Guards against a second unbind, since the target has already been detached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to views of the layout being torn
        // down.
        target.statusBarFix = null;
        target.titleName = null;
        target.ivOnly = null;
        target.ivBoth = null;
        target.llWay = null;
        target.deviceImg = null;
        target.deviceName = null;
        target.devicePrice = null;
        target.deviceReduce = null;
        target.deviceCount = null;
        target.deviceAddition = null;
        target.rlDevice = null;
        target.materialImg = null;
        target.materialName = null;
        target.materialPrice = null;
        target.materialReduce = null;
        target.materialCount = null;
        target.materialAddition = null;
        target.rlMaterial = null;
        target.llProduct = null;
        target.tvChoice = null;
        target.etRefundReason = null;
        target.refundMoney = null;
        target.etRefundMoney = null;
        target.llMoney = null;
        target.mRecycler = null;
        target.tvConfirm = null;
        target.layoutBoth = null;
        target.tvProduct = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // anonymous listener classes.
        view2131230837.setOnClickListener(null);
        view2131230837 = null;
        view2131230832.setOnClickListener(null);
        view2131230832 = null;
        view2131231107.setOnClickListener(null);
        view2131231107 = null;
        view2131231102.setOnClickListener(null);
        view2131231102 = null;
        view2131231007.setOnClickListener(null);
        view2131231007 = null;
        view2131231298.setOnClickListener(null);
        view2131231298 = null;
        view2131231008.setOnClickListener(null);
        view2131231008 = null;
        view2131230803.setOnClickListener(null);
        view2131230803 = null;
    }
}
