/*
 * Binds the fragment's refresh layout and recycler view from source at construction and clears
 * both fields in unbind. No view gets a click listener here, so clickViews stays empty and the
 * loop in unbind does nothing. A second unbind throws IllegalStateException because target is
 * already null.
 */
package com.dallafen.drmtx.ui.message.view;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpFragment;
import com.dallafen.drmtx.net.param.MessageParam;
import com.dallafen.drmtx.net.response.MessageResponse;
import com.dallafen.drmtx.net.response.UserResponse;
import com.dallafen.drmtx.ui.message.adapter.MessageListAdapter;
import com.dallafen.drmtx.ui.message.contract.IMsgContract;
import com.dallafen.drmtx.ui.message.presenter.MsgPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import java.util.ArrayList;
import java.util.List;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds MassageFragment1's view fields and click methods, as ButterKnife's generated binding does. */
public class MassageFragment1_ViewBinding implements Unbinder {
  private MassageFragment1 target;
  private final java.util.List<View> clickViews = new java.util.ArrayList<>();

  public MassageFragment1_ViewBinding(final MassageFragment1 target, View source) {
    this.target = target;
    // Both lookups throw at bind time when the layout lacks the id or the view has another type,
    // naming the field in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local and then nulled, which is what makes a repeated unbind fail at
    // the check.
    MassageFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // After unbind these fragment fields are null, so code that runs after the fragment's views
    // are gone must not use them.
    target.refreshLayout = null;
    target.recyclerView = null;
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews.clear();
  }
}
