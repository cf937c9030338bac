/*
 * Binds HomeScienceItemFragment's six views from its layout. The constructor assigns each id to
 * the matching field, using findRequiredView for the status bar spacer and typed lookups for the
 * rest, and unbind sets all six back to null. target is cleared before the fields, so a second
 * unbind throws IllegalStateException instead of running twice.
 */
package com.dallafen.drmtx.ui.science.view;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.dallafen.drmtx.R;

public class HomeScienceItemFragment_ViewBinding implements Unbinder {

    private HomeScienceItemFragment target;

    public HomeScienceItemFragment_ViewBinding(HomeScienceItemFragment target, View source) {
        this.target = target;

        // The spacer is looked up without a type, because the fragment keeps it as a plain View
        // and only changes its layout params.
        target.statusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        HomeScienceItemFragment target = this.target;
        // The null check rejects a second unbind after the fields were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBarFix = null;
        target.titleBack = null;
        target.titleName = null;
        target.tvSearch = null;
        target.tabLayout = null;
        target.viewpager = null;
    }
}
