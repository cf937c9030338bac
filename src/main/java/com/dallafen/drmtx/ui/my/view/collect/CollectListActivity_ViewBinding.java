/*
 * Connects CollectListActivity's three view fields to the views in a layout and disconnects them
 * again. The constructor looks up each view by id and casts it. unbind clears the fields and any
 * registered click listeners, and may run only once.
 */
package com.dallafen.drmtx.ui.my.view.collect;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.dl.common.bean.MsgEvent;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.net.response.TextResponse;
import com.dallafen.drmtx.ui.my.contract.ICollectContract;
import com.dallafen.drmtx.ui.my.presenter.CollectPresenter;
import com.dallafen.drmtx.ui.popular.PopularAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds CollectListActivity's view fields and click methods, as ButterKnife's generated binding does. */
public class CollectListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private CollectListActivity target;
  /**
   * Views given click listeners; none are added for this screen, so unbind's loop does nothing
   * here.
   */
  private final java.util.List<View> clickViews = new java.util.ArrayList<>();

  public CollectListActivity_ViewBinding(final CollectListActivity target, View source) {
    this.target = target;
    // A missing view, or one of another type, makes findRequiredViewAsType throw with the field
    // named in the message.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CollectListActivity target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.titlebar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    // Removing listeners keeps a later tap from reaching an activity whose fields are already
    // null.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews.clear();
  }
}
