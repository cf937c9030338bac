/*
 * Wires DeviceActivity's annotated view fields and its click handler to views in a layout, and
 * undoes that wiring. The constructor finds each required view by id, casts it to the field's type
 * and assigns it on the target. Four clickable views also get a debouncing listener that forwards
 * to onViewClicked. unbind clears the target's view fields and detaches the listeners; a second
 * call throws IllegalStateException.
 */
package com.dallafen.drmtx.ui.product.device.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dallafen.drmtx.R;

public class DeviceActivity_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as already cleared.
   */
  private DeviceActivity target;

  /**
   * These keep the four clickable views so that unbind can remove their listeners.
   */
  private View view2131231302;

  private View view2131231298;

  private View view2131231069;

  private View view2131231080;

  @UiThread
  public DeviceActivity_ViewBinding(DeviceActivity target) {
    // With no explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceActivity_ViewBinding(final DeviceActivity target, View source) {
    this.target = target;

    View view;
    // The description text names the binding in the error raised if the id is not found in the
    // layout.
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg' and method 'onViewClicked'");
    // title_right_img is both a field and a click source, so it is found once, cast to ImageView
    // and also kept for its listener.
    target.titleRightImg = Utils.castView(view, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    view2131231302 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields that have no click handler are found and cast in a single call.
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.tvCurrentPosition = Utils.findRequiredViewAsType(source, R.id.tv_current_position, "field 'tvCurrentPosition'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.tvProductInfo = Utils.findRequiredViewAsType(source, R.id.tv_product_info, "field 'tvProductInfo'", TextView.class);
    target.llUse = Utils.findRequiredViewAsType(source, R.id.ll_use, "field 'llUse'", LinearLayout.class);
    target.ivParts = Utils.findRequiredViewAsType(source, R.id.iv_parts, "field 'ivParts'", ImageView.class);
    target.tvParts = Utils.findRequiredViewAsType(source, R.id.tv_parts, "field 'tvParts'", TextView.class);
    target.ivRefund = Utils.findRequiredViewAsType(source, R.id.iv_refund, "field 'ivRefund'", ImageView.class);
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    target.dataRecycler = Utils.findRequiredViewAsType(source, R.id.data_recycler, "field 'dataRecycler'", RecyclerView.class);
    target.tvRefundInfo = Utils.findRequiredViewAsType(source, R.id.tv_refund_info, "field 'tvRefundInfo'", TextView.class);
    target.tvRent = Utils.findRequiredViewAsType(source, R.id.tv_rent, "field 'tvRent'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    // title_back, ll_parts and ll_refund have no fields on the activity, so only their listeners
    // are attached and the views are kept for unbind.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    view2131231298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_parts, "method 'onViewClicked'");
    view2131231069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refund, "method 'onViewClicked'");
    view2131231080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceActivity target = this.target;
    // A second unbind fails here before anything is cleared again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRightImg = null;
    target.tvProductPrice = null;
    target.rlBanner = null;
    target.banner = null;
    target.tvCurrentPosition = null;
    target.tvTotalCount = null;
    target.tvProductInfo = null;
    target.llUse = null;
    target.ivParts = null;
    target.tvParts = null;
    target.ivRefund = null;
    target.tvRefund = null;
    target.dataRecycler = null;
    target.tvRefundInfo = null;
    target.tvRent = null;
    target.tvBuy = null;

    // Removing each listener drops its reference to the activity.
    view2131231302.setOnClickListener(null);
    view2131231302 = null;
    view2131231298.setOnClickListener(null);
    view2131231298 = null;
    view2131231069.setOnClickListener(null);
    view2131231069 = null;
    view2131231080.setOnClickListener(null);
    view2131231080 = null;
  }
}
