/*
 * Binds RealNameActivity's fields to views in a view tree. Clicks on the check mark, relation
 * picker, back button, agreement link, submit button and date row go to onViewClicked. Each of
 * these six views gets its own debounced listener and is also kept in a field of this binding so
 * that unbind can remove it. The constructor must finish before the activity reads its fields.
 * unbind clears the fields, the listeners and the target once, and a second call throws.
 */
package com.dallafen.drmtx.ui.user.info.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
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

/** The view binding that ButterKnife's processor makes from RealNameActivity's @BindView and @OnClick. */
public class RealNameActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how unbind detects a repeated call.
   */
  private RealNameActivity target;
  /**
   * Only these six views get listeners here; two of them, ivCheck and tvSelectRelation, are also
   * fields on the activity.
   */
  private View titleBackView;
  private View ivCheckView;
  private View tvAgreementView;
  private View tvSubmitView;
  private View tvSelectRelationView;
  private View llDateView;

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target) {
    // Uses the window's decor view as the root, so the content view must be set first, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the main thread. Each required lookup throws IllegalStateException naming the
   * field when the id is missing, and castView and findRequiredViewAsType also throw when the view
   * has another class.
   */
  @UiThread
  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, or only a listener.
    View view;
    target.statusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIdNumber'", EditText.class);
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", EditText.class);
    target.tvHosName = Utils.findRequiredViewAsType(source, R.id.tv_hos_name, "field 'tvHosName'", TextView.class);
    // iv_check is looked up once, then cast into the field and given a listener; the description
    // names both uses, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onViewClicked'");
    target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    ivCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvHosInpatientArea = Utils.findRequiredViewAsType(source, R.id.tv_hos_inpatient_area, "field 'tvHosInpatientArea'", TextView.class);
    target.etInpatientInfoNo = Utils.findRequiredViewAsType(source, R.id.et_inpatient_info_no, "field 'etInpatientInfoNo'", EditText.class);
    target.etInpatientInfoBedNo = Utils.findRequiredViewAsType(source, R.id.et_inpatient_info_bed_no, "field 'etInpatientInfoBedNo'", EditText.class);
    target.llInpatientInfo = Utils.findRequiredViewAsType(source, R.id.ll_inpatient_info, "field 'llInpatientInfo'", LinearLayout.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etRelationName = Utils.findRequiredViewAsType(source, R.id.et_relationName, "field 'etRelationName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select_relation, "field 'tvSelectRelation' and method 'onViewClicked'");
    target.tvSelectRelation = Utils.castView(view, R.id.tv_select_relation, "field 'tvSelectRelation'", TextView.class);
    tvSelectRelationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRelationMobile = Utils.findRequiredViewAsType(source, R.id.et_relationMobile, "field 'etRelationMobile'", EditText.class);
    target.doctorList = Utils.findRequiredViewAsType(source, R.id.doctor_list, "field 'doctorList'", RecyclerView.class);
    target.llDoctor = Utils.findRequiredViewAsType(source, R.id.ll_doctor, "field 'llDoctor'", LinearLayout.class);
    // ivCheckDoctor gets a field but no listener here, unlike ivCheck, so clicks on it do not
    // reach onViewClicked through this binding.
    target.ivCheckDoctor = Utils.findRequiredViewAsType(source, R.id.iv_check_doctor, "field 'ivCheckDoctor'", ImageView.class);
    target.llPlace = Utils.findRequiredViewAsType(source, R.id.ll_place, "field 'llPlace'", LinearLayout.class);
    // The last four views have no field on the activity, so onViewClicked can tell them apart only
    // by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_date, "method 'onViewClicked'");
    llDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Any subclass that overrides unbind must call this method, so that the activity fields and
   * listeners are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    RealNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null first, so a repeated call fails at the check above rather than calling
    // methods on listener fields that are already null.
    this.target = null;

    target.statusBarFix = null;
    target.titleName = null;
    target.etName = null;
    target.etIdNumber = null;
    target.etCardNumber = null;
    target.tvHosName = null;
    target.ivCheck = null;
    target.tvDate = null;
    target.tvWeek = null;
    target.tvHosInpatientArea = null;
    target.etInpatientInfoNo = null;
    target.etInpatientInfoBedNo = null;
    target.llInpatientInfo = null;
    target.etAddress = null;
    target.etRelationName = null;
    target.tvSelectRelation = null;
    target.etRelationMobile = null;
    target.doctorList = null;
    target.llDoctor = null;
    target.ivCheckDoctor = null;
    target.llPlace = null;

    // Each anonymous listener captures the final target, so removing it stops the views from
    // keeping the activity reachable.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    ivCheckView.setOnClickListener(null);
    ivCheckView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvSelectRelationView.setOnClickListener(null);
    tvSelectRelationView = null;
    llDateView.setOnClickListener(null);
    llDateView = null;
  }
}
