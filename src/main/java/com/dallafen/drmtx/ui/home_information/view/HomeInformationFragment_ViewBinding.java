/*
 * Looks up the fragment's six views in the inflated layout and assigns them to its fields.
 * Utils.findRequiredViewAsType fails if a view is missing or of the wrong type. unbind clears the
 * fields, and calling it a second time throws IllegalStateException.
 */
package com.dallafen.drmtx.ui.home_information.view;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.dallafen.drmtx.R;

public class HomeInformationFragment_ViewBinding implements Unbinder {
  private HomeInformationFragment target;

  public HomeInformationFragment_ViewBinding(HomeInformationFragment target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeInformationFragment target = this.target;
    // target is cleared on the first unbind, which is how a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.titleLayout = null;
    target.titleBack = null;
  }
}
