/*
 * Connects a SetActivity to its layout by filling eight view fields and attaching debouncing click
 * listeners to seven views. btnPWD, btnUserAgreement, tvVersionInfo, btnPrivacyAgreement and
 * btnCache all call onClick(View), which switches on the id. btnOut calls the no-argument onClick,
 * and btnLogOut, which has no field, calls btnLogOut(). unbind clears every field and listener and
 * may run only once.
 */
package com.dallafen.drmtx.ui.my.view.set;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.R;

public class SetActivity_ViewBinding implements Unbinder {
    private SetActivity target;

    /**
     * One holder per clickable view, in assignment order: btnPWD, btnUserAgreement, tvVersionInfo,
     * btnPrivacyAgreement, btnCache, btnOut, btnLogOut. Each is kept only so unbind can remove its
     * listener.
     */
    private View view7f0a00c4;
    private View view7f0a00d0;
    private View view7f0a0458;
    private View view7f0a00c5;
    private View view7f0a00ad;
    private View view7f0a00c3;
    private View view7f0a00bb;

    public SetActivity_ViewBinding(SetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetActivity_ViewBinding(final SetActivity target, View source) {
        this.target = target;

        View view;
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        // findRequiredView and castView are used instead of findRequiredViewAsType because the
        // same view serves as a typed field and as a listener target. The description string names
        // both uses in the error raised if the id is missing or has the wrong type.
        view = Utils.findRequiredView(source, R.id.btnPWD, "field 'btnPWD' and method 'onClick'");
        target.btnPWD = Utils.castView(view, R.id.btnPWD, "field 'btnPWD'", SuperTextView.class);
        view7f0a00c4 = view;
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled and the next frame posted, so a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view so onClick(View) can switch on its id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnUserAgreement, "field 'btnUserAgreement' and method 'onClick'");
        target.btnUserAgreement = Utils.castView(view, R.id.btnUserAgreement, "field 'btnUserAgreement'", SuperTextView.class);
        view7f0a00d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvVersionInfo, "field 'tvVersionInfo' and method 'onClick'");
        target.tvVersionInfo = Utils.castView(view, R.id.tvVersionInfo, "field 'tvVersionInfo'", SuperTextView.class);
        view7f0a0458 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPrivacyAgreement, "field 'btnPrivacyAgreement' and method 'onClick'");
        target.btnPrivacyAgreement = Utils.castView(view, R.id.btnPrivacyAgreement, "field 'btnPrivacyAgreement'", SuperTextView.class);
        view7f0a00c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCache, "field 'btnCache' and method 'onClick'");
        target.btnCache = Utils.castView(view, R.id.btnCache, "field 'btnCache'", SuperTextView.class);
        view7f0a00ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // stNewMessage gets no click handler here; its switch listener is set in SetActivity.init.
        target.stNewMessage = Utils.findRequiredViewAsType(source, R.id.st_new_message, "field 'stNewMessage'", SuperTextView.class);
        view = Utils.findRequiredView(source, R.id.btnOut, "field 'btnOut' and method 'onClick'");
        target.btnOut = Utils.castView(view, R.id.btnOut, "field 'btnOut'", SuperButton.class);
        view7f0a00c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // btnOut calls the no-argument onClick overload, which opens the logout
                // confirmation dialog.
                target.onClick();
            }
        });
        // btnLogOut has no field in SetActivity, so it is looked up only to hold its listener.
        view = Utils.findRequiredView(source, R.id.btnLogOut, "method 'btnLogOut'");
        view7f0a00bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnLogOut();
            }
        });
    }

    @Override
    public void unbind() {
        SetActivity target = this.target;
        // A second unbind call throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.btnPWD = null;
        target.btnUserAgreement = null;
        target.tvVersionInfo = null;
        target.btnPrivacyAgreement = null;
        target.btnCache = null;
        target.stNewMessage = null;
        target.btnOut = null;

        // Removing the listeners means the views no longer hold the anonymous classes that
        // reference target.
        view7f0a00c4.setOnClickListener(null);
        view7f0a00c4 = null;
        view7f0a00d0.setOnClickListener(null);
        view7f0a00d0 = null;
        view7f0a0458.setOnClickListener(null);
        view7f0a0458 = null;
        view7f0a00c5.setOnClickListener(null);
        view7f0a00c5 = null;
        view7f0a00ad.setOnClickListener(null);
        view7f0a00ad = null;
        view7f0a00c3.setOnClickListener(null);
        view7f0a00c3 = null;
        view7f0a00bb.setOnClickListener(null);
        view7f0a00bb = null;
    }
}
