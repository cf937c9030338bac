/*
 * Connects PersonalInfoActivity's view fields and its click handler to the inflated layout, and
 * undoes that link on unbind. The constructor looks up each required id under the root view, casts
 * it where a field is assigned, and for clickable rows installs a debouncing listener that
 * forwards to onViewClicked. Clickable views are also kept in private fields so that unbind can
 * detach their listeners after clearing every target field.
 */
package com.dallafen.drmtx.ui.user.info.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.drmtx.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null on unbind and used to detect a second unbind.
     */
    private PersonalInfoActivity target;

    /**
     * Views that received click listeners, kept only so unbind can remove them.
     */
    private View viewLlMedicalRecordNo;
    private View viewLlBedNo;
    private View viewTitleBack;
    private View viewLlImg;
    private View viewLlName;
    private View viewLlAddress;
    private View viewLlDate;
    private View viewRlRelationName;
    private View viewRlRelation;
    private View viewRlRelationMobile;

    /**
     * Uses the activity window's decor view as the root for all id lookups.
     */
    public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws if the id is missing or, where a type is given, of the wrong
     * class; the description string names the field or method in that error.
     */
    public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
        this.target = target;

        View view;
        target.statusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvHos = Utils.findRequiredViewAsType(source, R.id.tv_hos, "field 'tvHos'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
        target.tvRelationName = Utils.findRequiredViewAsType(source, R.id.tv_relation_name, "field 'tvRelationName'", TextView.class);
        target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tvRelation'", TextView.class);
        target.tvRelationMobile = Utils.findRequiredViewAsType(source, R.id.tv_relation_mobile, "field 'tvRelationMobile'", TextView.class);
        target.llInpatientArea = Utils.findRequiredViewAsType(source, R.id.ll_inpatient_area, "field 'llInpatientArea'", LinearLayout.class);
        // This row serves both as a field and as a click target, so it is fetched once as a View,
        // then cast for the field, and the same instance is kept for unbinding.
        view = Utils.findRequiredView(source, R.id.ll_medical_record_no, "field 'llMedicalRecordNo' and method 'onViewClicked'");
        target.llMedicalRecordNo = Utils.castView(view, R.id.ll_medical_record_no, "field 'llMedicalRecordNo'", LinearLayout.class);
        viewLlMedicalRecordNo = view;
        // DebouncingOnClickListener filters rapid repeated clicks before forwarding the clicked
        // view to the activity's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bed_no, "field 'llBedNo' and method 'onViewClicked'");
        target.llBedNo = Utils.castView(view, R.id.ll_bed_no, "field 'llBedNo'", LinearLayout.class);
        viewLlBedNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvInpatientArea = Utils.findRequiredViewAsType(source, R.id.tv_inpatient_area, "field 'tvInpatientArea'", TextView.class);
        target.tvMedicalRecordNo = Utils.findRequiredViewAsType(source, R.id.tv_medical_record_no, "field 'tvMedicalRecordNo'", TextView.class);
        target.tvBedNo = Utils.findRequiredViewAsType(source, R.id.tv_bed_no, "field 'tvBedNo'", TextView.class);
        target.tvOutHos = Utils.findRequiredViewAsType(source, R.id.tv_out_hos, "field 'tvOutHos'", TextView.class);
        // The back button and the remaining rows are only click targets, so no activity field is
        // assigned for them.
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
        viewTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_img, "method 'onViewClicked'");
        viewLlImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The name row forwards its clicks to the same onViewClicked dispatcher as the others.
        view = Utils.findRequiredView(source, R.id.ll_name, "method 'onViewClicked'");
        viewLlName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
        viewLlAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_date, "method 'onViewClicked'");
        viewLlDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_relation_name, "method 'onViewClicked'");
        viewRlRelationName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_relation, "method 'onViewClicked'");
        viewRlRelation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_relation_mobile, "method 'onViewClicked'");
        viewRlRelationMobile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears the target first, so a second call finds it null and throws instead of clearing
     * twice.
     */
    @Override
    public void unbind() {
        PersonalInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops every view reference the activity holds, so the activity's fields are null after
        // this point.
        target.statusBarFix = null;
        target.titleName = null;
        target.ivUser = null;
        target.tvName = null;
        target.tvHos = null;
        target.tvAddress = null;
        target.tvDate = null;
        target.tvWeek = null;
        target.tvRelationName = null;
        target.tvRelation = null;
        target.tvRelationMobile = null;
        target.llInpatientArea = null;
        target.llMedicalRecordNo = null;
        target.llBedNo = null;
        target.tvInpatientArea = null;
        target.tvMedicalRecordNo = null;
        target.tvBedNo = null;
        target.tvOutHos = null;

        // Listeners are removed before the references are dropped, so clicks on these views no
        // longer reach the activity.
        viewLlMedicalRecordNo.setOnClickListener(null);
        viewLlMedicalRecordNo = null;
        viewLlBedNo.setOnClickListener(null);
        viewLlBedNo = null;
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
        viewLlImg.setOnClickListener(null);
        viewLlImg = null;
        viewLlName.setOnClickListener(null);
        viewLlName = null;
        viewLlAddress.setOnClickListener(null);
        viewLlAddress = null;
        viewLlDate.setOnClickListener(null);
        viewLlDate = null;
        viewRlRelationName.setOnClickListener(null);
        viewRlRelationName = null;
        viewRlRelation.setOnClickListener(null);
        viewRlRelation = null;
        viewRlRelationMobile.setOnClickListener(null);
        viewRlRelationMobile = null;
    }
}
