/*
 * Fills GuardianshipListFragment's recyclerView field from the layout view with id recyclerView
 * when the binding is built, and sets it back to null in unbind. The fragment keeps the binding
 * and must call unbind exactly once; a second call throws.
 */
package com.dallafen.drmtx.ui.guardianship;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.dl.common.bean.MsgEvent;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpFragment;
import com.dallafen.drmtx.net.param.GuardianshipRecordParam;
import com.dallafen.drmtx.net.response.DeviceResponse;
import com.dallafen.drmtx.net.response.GuardianshipRecordResponse;
import com.dallafen.drmtx.net.response.HospitalServerResponse;
import com.dallafen.drmtx.net.response.ValidResponse;
import com.dallafen.drmtx.ui.guardianship.monitor.adapter.GuardianshipListAdapter;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.DaoSession;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.HeartSaveBean;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.HeartSaveBeanDao;
import com.dallafen.drmtx.ui.home.contract.IGuardianshipContract;
import com.dallafen.drmtx.ui.home.presenter.GuardianshipPresenter;
import com.dallafen.drmtx.utils.UserInfoUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import org.greenrobot.eventbus.EventBus;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds GuardianshipListFragment's view fields and click methods, as ButterKnife's generated binding does. */
public class GuardianshipListFragment_ViewBinding implements Unbinder {
  /**
   * Set only until unbind, which nulls it so the binding no longer holds the fragment and a
   * repeated unbind can be detected.
   */
  private GuardianshipListFragment target;
  private final java.util.List<View> clickViews = new java.util.ArrayList<>();

  public GuardianshipListFragment_ViewBinding(final GuardianshipListFragment target, View source) {
    this.target = target;
    // The lookup throws, with a message naming the field, if the layout has no R.id.recyclerView
    // or the view there is not a RecyclerView, so a layout edit fails at bind time rather than as
    // a null later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GuardianshipListFragment target = this.target;
    // A null target means unbind has already run, and throwing makes that double call visible
    // instead of letting it pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recyclerView = null;
    // Detaches every listener kept in clickViews so none of them reaches the fragment after
    // unbind; clearing the list then drops the views too.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews.clear();
  }
}
