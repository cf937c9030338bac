/*
 * Connects a BeInHospitalPwdActivity to its layout. The constructor fills three of the activity's
 * view fields and attaches debounced click listeners to the scan and next views, which call the
 * activity's btnScan and tvNext methods. unbind reverses this and must be called at most once.
 */
package com.dallafen.drmtx.ui.home.view.hospital;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.R;

public class BeInHospitalPwdActivity_ViewBinding implements Unbinder {
  private BeInHospitalPwdActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity has no field for this view.
   */
  private View btnScanView;

  private View tvNextView;

  @UiThread
  public BeInHospitalPwdActivity_ViewBinding(BeInHospitalPwdActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeInHospitalPwdActivity_ViewBinding(final BeInHospitalPwdActivity target, View source) {
    this.target = target;

    View view;
    target.etPatient = Utils.findRequiredViewAsType(source, R.id.etPatient, "field 'etPatient'", EditText.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.btnScan, "method 'btnScan'");
    btnScanView = view;
    // The debouncing listener drops clicks that come too close together, so a quick double tap
    // starts one scan.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNext, "method 'tvNext'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BeInHospitalPwdActivity target = this.target;
    // The target is cleared before anything else, so a second unbind sees null and throws instead
    // of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPatient = null;
    target.tvTip = null;
    target.titlebar = null;

    // Detaching the listeners drops the anonymous classes' references to the activity along with
    // the view fields.
    btnScanView.setOnClickListener(null);
    btnScanView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
