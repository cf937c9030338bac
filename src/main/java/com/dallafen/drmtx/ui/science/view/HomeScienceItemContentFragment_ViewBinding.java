/*
 * Binds HomeScienceItemContentFragment's two views. The constructor finds data_recycler and
 * pull_to_refresh in the source view and assigns them to the target's fields, and unbind sets them
 * back to null. target is cleared before the fields, so a second unbind throws
 * IllegalStateException.
 */
package com.dallafen.drmtx.ui.science.view;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallafen.drmtx.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HomeScienceItemContentFragment_ViewBinding implements Unbinder{

    private HomeScienceItemContentFragment target;

    public HomeScienceItemContentFragment_ViewBinding(HomeScienceItemContentFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and
        // names the field in its message.
        target.dataRecycler = Utils.findRequiredViewAsType(source, R.id.data_recycler, "field 'dataRecycler'", RecyclerView.class);
        target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", PtrClassicFrameLayout.class);
    }

    @Override
    public void unbind() {
        HomeScienceItemContentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind, the fragment's view fields are null and must not be used until a new
        // binding is made.
        target.dataRecycler = null;
        target.pullToRefresh = null;
    }
}
