/*
 * Connects HomeFragment's annotated fields to views found under a given root view and sends clicks
 * on three of them to onViewClicked. The constructor does every lookup at once. It keeps the three
 * clickable views in fields so unbind can detach their listeners. unbind then clears every field
 * and may run only once per binding.
 */
package com.dallafen.drmtx.ui.home.view;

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

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks a binding that has already been cleared.
   */
  private HomeFragment target;

  /**
   * The monitor view, kept so unbind can remove its click listener.
   */
  private View view2131230998;

  /**
   * The e-book view, kept for the same reason.
   */
  private View view2131230997;

  /**
   * The title-bar phone icon, kept for the same reason.
   */
  private View view2131231302;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.statusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    // Views that back both a field and a click method are looked up once, cast for the field,
    // stored, and then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_to_monitor, "field 'ivToMonitor' and method 'onViewClicked'");
    target.ivToMonitor = Utils.castView(view, R.id.iv_to_monitor, "field 'ivToMonitor'", RelativeLayout.class);
    view2131230998 = view;
    // ButterKnife's debouncing listener drops repeated clicks in quick succession before calling
    // doClick, which forwards to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_to_ebook, "field 'ivToEBook' and method 'onViewClicked'");
    target.ivToEBook = Utils.castView(view, R.id.iv_to_ebook, "field 'ivToEBook'", RelativeLayout.class);
    view2131230997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDevice = Utils.findRequiredViewAsType(source, R.id.ll_device, "field 'llDevice'", LinearLayout.class);
    target.llConsume = Utils.findRequiredViewAsType(source, R.id.ll_consume, "field 'llConsume'", LinearLayout.class);
    target.llCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    target.llInner = Utils.findRequiredViewAsType(source, R.id.ll_inner, "field 'llInner'", LinearLayout.class);
    target.llLife = Utils.findRequiredViewAsType(source, R.id.ll_life, "field 'llLife'", LinearLayout.class);
    target.llHealth = Utils.findRequiredViewAsType(source, R.id.ll_health, "field 'llHealth'", LinearLayout.class);
    target.llCitizen = Utils.findRequiredViewAsType(source, R.id.ll_citizen, "field 'llCitizen'", LinearLayout.class);
    target.llExample = Utils.findRequiredViewAsType(source, R.id.ll_example, "field 'llExample'", LinearLayout.class);
    target.dataRecycler = Utils.findRequiredViewAsType(source, R.id.data_recycler, "field 'dataRecycler'", RecyclerView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", PtrClassicFrameLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.note_title_layout, "field 'llTitle'", LinearLayout.class);
    target.tvQuestionMore = Utils.findRequiredViewAsType(source, R.id.tv_question_more, "field 'tvQuestionMore'", TextView.class);
    target.rvQuestionHome = Utils.findRequiredViewAsType(source, R.id.rv_question_home, "field 'rvQuestionHome'", RecyclerView.class);
    // Bound after the list views; lookups are independent, so their order does not change the
    // result.
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg' and method 'onViewClicked'");
    target.titleRightImg = Utils.castView(view, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    view2131231302 = view;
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
    HomeFragment target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the fragment's references to the views so they are not kept after the view is gone.
    target.statusBarFix = null;
    target.titleBack = null;
    target.titleName = null;
    target.titleRight = null;
    target.titleLayout = null;
    target.banner = null;
    target.ivToMonitor = null;
    target.ivToEBook = null;
    target.llDevice = null;
    target.llConsume = null;
    target.llCard = null;
    target.llInner = null;
    target.llLife = null;
    target.llHealth = null;
    target.llCitizen = null;
    target.llExample = null;
    target.dataRecycler = null;
    target.pullToRefresh = null;
    target.llEmpty = null;
    target.llTitle = null;
    target.tvQuestionMore = null;
    target.rvQuestionHome = null;
    target.titleRightImg = null;

    // Listeners are removed from the stored views, which drops their references back to the
    // fragment.
    view2131230998.setOnClickListener(null);
    view2131230998 = null;
    view2131230997.setOnClickListener(null);
    view2131230997 = null;
    view2131231302.setOnClickListener(null);
    view2131231302 = null;
  }
}
