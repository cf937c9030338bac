/*
 * Connects BeInHospitalInfoActivity to its layout. The constructor finds each required view in the
 * source view and casts it into the activity's field. It also installs debounced click listeners
 * that call the activity's handlers for the date, doctor and commit views. unbind reverses this by
 * clearing the fields and detaching those three listeners, and it can run only once per binding.
 */
package com.dallafen.drmtx.ui.home.view.hospital;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.R;

public class BeInHospitalInfoActivity_ViewBinding implements Unbinder {
  private BeInHospitalInfoActivity target;

  private View btnLastMenstruationClickView;
  private View tvDoctorClickView;
  private View tvCommitClickView;

  public BeInHospitalInfoActivity_ViewBinding(BeInHospitalInfoActivity target) {
    // For an activity, the window's decor view is the root in which every view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public BeInHospitalInfoActivity_ViewBinding(final BeInHospitalInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and the method, so a missing or wrongly typed view raises an
    // error that identifies them.
    view = Utils.findRequiredView(source, R.id.btnLastMenstruation, "field 'btnLastMenstruation' and method 'btnLastMenstruation'");
    target.btnLastMenstruation = Utils.castView(view, R.id.btnLastMenstruation, "field 'btnLastMenstruation'", SuperTextView.class);
    // Kept only so that unbind can remove this listener.
    btnLastMenstruationClickView = view;
    // DebouncingOnClickListener drops rapid repeated taps before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLastMenstruation();
      }
    });
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.tvDoctor, "field 'tvDoctor' and method 'onClick'");
    target.tvDoctor = Utils.castView(view, R.id.tvDoctor, "field 'tvDoctor'", SuperTextView.class);
    tvDoctorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'tvCommit'");
    target.tvCommit = Utils.castView(view, R.id.tvCommit, "field 'tvCommit'", SuperTextView.class);
    tvCommitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCommit();
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etWard = Utils.findRequiredViewAsType(source, R.id.et_ward, "field 'etWard'", EditText.class);
    target.etBed = Utils.findRequiredViewAsType(source, R.id.et_bed, "field 'etBed'", EditText.class);
    target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tvPwd, "field 'tvPwd'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    BeInHospitalInfoActivity target = this.target;
    // target doubles as the bound flag: it is nulled next, so a second unbind throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLastMenstruation = null;
    target.titlebar = null;
    target.tvDoctor = null;
    target.tvCommit = null;
    target.etName = null;
    target.etPhone = null;
    target.etWard = null;
    target.etBed = null;
    target.tvPwd = null;

    // Only the three views that were given listeners are detached; the other fields are simply
    // nulled.
    btnLastMenstruationClickView.setOnClickListener(null);
    btnLastMenstruationClickView = null;
    tvDoctorClickView.setOnClickListener(null);
    tvDoctorClickView = null;
    tvCommitClickView.setOnClickListener(null);
    tvCommitClickView = null;
  }
}
