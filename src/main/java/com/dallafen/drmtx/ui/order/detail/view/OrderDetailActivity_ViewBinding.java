/*
 * Binds OrderDetailActivity's view fields to layout views by id and attaches the back button's
 * click handler, then undoes all of it in unbind. Binding must happen after the activity's layout
 * is in place, because each lookup throws when its id is missing or the view has the wrong type.
 * unbind works only once: it nulls every bound field, drops the listener, and clears target so a
 * second call is rejected.
 */
package com.dallafen.drmtx.ui.order.detail.view;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.drmtx.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and its null value is how unbind detects a repeated
   * call.
   */
  private OrderDetailActivity target;

  /**
   * Kept in its own field because the activity has no field for the back button, yet unbind still
   * needs it to remove the listener.
   */
  private View viewTitleBack;

  /**
   * Uses the window's decor view as the search root, so it finds the views only once the
   * activity's content view has been set.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is final because the anonymous click listener below captures it.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // statusBarFix is bound as a plain View with no type check, whereas the other lookups also
    // check the class, and the quoted text appears in the exception message when a lookup fails.
    target.statusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tvUserInfo'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.productList = Utils.findRequiredViewAsType(source, R.id.product_list, "field 'productList'", RecyclerView.class);
    target.cardList = Utils.findRequiredViewAsType(source, R.id.card_list, "field 'cardList'", RecyclerView.class);
    target.llCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvDevicePrice = Utils.findRequiredViewAsType(source, R.id.tv_device_price, "field 'tvDevicePrice'", TextView.class);
    target.rlDevice = Utils.findRequiredViewAsType(source, R.id.rl_device, "field 'rlDevice'", RelativeLayout.class);
    target.tvConsumePrice = Utils.findRequiredViewAsType(source, R.id.tv_consume_price, "field 'tvConsumePrice'", TextView.class);
    target.rlConsume = Utils.findRequiredViewAsType(source, R.id.rl_consume, "field 'rlConsume'", RelativeLayout.class);
    target.tvCardPrice = Utils.findRequiredViewAsType(source, R.id.tv_card_price, "field 'tvCardPrice'", TextView.class);
    target.rlCard = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
    target.tvOtherFee = Utils.findRequiredViewAsType(source, R.id.tv_other_fee, "field 'tvOtherFee'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_submit_time, "field 'tvSubmitTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvCompleteTime = Utils.findRequiredViewAsType(source, R.id.tv_complete_time, "field 'tvCompleteTime'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", PtrClassicFrameLayout.class);
    // The description names a method rather than a field because this view is looked up only to
    // bind the click handler.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    viewTitleBack = view;
    // The debouncing listener swallows rapid repeat clicks, so a double tap triggers onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind throws instead of passing silently, because target was already set to null
    // by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled so that, even partway through, the binding is
    // already marked as cleared.
    this.target = null;

    // Every field set in the constructor is nulled here; a field added there must also be cleared
    // here, or the activity keeps a view reference after unbind.
    target.statusBarFix = null;
    target.titleName = null;
    target.tvOrderStatus = null;
    target.tvOrderNumber = null;
    target.tvUserInfo = null;
    target.tvAddress = null;
    target.productList = null;
    target.cardList = null;
    target.llCard = null;
    target.tvRemark = null;
    target.tvDevicePrice = null;
    target.rlDevice = null;
    target.tvConsumePrice = null;
    target.rlConsume = null;
    target.tvCardPrice = null;
    target.rlCard = null;
    target.tvOtherFee = null;
    target.tvFee = null;
    target.tvTotalMoney = null;
    target.tvSubmitTime = null;
    target.tvPayTime = null;
    target.tvCompleteTime = null;
    target.llLeft = null;
    target.llRight = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.pullToRefresh = null;

    // Removing the listener matters because the anonymous listener captures target, so leaving it
    // attached would keep the activity reachable from the view.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
