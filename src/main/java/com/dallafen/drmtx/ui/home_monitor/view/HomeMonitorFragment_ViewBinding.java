/*
 * Binds HomeMonitorFragment's views for Butter Knife. The constructor finds each view in source by
 * id, stores it in the fragment's matching field, and attaches debounced click listeners that all
 * forward to target.onClick. The numbered fields keep each clickable view so that unbind can
 * detach its listener. unbind then clears the fragment's fields and its own references, and it may
 * run only once.
 */
package com.dallafen.drmtx.ui.home_monitor.view;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.drmtx.R;

public class HomeMonitorFragment_ViewBinding implements Unbinder {
  private HomeMonitorFragment target;

  /**
   * Search icon view, kept only so unbind can remove its click listener.
   */
  private View view2131230993;

  /**
   * Search text view, kept for listener removal in unbind.
   */
  private View view2131231489;

  /**
   * Empty-state text view, kept for listener removal in unbind.
   */
  private View view2131231377;

  /**
   * Help view, kept for listener removal in unbind. It is the only clickable view with no matching
   * field on the fragment.
   */
  private View view2131231387;

  public HomeMonitorFragment_ViewBinding(final HomeMonitorFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a fragment field and a click listener.
    View view;
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
    // The description string goes into the exception Butter Knife raises if the layout lacks this
    // id, so a missing view fails at bind time, not on first use.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view2131230993 = view;
    // A debounced listener ignores extra clicks that arrive before it re-enables, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131231489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSearchMsg = Utils.findRequiredViewAsType(source, R.id.tv_search_msg, "field 'tvSearchMsg'", TextView.class);
    target.layoutStatusContact = Utils.findRequiredViewAsType(source, R.id.layout_status_contact, "field 'layoutStatusContact'", LinearLayout.class);
    target.layoutStatusSearch = Utils.findRequiredViewAsType(source, R.id.layout_status_search, "field 'layoutStatusSearch'", LinearLayout.class);
    target.dataRecycler = Utils.findRequiredViewAsType(source, R.id.data_recycler, "field 'dataRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty' and method 'onClick'");
    target.tvEmpty = Utils.castView(view, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view2131231377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutBlueList = Utils.findRequiredViewAsType(source, R.id.layout_blue_list, "field 'layoutBlueList'", RelativeLayout.class);
    // Only the click handler is wanted here, so the view is not cast or stored on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'onClick'");
    view2131231387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeMonitorFragment target = this.target;
    // Once target has been cleared, a second call fails here instead of dereferencing nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the fragment from holding views after its view hierarchy is
    // gone.
    target.layoutTop = null;
    target.ivSearch = null;
    target.tvRecord = null;
    target.tvSearch = null;
    target.tvSearchMsg = null;
    target.layoutStatusContact = null;
    target.layoutStatusSearch = null;
    target.dataRecycler = null;
    target.tvEmpty = null;
    target.layoutBlueList = null;

    // The listeners capture target, so each is detached before its view reference is dropped.
    view2131230993.setOnClickListener(null);
    view2131230993 = null;
    view2131231489.setOnClickListener(null);
    view2131231489 = null;
    view2131231377.setOnClickListener(null);
    view2131231377 = null;
    view2131231387.setOnClickListener(null);
    view2131231387 = null;
  }
}
