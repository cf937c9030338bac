/*
 * Connects BeInHospitalActivity's annotated fields to views found under a source view and routes
 * clicks on four of them to the activity's handler methods. The one-argument constructor uses the
 * window's decor view as that source. unbind undoes all of this once: it nulls the fields and
 * detaches the listeners.
 */
package com.dallafen.drmtx.ui.home.view.hospital;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.R;
import com.view.text.TagTextView;

public class BeInHospitalActivity_ViewBinding implements Unbinder {
  private BeInHospitalActivity target;

  /**
   * The four clickable views are kept here so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View tvHospitalView;
  private View tvHospitalBranchView;
  private View btnScanView;
  private View tvNextView;

  public BeInHospitalActivity_ViewBinding(BeInHospitalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing from source, and the description string names
   * the field or method involved.
   */
  public BeInHospitalActivity_ViewBinding(final BeInHospitalActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvHospital, "field 'tvHospital' and method 'tvHospital'");
    target.tvHospital = Utils.castView(view, R.id.tvHospital, "field 'tvHospital'", SuperTextView.class);
    tvHospitalView = view;
    // A DebouncingOnClickListener ignores a click that arrives right after another debounced
    // click, so a quick double tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvHospital();
      }
    });
    target.etPatient = Utils.findRequiredViewAsType(source, R.id.etPatient, "field 'etPatient'", EditText.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tagTextView = Utils.findRequiredViewAsType(source, R.id.tagTextView, "field 'tagTextView'", TagTextView.class);
    // Clicks on the branch row go to the activity's onClick method.
    view = Utils.findRequiredView(source, R.id.tvHospitalBranch, "field 'tvHospitalBranch' and method 'onClick'");
    target.tvHospitalBranch = Utils.castView(view, R.id.tvHospitalBranch, "field 'tvHospitalBranch'", SuperTextView.class);
    tvHospitalBranchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnScan, "field 'btnScan' and method 'btnScan'");
    target.btnScan = Utils.castView(view, R.id.btnScan, "field 'btnScan'", SuperButton.class);
    btnScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'tvNext'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", SuperTextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvNext();
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    BeInHospitalActivity target = this.target;
    // Nulling target makes a second unbind throw rather than silently run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHospital = null;
    target.etPatient = null;
    target.titlebar = null;
    target.tagTextView = null;
    target.tvHospitalBranch = null;
    target.btnScan = null;
    target.tvNext = null;
    target.tvTip = null;

    // Removing the listeners stops these views from keeping the activity alive through their click
    // callbacks.
    tvHospitalView.setOnClickListener(null);
    tvHospitalView = null;
    tvHospitalBranchView.setOnClickListener(null);
    tvHospitalBranchView = null;
    btnScanView.setOnClickListener(null);
    btnScanView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
