/*
 * Looks up CollectionActivity's status bar spacer, title, list and pull-to-refresh container by id
 * in a source view, stores them in the activity's fields, and attaches a click handler to the back
 * button. The one-argument constructor uses the window's decor view as the source. unbind is the
 * reverse: it clears every assigned field and detaches the click listener, and it may run only
 * once per binding.
 */
package com.dallafen.drmtx.ui.article.view;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.drmtx.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 收藏
 */

public class CollectionActivity_ViewBinding implements Unbinder {
    private CollectionActivity target;

    /**
     * Kept so that unbind can remove the listener it attached.
     */
    private View view2131231298;

    public CollectionActivity_ViewBinding(CollectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
        this.target = target;

        View view;
        target.statusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.dataRecycler = Utils.findRequiredViewAsType(source, R.id.data_recycler, "field 'dataRecycler'", RecyclerView.class);
        target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", PtrClassicFrameLayout.class);
        // A required lookup, so a layout without this id fails at bind time instead of leaving a
        // null field.
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
        view2131231298 = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap sends only one back
        // call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CollectionActivity target = this.target;
        // A second unbind call throws here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBarFix = null;
        target.titleName = null;
        target.dataRecycler = null;
        target.pullToRefresh = null;

        // Detaching the listener stops its anonymous class from keeping the activity alive after
        // unbind.
        view2131231298.setOnClickListener(null);
        view2131231298 = null;
    }
}
