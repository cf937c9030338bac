/*
 * Binds TransportActivity's annotated fields and its back-button click by looking each id up under
 * a root view, and clears them again on unbind. Every lookup is a required one, so the layout must
 * already be set and contain each id, or construction fails.
 */
package com.dallafen.drmtx.ui.order.transport.view;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dl.common.widget.ReboundScrollView;
import com.dallafen.drmtx.R;

public class TransportActivity_ViewBinding implements Unbinder {
  private TransportActivity target;

  /**
   * Holds the back button so unbind can detach its click listener.
   */
  private View view2131231298;

  @UiThread
  public TransportActivity_ViewBinding(TransportActivity target) {
    // With no root given, lookups search the activity window's decor view, i.e. the whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransportActivity_ViewBinding(final TransportActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.dataRecycler = Utils.findRequiredViewAsType(source, R.id.data_recycler, "field 'dataRecycler'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ReboundScrollView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    view2131231298 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TransportActivity target = this.target;
    // unbind works only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to views after unbinding.
    target.statusBarFix = null;
    target.titleName = null;
    target.tvName = null;
    target.tvNumber = null;
    target.dataRecycler = null;
    target.scrollView = null;
    target.llEmpty = null;

    view2131231298.setOnClickListener(null);
    view2131231298 = null;
  }
}
