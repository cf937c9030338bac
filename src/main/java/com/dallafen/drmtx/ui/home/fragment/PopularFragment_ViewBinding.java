/*
 * Binds PopularFragment's search box, tab strip and pager fields to layout views by id, and sets
 * them to null on unbind.
 */
package com.dallafen.drmtx.ui.home.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dallafen.drmtx.R;

public class PopularFragment_ViewBinding implements Unbinder {
    private PopularFragment target;

    public PopularFragment_ViewBinding(PopularFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or the view has another type, so the layout must
        // hold all three views.
        target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
        target.tabLayout_2 = Utils.findRequiredViewAsType(source, R.id.tl_21, "field 'tabLayout_2'", SlidingTabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.viewPager1, "field 'vp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        PopularFragment target = this.target;
        // Calling unbind twice fails here, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edittext = null;
        target.tabLayout_2 = null;
        target.vp = null;
    }
}
