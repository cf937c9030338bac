/*
 * Binds views in the activity's layout to MonitorUploadActivity fields and routes taps on nine
 * views to its single onClick(View). The constructor looks up each id in source, fills the target
 * field and attaches a debouncing listener. It also keeps its own reference to every clickable
 * view so unbind can detach the listeners. unbind clears the target's fields, removes the
 * listeners and drops those references; a second call throws IllegalStateException.
 */
package com.dallafen.drmtx.ui.monitor.upload.view;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.drmtx.R;

public class MonitorUploadActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already cleared.
     */
    private MonitorUploadActivity target;

    /**
     * These references are kept apart from target's fields because titleBack, llNormal,
     * llAbnormal, llNo and llYes have no field on target, yet unbind still needs them to remove
     * listeners.
     */
    private View llCstView;
    private View llOctView;
    private View llNstView;
    private View llUterineContractionView;
    private View titleBackView;
    private View llNormalView;
    private View llAbnormalView;
    private View llNoView;
    private View llYesView;

    public MonitorUploadActivity_ViewBinding(MonitorUploadActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set; otherwise the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public MonitorUploadActivity_ViewBinding(final MonitorUploadActivity target, View source) {
        this.target = target;

        // Reused as a scratch variable for each clickable view in turn.
        View view;
        // findRequiredView throws if the id is not found under source; the quoted string only
        // names the field in that error message.
        target.statusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
        // findRequiredViewAsType also checks the type, and fails if, for example, R.id.title_name
        // is not a TextView.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.ivNormal = Utils.findRequiredViewAsType(source, R.id.iv_normal, "field 'ivNormal'", ImageView.class);
        target.ivAbnormal = Utils.findRequiredViewAsType(source, R.id.iv_abnormal, "field 'ivAbnormal'", ImageView.class);
        target.recyclerview1 = Utils.findRequiredViewAsType(source, R.id.recyclerview1, "field 'recyclerview1'", RecyclerView.class);
        target.ivNo = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'ivNo'", ImageView.class);
        target.ivYes = Utils.findRequiredViewAsType(source, R.id.iv_yes, "field 'ivYes'", ImageView.class);
        target.recyclerview2 = Utils.findRequiredViewAsType(source, R.id.recyclerview2, "field 'recyclerview2'", RecyclerView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        target.ivNst = Utils.findRequiredViewAsType(source, R.id.iv_nst, "field 'ivNst'", ImageView.class);
        target.ivCst = Utils.findRequiredViewAsType(source, R.id.iv_cst, "field 'ivCst'", ImageView.class);
        target.ivOct = Utils.findRequiredViewAsType(source, R.id.iv_oct, "field 'ivOct'", ImageView.class);
        // The pattern for a clickable field: look the view up once, cast it into the target field,
        // keep the raw View for unbind, then attach the listener.
        view = Utils.findRequiredView(source, R.id.ll_cst, "field 'llCst' and method 'onClick'");
        target.llCst = Utils.castView(view, R.id.ll_cst, "field 'llCst'", LinearLayout.class);
        llCstView = view;
        // DebouncingOnClickListener suppresses clicks that come in quick succession, so a rapid
        // double tap reaches onClick once. All nine listeners call the same target.onClick, which
        // must tell them apart by v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_oct, "field 'llOct' and method 'onClick'");
        target.llOct = Utils.castView(view, R.id.ll_oct, "field 'llOct'", LinearLayout.class);
        llOctView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCst = Utils.findRequiredViewAsType(source, R.id.tv_cst, "field 'tvCst'", TextView.class);
        target.tvOct = Utils.findRequiredViewAsType(source, R.id.tv_oct, "field 'tvOct'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_nst, "field 'llNst' and method 'onClick'");
        target.llNst = Utils.castView(view, R.id.ll_nst, "field 'llNst'", LinearLayout.class);
        llNstView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivUterineContraction = Utils.findRequiredViewAsType(source, R.id.iv_uterine_contraction, "field 'ivUterineContraction'", ImageView.class);
        target.tvUterineContraction = Utils.findRequiredViewAsType(source, R.id.tv_uterine_contraction, "field 'tvUterineContraction'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_uterine_contraction, "field 'llUterineContraction' and method 'onClick'");
        target.llUterineContraction = Utils.castView(view, R.id.ll_uterine_contraction, "field 'llUterineContraction'", LinearLayout.class);
        llUterineContractionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvCrisisValue = Utils.findRequiredViewAsType(source, R.id.rv_crisis_value, "field 'rvCrisisValue'", RecyclerView.class);
        target.llCrisis = Utils.findRequiredViewAsType(source, R.id.ll_crisis, "field 'llCrisis'", LinearLayout.class);
        // This view and the four after it are bound for clicks only; no target field is assigned
        // for them.
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_normal, "method 'onClick'");
        llNormalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_abnormal, "method 'onClick'");
        llAbnormalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_no, "method 'onClick'");
        llNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_yes, "method 'onClick'");
        llYesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MonitorUploadActivity target = this.target;
        // Guards against a second unbind, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so any later unbind fails the check above even if this one
        // throws partway.
        this.target = null;

        // Nulls every field the constructor set on target, so the activity keeps no view
        // references after unbinding.
        target.statusBarFix = null;
        target.titleName = null;
        target.ivNormal = null;
        target.ivAbnormal = null;
        target.recyclerview1 = null;
        target.ivNo = null;
        target.ivYes = null;
        target.recyclerview2 = null;
        target.etRemark = null;
        target.llOther = null;
        target.tvSubmit = null;
        target.ivNst = null;
        target.ivCst = null;
        target.ivOct = null;
        target.llCst = null;
        target.llOct = null;
        target.tvCst = null;
        target.tvOct = null;
        target.llNst = null;
        target.ivUterineContraction = null;
        target.tvUterineContraction = null;
        target.llUterineContraction = null;
        target.rvCrisisValue = null;
        target.llCrisis = null;

        // Listeners are removed through the saved references, covering the views that were never
        // stored on target, and each reference is then dropped.
        llCstView.setOnClickListener(null);
        llCstView = null;
        llOctView.setOnClickListener(null);
        llOctView = null;
        llNstView.setOnClickListener(null);
        llNstView = null;
        llUterineContractionView.setOnClickListener(null);
        llUterineContractionView = null;
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        llNormalView.setOnClickListener(null);
        llNormalView = null;
        llAbnormalView.setOnClickListener(null);
        llAbnormalView = null;
        llNoView.setOnClickListener(null);
        llNoView = null;
        llYesView.setOnClickListener(null);
        llYesView = null;
    }
}
