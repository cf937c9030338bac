/*
 * Looks up the title bar, refresh layout and list of a UseRecordActivity in a view tree and stores
 * them in the activity's fields, then clears those fields again on unbind. The constructor must
 * finish before the activity reads the three fields, and unbind may be called once per binding.
 */
package com.dallafen.drmtx.ui.my.view.record;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.net.param.OrderParam;
import com.dallafen.drmtx.net.response.AgreementResponse;
import com.dallafen.drmtx.net.response.OrderResponse;
import com.dallafen.drmtx.ui.my.adapter.UseRecordAdapter;
import com.dallafen.drmtx.ui.my.contract.IUseRecordContract;
import com.dallafen.drmtx.ui.my.presenter.UseRecordPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import java.util.ArrayList;
import java.util.List;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds UseRecordActivity's view fields and click methods, as ButterKnife's generated binding does. */
public class UseRecordActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
   */
  private UseRecordActivity target;
  /**
   * Views whose click listeners unbind removes before emptying the list.
   */
  private final java.util.List<View> clickViews = new java.util.ArrayList<>();

  /**
   * Each lookup throws if source has no view with that id or the view is of another class, so a
   * layout missing any of the three ids fails here rather than later.
   */
  public UseRecordActivity_ViewBinding(final UseRecordActivity target, View source) {
    this.target = target;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UseRecordActivity target = this.target;
    // A second call throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.titlebar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews.clear();
  }
}
