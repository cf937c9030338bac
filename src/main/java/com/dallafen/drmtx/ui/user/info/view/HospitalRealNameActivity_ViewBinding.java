/*
 * Binds HospitalRealNameActivity's fields to views in its layout and routes clicks from seven
 * views to the activity's single onViewClicked method. The constructor looks up every view by
 * resource id, casts those that fill typed fields and keeps each clickable view in a field of its
 * own. unbind reverses this once: it clears the activity's view fields and detaches every click
 * listener, and a second call throws.
 */
package com.dallafen.drmtx.ui.user.info.view;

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

public class HospitalRealNameActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. Null afterwards marks the binding as already cleared.
     */
    private HospitalRealNameActivity target;

    /**
     * Clickable views are kept here only so that unbind can remove their listeners. Views that
     * also fill activity fields, such as the one behind etCardNumber, are held here as well.
     */
    private View cardNumberView;
    private View selectRelationView;
    private View checkNoteView;
    private View titleBackView;
    private View dateView;
    private View agreementView;
    private View submitView;

    /**
     * Uses the window's decor view as the root, so the lookups search the whole activity window.
     */
    public HospitalRealNameActivity_ViewBinding(HospitalRealNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup fails instead of returning null when its id is missing, and the
     * description string names the field or method in that error message.
     */
    public HospitalRealNameActivity_ViewBinding(final HospitalRealNameActivity target, View source) {
        this.target = target;

        // Reused for each view that is both a field and a click target, or only a click target.
        View view;
        target.statusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIdNumber'", EditText.class);
        // Lookup and cast are split so that the same view can be stored in etCardNumber, kept in
        // cardNumberView and given a listener.
        view = Utils.findRequiredView(source, R.id.et_card_number, "field 'etCardNumber' and method 'onViewClicked'");
        target.etCardNumber = Utils.castView(view, R.id.et_card_number, "field 'etCardNumber'", EditText.class);
        cardNumberView = view;
        // DebouncingOnClickListener drops a click that follows another too quickly. Every listener
        // calls the same onViewClicked, which must tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvHosName = Utils.findRequiredViewAsType(source, R.id.tv_hos_name, "field 'tvHosName'", TextView.class);
        target.doctorList = Utils.findRequiredViewAsType(source, R.id.doctor_list, "field 'doctorList'", RecyclerView.class);
        target.llDoctor = Utils.findRequiredViewAsType(source, R.id.ll_doctor, "field 'llDoctor'", LinearLayout.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
        target.etRelationName = Utils.findRequiredViewAsType(source, R.id.et_relation_name, "field 'etRelationName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_select_relation, "field 'tvSelectRelation' and method 'onViewClicked'");
        target.tvSelectRelation = Utils.castView(view, R.id.tv_select_relation, "field 'tvSelectRelation'", TextView.class);
        selectRelationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etRelationMobile = Utils.findRequiredViewAsType(source, R.id.et_relation_mobile, "field 'etRelationMobile'", EditText.class);
        // The field ivCheckForNote is bound to the view with id iv_check, not to an id matching
        // its name.
        view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheckForNote' and method 'onViewClicked'");
        target.ivCheckForNote = Utils.castView(view, R.id.iv_check, "field 'ivCheckForNote'", ImageView.class);
        checkNoteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivCheckDoctor = Utils.findRequiredViewAsType(source, R.id.iv_check_doctor, "field 'ivCheckDoctor'", ImageView.class);
        target.llPlace = Utils.findRequiredViewAsType(source, R.id.ll_place, "field 'llPlace'", LinearLayout.class);
        target.tvHosInpatientArea = Utils.findRequiredViewAsType(source, R.id.tv_hos_inpatient_area, "field 'tvHosInpatientArea'", TextView.class);
        target.etInpatientInfoNo = Utils.findRequiredViewAsType(source, R.id.et_inpatient_info_no, "field 'etInpatientInfoNo'", EditText.class);
        target.etInpatientInfoBedNo = Utils.findRequiredViewAsType(source, R.id.et_inpatient_info_bed_no, "field 'etInpatientInfoBedNo'", EditText.class);
        target.llInpatientInfo = Utils.findRequiredViewAsType(source, R.id.ll_inpatient_info, "field 'llInpatientInfo'", LinearLayout.class);
        // Views bound only for clicks have no activity field, so their description mentions only
        // the method.
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_date, "method 'onViewClicked'");
        dateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
        agreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HospitalRealNameActivity target = this.target;
        // Guards against a second unbind, since target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference here is what makes a later call hit the guard above.
        this.target = null;

        // Nulling the activity's view fields lets the views be released even while the activity
        // object lives on.
        target.statusBarFix = null;
        target.titleName = null;
        target.etName = null;
        target.etIdNumber = null;
        target.etCardNumber = null;
        target.tvHosName = null;
        target.doctorList = null;
        target.llDoctor = null;
        target.etAddress = null;
        target.tvDate = null;
        target.tvWeek = null;
        target.etRelationName = null;
        target.tvSelectRelation = null;
        target.etRelationMobile = null;
        target.ivCheckForNote = null;
        target.ivCheckDoctor = null;
        target.llPlace = null;
        target.tvHosInpatientArea = null;
        target.etInpatientInfoNo = null;
        target.etInpatientInfoBedNo = null;
        target.llInpatientInfo = null;

        // Each listener captured target, so removing it breaks the link from the view back to the
        // activity before the kept view is dropped.
        cardNumberView.setOnClickListener(null);
        cardNumberView = null;
        selectRelationView.setOnClickListener(null);
        selectRelationView = null;
        checkNoteView.setOnClickListener(null);
        checkNoteView = null;
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        dateView.setOnClickListener(null);
        dateView = null;
        agreementView.setOnClickListener(null);
        agreementView = null;
        // Submit is the last clickable view, so after this the binding holds no views and no
        // activity.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
