/*
 * Binds the search activity's four views by id into its fields and routes clicks on the back text
 * to onViewClicked through a debounced listener. The constructor does all the lookups at once.
 * unbind reverses them: it nulls the fields, detaches the click listener and throws if called a
 * second time.
 */
package com.dallafen.drmtx.ui.science.view;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.drmtx.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SearchScienceActivity_ViewBinding implements Unbinder {
  private SearchScienceActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View tvBackView;

  public SearchScienceActivity_ViewBinding(SearchScienceActivity target) {
    // Searches from the window's decor view, so the whole activity layout is in scope.
    this(target, target.getWindow().getDecorView());
  }

  public SearchScienceActivity_ViewBinding(final SearchScienceActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming this field when the id is absent or the
    // view has another type.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.dataRecycler = Utils.findRequiredViewAsType(source, R.id.data_recycler, "field 'dataRecycler'", RecyclerView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    SearchScienceActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvBack = null;
    target.dataRecycler = null;
    target.pullToRefresh = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
