/*
 * Fills the list activity's four view fields from the layout and sends clicks on the title back
 * view to onViewClicked. unbind nulls those fields and removes the listener, and it throws if it
 * is called a second time.
 */
package com.dallafen.drmtx.ui.monitor.list.view;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.dallafen.drmtx.R;

public class MonitorListActivity_ViewBinding implements Unbinder {
  private MonitorListActivity target;

  /**
   * The back view has no field on the activity; this reference exists so unbind can detach its
   * listener.
   */
  private View viewTitleBack;

  public MonitorListActivity_ViewBinding(MonitorListActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public MonitorListActivity_ViewBinding(final MonitorListActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The back view is looked up for its click only; like the others, it throws if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MonitorListActivity target = this.target;
    // A null target means unbind has already run, so a repeat call fails here rather than touching
    // the listener again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarFix = null;
    target.titleName = null;
    target.tabLayout = null;
    target.viewpager = null;

    // Removing the listener releases the anonymous class that captures the activity.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
