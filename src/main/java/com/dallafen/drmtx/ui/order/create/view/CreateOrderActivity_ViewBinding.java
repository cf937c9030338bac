/*
 * Finds each view CreateOrderActivity uses by id in a view tree and assigns it to the activity's
 * fields. It also sends clicks on the back button and on the four add and four reduce buttons to
 * the activity's onViewClicked. One debounced listener serves all nine clickable views, so
 * onViewClicked has to tell them apart by the clicked view's id. The binding keeps the activity
 * and the nine clickable views until unbind, which sets the activity fields to null, removes the
 * listeners and drops its own references. The fields are valid only between construction and
 * unbind, and unbind may be called once.
 */
package com.dallafen.drmtx.ui.order.create.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.drmtx.R;

import me.grantland.widget.AutofitTextView;

/**
 * Binds CreateOrderActivity's fields to the views of order_create_acticity and wires its click ids
 * to onViewClicked, as ButterKnife's generated bindings do for the other screens.
 */
public class CreateOrderActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; the constructor sets it and unbind sets it to null first, so null here
   * marks a binding that is already released.
   */
  private CreateOrderActivity target;

  /**
   * The nine clickable views are kept in this binding only so that unbind can remove their
   * listeners; the add buttons and the back button have no field on the activity.
   */
  private View viewtitleBack;
  private View viewivAdd1;
  private View viewivAdd2;
  private View viewivAdd3;
  private View viewivAdd4;
  /**
   * The reduce buttons are also bound as target.ivReduce1 to ivReduce4; both lookups use the same
   * id, so the field and this reference point to the same view.
   */
  private View viewivReduce1;
  private View viewivReduce2;
  private View viewivReduce3;
  private View viewivReduce4;

  /**
   * Uses the activity's decor view as the root, so the content view must already be set when this
   * runs, or the required lookups throw.
   */
  public CreateOrderActivity_ViewBinding(CreateOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the field if the id is missing, and
   * the typed lookups also throw if the view has another class, so any layout change must keep
   * every id and view type listed here.
   */
  public CreateOrderActivity_ViewBinding(final CreateOrderActivity target, View source) {
    this.target = target;

    // statusBarFix is looked up as a plain View, so no class check is made for it.
    target.statusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'tvProductCount'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.tvProductUnit = Utils.findRequiredViewAsType(source, R.id.tv_product_unit, "field 'tvProductUnit'", TextView.class);
    // The layout must use an AutofitTextView for tv_consume_info, not a plain TextView, or this
    // typed lookup throws.
    target.tvConsumeInfo = Utils.findRequiredViewAsType(source, R.id.tv_consume_info, "field 'tvConsumeInfo'", AutofitTextView.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    target.rlEmptyAddress = Utils.findRequiredViewAsType(source, R.id.rl_empty_address, "field 'rlEmptyAddress'", RelativeLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // The recommendation views repeat for indexes 1 to 4 (picture, price, count, reduce button and
    // row container), while tvRecommendName and tvRecommendUnit appear only once, without an
    // index.
    target.ivRecommend1 = Utils.findRequiredViewAsType(source, R.id.iv_recommend_1, "field 'ivRecommend1'", ImageView.class);
    target.tvRecommendName = Utils.findRequiredViewAsType(source, R.id.tv_recommend_name, "field 'tvRecommendName'", TextView.class);
    target.tvRecommendPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_recommend_price_1, "field 'tvRecommendPrice1'", TextView.class);
    target.tvRecommendUnit = Utils.findRequiredViewAsType(source, R.id.tv_recommend_unit, "field 'tvRecommendUnit'", TextView.class);
    target.tvRecommendCount1 = Utils.findRequiredViewAsType(source, R.id.tv_recommend_count_1, "field 'tvRecommendCount1'", TextView.class);
    target.ivReduce1 = Utils.findRequiredViewAsType(source, R.id.iv_reduce_1, "field 'ivReduce1'", ImageView.class);
    target.irRecommend1 = Utils.findRequiredViewAsType(source, R.id.ir_recommend_1, "field 'irRecommend1'", RelativeLayout.class);
    target.ivRecommend2 = Utils.findRequiredViewAsType(source, R.id.iv_recommend_2, "field 'ivRecommend2'", ImageView.class);
    target.tvRecommendPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_recommend_price_2, "field 'tvRecommendPrice2'", TextView.class);
    target.tvRecommendCount2 = Utils.findRequiredViewAsType(source, R.id.tv_recommend_count_2, "field 'tvRecommendCount2'", TextView.class);
    target.ivReduce2 = Utils.findRequiredViewAsType(source, R.id.iv_reduce_2, "field 'ivReduce2'", ImageView.class);
    target.irRecommend2 = Utils.findRequiredViewAsType(source, R.id.ir_recommend_2, "field 'irRecommend2'", RelativeLayout.class);
    target.ivRecommend3 = Utils.findRequiredViewAsType(source, R.id.iv_recommend_3, "field 'ivRecommend3'", ImageView.class);
    target.tvRecommendPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_recommend_price_3, "field 'tvRecommendPrice3'", TextView.class);
    target.tvRecommendCount3 = Utils.findRequiredViewAsType(source, R.id.tv_recommend_count_3, "field 'tvRecommendCount3'", TextView.class);
    target.ivReduce3 = Utils.findRequiredViewAsType(source, R.id.iv_reduce_3, "field 'ivReduce3'", ImageView.class);
    target.irRecommend3 = Utils.findRequiredViewAsType(source, R.id.ir_recommend_3, "field 'irRecommend3'", RelativeLayout.class);
    target.ivRecommend4 = Utils.findRequiredViewAsType(source, R.id.iv_recommend_4, "field 'ivRecommend4'", ImageView.class);
    target.tvRecommendPrice4 = Utils.findRequiredViewAsType(source, R.id.tv_recommend_price_4, "field 'tvRecommendPrice4'", TextView.class);
    target.tvRecommendCount4 = Utils.findRequiredViewAsType(source, R.id.tv_recommend_count_4, "field 'tvRecommendCount4'", TextView.class);
    target.ivReduce4 = Utils.findRequiredViewAsType(source, R.id.iv_reduce_4, "field 'ivReduce4'", ImageView.class);
    target.irRecommend4 = Utils.findRequiredViewAsType(source, R.id.ir_recommend_4, "field 'irRecommend4'", RelativeLayout.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvDeviceTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_device_total_price, "field 'tvDeviceTotalPrice'", TextView.class);
    target.tvConsumeTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_consume_total_price, "field 'tvConsumeTotalPrice'", TextView.class);
    target.tvCardTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_card_total_price, "field 'tvCardTotalPrice'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.llRent = Utils.findRequiredViewAsType(source, R.id.ll_rent, "field 'llRent'", LinearLayout.class);
    target.llBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    // This single listener instance is shared by all nine views. ButterKnife's debouncing is
    // global, so after one click, further clicks on any of these views are dropped until the
    // re-enable runs on the main thread. A fast double tap therefore reaches onViewClicked once.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // The add buttons iv_add_1 to iv_add_4 and title_back reach the activity only through the view
    // passed to onViewClicked.
    viewtitleBack = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    viewtitleBack.setOnClickListener(click);
    viewivAdd1 = Utils.findRequiredView(source, R.id.iv_add_1, "method 'onViewClicked'");
    viewivAdd1.setOnClickListener(click);
    viewivAdd2 = Utils.findRequiredView(source, R.id.iv_add_2, "method 'onViewClicked'");
    viewivAdd2.setOnClickListener(click);
    viewivAdd3 = Utils.findRequiredView(source, R.id.iv_add_3, "method 'onViewClicked'");
    viewivAdd3.setOnClickListener(click);
    viewivAdd4 = Utils.findRequiredView(source, R.id.iv_add_4, "method 'onViewClicked'");
    viewivAdd4.setOnClickListener(click);
    viewivReduce1 = Utils.findRequiredView(source, R.id.iv_reduce_1, "method 'onViewClicked'");
    viewivReduce1.setOnClickListener(click);
    viewivReduce2 = Utils.findRequiredView(source, R.id.iv_reduce_2, "method 'onViewClicked'");
    viewivReduce2.setOnClickListener(click);
    viewivReduce3 = Utils.findRequiredView(source, R.id.iv_reduce_3, "method 'onViewClicked'");
    viewivReduce3.setOnClickListener(click);
    viewivReduce4 = Utils.findRequiredView(source, R.id.iv_reduce_4, "method 'onViewClicked'");
    viewivReduce4.setOnClickListener(click);
  }

  /**
   * Releases the activity's views and listeners so that this binding and the view tree no longer
   * hold the activity.
   */
  @Override
  public void unbind() {
    CreateOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null before any other step, so a repeated unbind fails at the check above
    // instead of calling methods on click views that are already null.
    this.target = null;

    target.statusBarFix = null;
    target.titleName = null;
    target.tvUserName = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.rlAddress = null;
    target.ivProduct = null;
    target.tvProductName = null;
    target.tvProductCount = null;
    target.tvProductPrice = null;
    target.tvProductUnit = null;
    target.tvConsumeInfo = null;
    target.llRecommend = null;
    target.rlEmptyAddress = null;
    target.etRemark = null;
    target.tvSubmit = null;
    target.ivRecommend1 = null;
    target.tvRecommendName = null;
    target.tvRecommendPrice1 = null;
    target.tvRecommendUnit = null;
    target.tvRecommendCount1 = null;
    target.ivReduce1 = null;
    target.irRecommend1 = null;
    target.ivRecommend2 = null;
    target.tvRecommendPrice2 = null;
    target.tvRecommendCount2 = null;
    target.ivReduce2 = null;
    target.irRecommend2 = null;
    target.ivRecommend3 = null;
    target.tvRecommendPrice3 = null;
    target.tvRecommendCount3 = null;
    target.ivReduce3 = null;
    target.irRecommend3 = null;
    target.ivRecommend4 = null;
    target.tvRecommendPrice4 = null;
    target.tvRecommendCount4 = null;
    target.ivReduce4 = null;
    target.irRecommend4 = null;
    target.tvFee = null;
    target.tvDeviceTotalPrice = null;
    target.tvConsumeTotalPrice = null;
    target.tvCardTotalPrice = null;
    target.tvTotalMoney = null;
    target.llRent = null;
    target.llBuy = null;
    target.tvAgreement = null;
    // Each listener is removed before its reference is dropped, because the listener captures the
    // activity and would keep it reachable through the view.
    viewtitleBack.setOnClickListener(null);
    viewtitleBack = null;
    viewivAdd1.setOnClickListener(null);
    viewivAdd1 = null;
    viewivAdd2.setOnClickListener(null);
    viewivAdd2 = null;
    viewivAdd3.setOnClickListener(null);
    viewivAdd3 = null;
    viewivAdd4.setOnClickListener(null);
    viewivAdd4 = null;
    viewivReduce1.setOnClickListener(null);
    viewivReduce1 = null;
    viewivReduce2.setOnClickListener(null);
    viewivReduce2 = null;
    viewivReduce3.setOnClickListener(null);
    viewivReduce3 = null;
    viewivReduce4.setOnClickListener(null);
    viewivReduce4 = null;
  }
}
