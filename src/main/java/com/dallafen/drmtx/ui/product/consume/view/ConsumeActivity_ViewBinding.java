/*
 * Binds ConsumeActivity's fields to views found under a given root and routes clicks on five views
 * to its onViewClicked, which branches on the clicked view's id. unbind undoes all of this.
 * Construction must happen before any code touches the bound fields, and unbind must run at most
 * once, because a second call throws IllegalStateException.
 */
package com.dallafen.drmtx.ui.product.consume.view;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dallafen.drmtx.R;

public class ConsumeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private ConsumeActivity target;

  /**
   * Views that received a listener are kept here so unbind can remove it. title_back, ll_refund
   * and ll_parts have no field in the activity, so these references are the only handle on them.
   */
  private View titleRightImgView;
  private View tvBuyView;
  private View titleBackView;
  private View llRefundView;
  private View llPartsView;

  public ConsumeActivity_ViewBinding(ConsumeActivity target) {
    // With no explicit root, the window's whole decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ConsumeActivity_ViewBinding(final ConsumeActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, so a failure to find the id points at
    // what needed it.
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg' and method 'onViewClicked'");
    // The title icon is both a bound field and a click source, so the same view is cast, stored on
    // the activity and kept here for its listener.
    target.titleRightImg = Utils.castView(view, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    titleRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in a single call and are not kept in this
    // object.
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.tvCurrentPosition = Utils.findRequiredViewAsType(source, R.id.tv_current_position, "field 'tvCurrentPosition'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    target.tvProductInfo = Utils.findRequiredViewAsType(source, R.id.tv_product_info, "field 'tvProductInfo'", TextView.class);
    target.ivRefund = Utils.findRequiredViewAsType(source, R.id.iv_refund, "field 'ivRefund'", ImageView.class);
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    target.ivParts = Utils.findRequiredViewAsType(source, R.id.iv_parts, "field 'ivParts'", ImageView.class);
    target.tvParts = Utils.findRequiredViewAsType(source, R.id.tv_parts, "field 'tvParts'", TextView.class);
    target.dataRecycler = Utils.findRequiredViewAsType(source, R.id.data_recycler, "field 'dataRecycler'", RecyclerView.class);
    target.tvRefundInfo = Utils.findRequiredViewAsType(source, R.id.tv_refund_info, "field 'tvRefundInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views only need a click handler, so nothing is assigned to the activity for
    // them.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refund, "method 'onViewClicked'");
    llRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_parts, "method 'onViewClicked'");
    llPartsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConsumeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the view tree; any later use of these
    // fields in the activity finds null.
    target.titleRightImg = null;
    target.tvProductPrice = null;
    target.banner = null;
    target.tvCurrentPosition = null;
    target.tvTotalCount = null;
    target.rlBanner = null;
    target.tvProductInfo = null;
    target.ivRefund = null;
    target.tvRefund = null;
    target.ivParts = null;
    target.tvParts = null;
    target.dataRecycler = null;
    target.tvRefundInfo = null;
    target.tvBuy = null;

    // Each listener is removed before its reference is dropped, so these views no longer call back
    // into the activity.
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    llRefundView.setOnClickListener(null);
    llRefundView = null;
    llPartsView.setOnClickListener(null);
    llPartsView = null;
  }
}
