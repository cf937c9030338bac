/*
 * Connects the personal-information screen's layout to its activity. The constructor looks up the
 * title bar and every SuperTextView by id and stores each in a field of the activity. Four of
 * those views also get click listeners that call the activity's handler methods. The binding keeps
 * its own references to those four clickable views so that unbind can detach their listeners
 * later. The layout must already be in place before binding, because every lookup is required, and
 * unbind may run only once.
 */
package com.dallafen.drmtx.ui.my.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.R;

/**
 * 个人信息
 */
public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; it is null afterwards, which marks the binding as cleared so that a
   * repeated unbind is detected.
   */
  private PersonalInfoActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view; the activity's field points to
   * the same view but is nulled first.
   */
  private View etContactsRelationView;
  private View imageView;
  private View tvMenstruationView;
  private View tvBirthdayView;

  /**
   * Binds against the window's decor view, so the whole activity hierarchy is searched; the
   * content view must already be set or the required lookups fail.
   */
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException whose message includes the quoted
    // description if the id is absent from the source hierarchy; the class argument makes a wrong
    // widget type fail at bind time rather than later.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SuperTextView.class);
    target.tvDueTime = Utils.findRequiredViewAsType(source, R.id.tvDueTime, "field 'tvDueTime'", SuperTextView.class);
    target.tvHouseHospitalIdText = Utils.findRequiredViewAsType(source, R.id.tvHouseHospitalIdText, "field 'tvHouseHospitalIdText'", SuperTextView.class);
    target.tvHouseHospitalAreaIdText = Utils.findRequiredViewAsType(source, R.id.tvHouseHospitalAreaIdText, "field 'tvHouseHospitalAreaIdText'", SuperTextView.class);
    target.tvBelongHospitalIdText = Utils.findRequiredViewAsType(source, R.id.tvBelongHospitalIdText, "field 'tvBelongHospitalIdText'", SuperTextView.class);
    target.tvHospitalAreaIdText = Utils.findRequiredViewAsType(source, R.id.tvHospitalAreaIdText, "field 'tvHospitalAreaIdText'", SuperTextView.class);
    target.tvMedicalRecordNumber = Utils.findRequiredViewAsType(source, R.id.tvMedicalRecordNumber, "field 'tvMedicalRecordNumber'", SuperTextView.class);
    target.tvInpatientWard = Utils.findRequiredViewAsType(source, R.id.tvInpatientWard, "field 'tvInpatientWard'", SuperTextView.class);
    target.tvBedNum = Utils.findRequiredViewAsType(source, R.id.tvBedNum, "field 'tvBedNum'", SuperTextView.class);
    target.etContacts = Utils.findRequiredViewAsType(source, R.id.etContacts, "field 'etContacts'", SuperTextView.class);
    target.etContactsMobile = Utils.findRequiredViewAsType(source, R.id.etContactsMobile, "field 'etContactsMobile'", SuperTextView.class);
    // Clickable views are first looked up as plain Views so the same object can be cast into the
    // activity's field and also stored for removing its listener; the description names both the
    // field and its handler.
    view = Utils.findRequiredView(source, R.id.etContactsRelation, "field 'etContactsRelation' and method 'etContactsRelation'");
    target.etContactsRelation = Utils.castView(view, R.id.etContactsRelation, "field 'etContactsRelation'", SuperTextView.class);
    etContactsRelationView = view;
    // The debouncing listener drops a click that arrives too soon after a previous one, so a
    // double tap triggers the handler once; target is final so the anonymous listener can capture
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.etContactsRelation();
      }
    });
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onClick'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", SuperTextView.class);
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The image row calls the activity's no-argument onClick, unlike the other rows, whose
        // handlers share their field names.
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMenstruation, "field 'tvMenstruation' and method 'tvMenstruation'");
    target.tvMenstruation = Utils.castView(view, R.id.tvMenstruation, "field 'tvMenstruation'", SuperTextView.class);
    tvMenstruationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvMenstruation();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBirthday, "field 'tvBirthday' and method 'tvBirthday'");
    target.tvBirthday = Utils.castView(view, R.id.tvBirthday, "field 'tvBirthday'", SuperTextView.class);
    tvBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBirthday();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the target to a local and nulling the field before clearing makes the guard trip on
    // any later call.
    PersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvName = null;
    target.tvDueTime = null;
    target.tvHouseHospitalIdText = null;
    target.tvHouseHospitalAreaIdText = null;
    target.tvBelongHospitalIdText = null;
    target.tvHospitalAreaIdText = null;
    target.tvMedicalRecordNumber = null;
    target.tvInpatientWard = null;
    target.tvBedNum = null;
    target.etContacts = null;
    target.etContactsMobile = null;
    target.etContactsRelation = null;
    target.image = null;
    target.tvMenstruation = null;
    target.tvBirthday = null;

    // Removing the listeners drops the anonymous listener objects, each of which holds the
    // activity, so these views no longer keep it reachable through them.
    etContactsRelationView.setOnClickListener(null);
    etContactsRelationView = null;
    imageView.setOnClickListener(null);
    imageView = null;
    tvMenstruationView.setOnClickListener(null);
    tvMenstruationView = null;
    tvBirthdayView.setOnClickListener(null);
    tvBirthdayView = null;
  }
}
