/*
 * Connects the view fields of ReturnBackActivity to the views in its layout, and routes clicks on
 * the courier field and the back button to its onClick. The one-argument constructor searches the
 * window's decor view. Each lookup fails if a required view is missing or has the wrong type.
 * unbind clears the fields and listeners, and a second call to it throws.
 */
package com.dallafen.drmtx.ui.order.returnback.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.drmtx.R;

public class ReturnBackActivity_ViewBinding implements Unbinder {
  private ReturnBackActivity target;

  /**
   * Kept so that unbind can detach the listener from this view after the activity's field has been
   * cleared.
   */
  private View tvTransportCompanyView;
  private View titleBackView;

  public ReturnBackActivity_ViewBinding(ReturnBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReturnBackActivity_ViewBinding(final ReturnBackActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.etDeviceNumber = Utils.findRequiredViewAsType(source, R.id.et_device_number, "field 'etDeviceNumber'", EditText.class);
    // This view is both a field and a click target, so it is found once and then cast separately.
    view = Utils.findRequiredView(source, R.id.tv_transport_company, "field 'tvTransportCompany' and method 'onClick'");
    target.tvTransportCompany = Utils.castView(view, R.id.tv_transport_company, "field 'tvTransportCompany'", TextView.class);
    tvTransportCompanyView = view;
    // The debouncing listener ignores a tap that follows another too quickly before it forwards to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etTransportNumber = Utils.findRequiredViewAsType(source, R.id.et_transport_number, "field 'etTransportNumber'", EditText.class);
    target.tvReturnBack = Utils.findRequiredViewAsType(source, R.id.tv_return_back, "field 'tvReturnBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReturnBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind reaches the exception above.
    this.target = null;

    target.statusBarFix = null;
    target.titleName = null;
    target.etDeviceNumber = null;
    target.tvTransportCompany = null;
    target.etTransportNumber = null;
    target.tvReturnBack = null;

    tvTransportCompanyView.setOnClickListener(null);
    tvTransportCompanyView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
