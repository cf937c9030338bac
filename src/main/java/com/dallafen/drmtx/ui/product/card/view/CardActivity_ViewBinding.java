/*
 * Binds CardActivity's view fields to views looked up by id under a root view, and wires its click
 * handling. The constructor assigns each looked-up view into a field of the target. For the buy,
 * enable, monitor and title-back views it installs a DebouncingOnClickListener that forwards to
 * target.onViewClicked. Those four views are also kept in this object so unbind can detach their
 * listeners. unbind nulls every bound field, clears the listeners and drops the target, so it may
 * run only once per binding.
 */
package com.dallafen.drmtx.ui.product.card.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.drmtx.R;

public class CardActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that to reject a second call.
     */
    private CardActivity target;

    /**
     * Like the next three fields, keeps a clickable view only so unbind can remove its listener
     * later.
     */
    private View view2131231338;

    private View view2131231378;

    private View view2131231413;

    private View view2131231298;

    /**
     * Uses the window's decor view as the root, so the activity's layout must already be in place
     * when this runs.
     */
    public CardActivity_ViewBinding(CardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CardActivity_ViewBinding(final CardActivity target, View source) {
        this.target = target;

        View view;
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.ivNoCard = Utils.findRequiredViewAsType(source, R.id.iv_no_card, "field 'ivNoCard'", ImageView.class);
        target.tempText1 = Utils.findRequiredViewAsType(source, R.id.temp_text1, "field 'tempText1'", TextView.class);
        target.tvCardId = Utils.findRequiredViewAsType(source, R.id.tv_card_id, "field 'tvCardId'", TextView.class);
        target.tvLeftDays = Utils.findRequiredViewAsType(source, R.id.tv_left_days, "field 'tvLeftDays'", TextView.class);
        target.rlCard = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
        target.tvProductInfo = Utils.findRequiredViewAsType(source, R.id.tv_product_info, "field 'tvProductInfo'", TextView.class);
        // Looked up as a plain View first so the same reference can be cast into the field and
        // also receive the click listener. The description text names both the field and the
        // method for lookup error messages.
        view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
        target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
        view2131231338 = view;
        // Each listener captures the final target, so the view keeps the activity reachable until
        // unbind detaches it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_enable, "field 'tvEnable' and method 'onViewClicked'");
        target.tvEnable = Utils.castView(view, R.id.tv_enable, "field 'tvEnable'", TextView.class);
        view2131231378 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_monitor, "field 'tvMonitor' and method 'onViewClicked'");
        target.tvMonitor = Utils.castView(view, R.id.tv_monitor, "field 'tvMonitor'", TextView.class);
        view2131231413 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.productTitle = Utils.findRequiredViewAsType(source, R.id.ll_product_title, "field 'productTitle'", LinearLayout.class);
        target.cardIdText = Utils.findRequiredViewAsType(source, R.id.tv_card_id_text, "field 'cardIdText'", TextView.class);
        // The back button gets only a click handler; no field of the target holds it.
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
        view2131231298 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        CardActivity target = this.target;
        // Reads the target into a local first, then checks it, so a repeated unbind fails fast
        // before touching any views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.ivNoCard = null;
        target.tempText1 = null;
        target.tvCardId = null;
        target.tvLeftDays = null;
        target.rlCard = null;
        target.tvProductInfo = null;
        target.tvBuy = null;
        target.tvEnable = null;
        target.tvMonitor = null;
        target.productTitle = null;
        target.cardIdText = null;

        // Clearing the listeners releases the captured target; the held views are then dropped.
        view2131231338.setOnClickListener(null);
        view2131231338 = null;
        view2131231378.setOnClickListener(null);
        view2131231378 = null;
        view2131231413.setOnClickListener(null);
        view2131231413 = null;
        view2131231298.setOnClickListener(null);
        view2131231298 = null;
    }
}
