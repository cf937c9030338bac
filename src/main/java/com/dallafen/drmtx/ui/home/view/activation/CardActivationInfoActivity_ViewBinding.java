/*
 * Wires CardActivationInfoActivity's annotated view fields and click handlers to its layout, and
 * releases them on unbind. The constructor finds each view by id under the given root and assigns
 * the activity's fields. It installs debounced listeners: the hospital-area and due-date rows both
 * call onClick(View), which branches on the view id. The doctor row calls the no-argument onClick,
 * and the complete button calls btnComplete. unbind clears every field and listener and can run
 * only once.
 */
package com.dallafen.drmtx.ui.home.view.activation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.R;

public class CardActivationInfoActivity_ViewBinding implements Unbinder {
  private CardActivationInfoActivity target;

  private View tvHospitalAreaClickView;
  private View tvMenstruationClickView;
  private View tvDoctorClickView;
  private View btnCompleteClickView;

  public CardActivationInfoActivity_ViewBinding(CardActivationInfoActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public CardActivationInfoActivity_ViewBinding(final CardActivationInfoActivity target,
      View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tvHospital, "field 'tvHospital'", SuperTextView.class);
    View view;
    // The area row is both a field and a click source, so one lookup serves both. The view is kept
    // so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tvHospitalArea, "field 'tvHospitalArea' and method 'onClick'");
    target.tvHospitalArea = Utils.castView(view, R.id.tvHospitalArea, "field 'tvHospitalArea'", SuperTextView.class);
    tvHospitalAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onClick can tell the area row from the due-date row by its
        // id.
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SuperTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", SuperTextView.class);
    target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tvPwd, "field 'tvPwd'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.tvMenstruation, "field 'tvMenstruation' and method 'onClick'");
    target.tvMenstruation = Utils.castView(view, R.id.tvMenstruation, "field 'tvMenstruation'", SuperTextView.class);
    tvMenstruationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDoctor, "field 'tvDoctor' and method 'onClick'");
    target.tvDoctor = Utils.castView(view, R.id.tvDoctor, "field 'tvDoctor'", SuperTextView.class);
    tvDoctorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The doctor row uses the no-argument overload, which opens the doctor dialog.
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnComplete, "field 'btnComplete' and method 'btnComplete'");
    target.btnComplete = Utils.castView(view, R.id.btnComplete, "field 'btnComplete'", SuperButton.class);
    btnCompleteClickView = view;
    // A repeat click arriving before the debounce resets is ignored, so one tap submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnComplete();
      }
    });
  }

  @Override
  public void unbind() {
    CardActivationInfoActivity target = this.target;
    // Throws on a second unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvHospital = null;
    target.tvHospitalArea = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvPwd = null;
    target.tvMenstruation = null;
    target.tvDoctor = null;
    target.btnComplete = null;

    // Detaching the listeners releases the anonymous classes that hold the final target reference.
    tvHospitalAreaClickView.setOnClickListener(null);
    tvHospitalAreaClickView = null;
    tvMenstruationClickView.setOnClickListener(null);
    tvMenstruationClickView = null;
    tvDoctorClickView.setOnClickListener(null);
    tvDoctorClickView = null;
    btnCompleteClickView.setOnClickListener(null);
    btnCompleteClickView = null;
  }
}
