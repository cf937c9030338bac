/*
 * Binds MsgFragment's tab strip and pager fields to views in the given layout by id, and clears
 * them again on unbind.
 */
package com.dallafen.drmtx.ui.home.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dallafen.drmtx.R;

public class MsgFragment_ViewBinding implements Unbinder {
    private MsgFragment target;

    public MsgFragment_ViewBinding(MsgFragment target, View source) {
        this.target = target;

        // Throws if the id is missing from the layout or the view has another type.
        target.tabLayout_2 = Utils.findRequiredViewAsType(source, R.id.tl_21, "field 'tabLayout_2'", SlidingTabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.viewPager1, "field 'vp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MsgFragment target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout_2 = null;
        target.vp = null;
    }
}
