/*
 * Connects GuardianshipFragment to its inflated layout. The constructor looks up each required
 * view by id under source and assigns it to the matching fragment field with a type check. Five of
 * these views also get a debouncing click listener that calls the fragment method of the same
 * name, and those views are kept in this object's own fields. unbind releases all of it; it must
 * follow construction once, and a second call throws IllegalStateException.
 */
package com.dallafen.drmtx.ui.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dallafen.drmtx.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GuardianshipFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is what marks the bindings as
   * already released.
   */
  private GuardianshipFragment target;

  /**
   * Held only so unbind can remove this view's click listener; the other ClickView fields below
   * serve the same purpose.
   */
  private View btnMateClickView;

  private View btnResetClickView;

  private View btnCloseClickView;

  private View btnStartClickView;

  private View tvTestClickView;

  public GuardianshipFragment_ViewBinding(final GuardianshipFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws instead of returning null when the id is missing under source
    // or the view has another type, so every field bound here is non-null until unbind.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The view is fetched untyped first because it is used twice: cast into the fragment field and
    // given the click listener; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.btnMate, "field 'btnMate' and method 'btnMate'");
    target.btnMate = Utils.castView(view, R.id.btnMate, "field 'btnMate'", TextView.class);
    btnMateClickView = view;
    // DebouncingOnClickListener ignores further clicks on bound views until the main thread
    // re-enables them, so a fast double tap runs btnMate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnMate();
      }
    });
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.viewMate = Utils.findRequiredViewAsType(source, R.id.viewMate, "field 'viewMate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnReset, "field 'btnReset' and method 'btnReset'");
    target.btnReset = Utils.castView(view, R.id.btnReset, "field 'btnReset'", SuperButton.class);
    btnResetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnReset();
      }
    });
    target.viewConnectFail = Utils.findRequiredViewAsType(source, R.id.viewConnectFail, "field 'viewConnectFail'", LinearLayout.class);
    // The loading field takes a plain View, so no cast or type check is applied.
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.viewConnecting = Utils.findRequiredViewAsType(source, R.id.viewConnecting, "field 'viewConnecting'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'btnClose'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", TextView.class);
    btnCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStart, "field 'btnStart' and method 'btnStart'");
    target.btnStart = Utils.castView(view, R.id.btnStart, "field 'btnStart'", SuperButton.class);
    btnStartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnStart();
      }
    });
    target.viewConnectSuccess = Utils.findRequiredViewAsType(source, R.id.viewConnectSuccess, "field 'viewConnectSuccess'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvTest, "field 'tvTest' and method 'tvTest'");
    target.tvTest = Utils.castView(view, R.id.tvTest, "field 'tvTest'", TextView.class);
    tvTestClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvTest();
      }
    });
    target.tabLayout_2 = Utils.findRequiredViewAsType(source, R.id.tl_2, "field 'tabLayout_2'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GuardianshipFragment target = this.target;
    // A repeat unbind fails fast here because the first call already nulled the target and the
    // listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fragment fields so this binding can never be released twice, even if a
    // later step throws.
    this.target = null;

    target.refreshLayout = null;
    target.toolbar = null;
    target.btnMate = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.viewMate = null;
    target.btnReset = null;
    target.viewConnectFail = null;
    target.loading = null;
    target.viewConnecting = null;
    target.btnClose = null;
    target.btnStart = null;
    target.viewConnectSuccess = null;
    target.tvTest = null;
    target.tabLayout_2 = null;
    target.vp = null;

    // Listeners are detached as well as nulled because each anonymous listener holds the fragment
    // and would keep it reachable through the view.
    btnMateClickView.setOnClickListener(null);
    btnMateClickView = null;
    btnResetClickView.setOnClickListener(null);
    btnResetClickView = null;
    btnCloseClickView.setOnClickListener(null);
    btnCloseClickView = null;
    btnStartClickView.setOnClickListener(null);
    btnStartClickView = null;
    tvTestClickView.setOnClickListener(null);
    tvTestClickView = null;
  }
}
