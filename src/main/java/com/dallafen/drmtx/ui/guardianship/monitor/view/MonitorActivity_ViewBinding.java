/*
 * Connects MonitorActivity's fifteen view fields to their layout views and routes clicks on three
 * of them to the activity's tv_monitor, ll_heart_movement and onClick methods; unbind reverses
 * both steps. The source view must already contain the inflated layout, because every lookup is
 * required and throws if its id is absent. Each of the three click views is also bound as a field,
 * and it is recorded in clickViews so unbind can remove its listener.
 */
package com.dallafen.drmtx.ui.guardianship.monitor.view;

import android.Manifest;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.dl.common.bean.MsgEvent;
import com.dl.common.utils.AppUtil;
import com.dl.common.utils.LogUtil;
import com.dallafen.drmtx.util.TimeUtil;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.net.response.HospitalServerResponse;
import com.ellazo.lib.fhr.service.BLEBluetoothService;
import com.dallafen.drmtx.service.SPPBluetoothService;
import com.dallafen.drmtx.ui.guardianship.NoPermissionActivity;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.DaoSession;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.HeartFileBean;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.HeartRateBean;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.HeartSaveBean;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.HeartSaveBeanDao;
import com.dallafen.drmtx.ui.guardianship.monitor.contract.IMonitorContract;
import com.dallafen.drmtx.ui.guardianship.monitor.presenter.MonitorPresenter;
import com.dallafen.drmtx.ui.home.dialog.DialogErr;
import com.dallafen.drmtx.ui.home.fragment.GuardianshipFragment;
import com.dallafen.drmtx.utils.FileUtil;
import com.dallafen.drmtx.utils.TipUtils;
import com.dallafen.drmtx.utils.UserInfoUtils;
import com.dallafen.drmtx.widget.CommonDialog;
import com.dallafen.drmtx.widget.ToastUtil;
import com.dallafen.drmtx.widget.heart.HeartRateView;
import com.ellazo.decorder.data.FhrData;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import org.greenrobot.eventbus.EventBus;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds MonitorActivity's view fields and click methods, as ButterKnife's generated binding does. */
public class MonitorActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; while it is set, the binding and its listeners keep the activity reachable.
   */
  private MonitorActivity target;
  /**
   * Collects the three views that get a listener in the constructor, so unbind detaches exactly
   * those.
   */
  private final java.util.List<View> clickViews = new java.util.ArrayList<>();

  public MonitorActivity_ViewBinding(final MonitorActivity target, View source) {
    this.target = target;
    // Each lookup casts to the stated class and throws, naming the field in its message, if the id
    // is missing or the view is of another class. A renamed id in the layout therefore fails here
    // when the activity binds.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tvHeartRate'", TextView.class);
    target.tvAverageRate = Utils.findRequiredViewAsType(source, R.id.tv_average_rate, "field 'tvAverageRate'", TextView.class);
    target.tvHeartMovement = Utils.findRequiredViewAsType(source, R.id.tv_heart_movement, "field 'tvHeartMovement'", TextView.class);
    target.tvMonitor = Utils.findRequiredViewAsType(source, R.id.tv_monitor, "field 'tvMonitor'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.statusBarFix = Utils.findRequiredViewAsType(source, R.id.status_bar_fix, "field 'statusBarFix'", View.class);
    // Bound as the app's HeartRateView, so the layout must place that class, not a plain View, at
    // R.id.heart_view.
    target.mHeartView = Utils.findRequiredViewAsType(source, R.id.heart_view, "field 'mHeartView'", HeartRateView.class);
    target.llHeartMovement = Utils.findRequiredViewAsType(source, R.id.ll_heart_movement, "field 'llHeartMovement'", RelativeLayout.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", View.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", View.class);
    target.view3 = Utils.findRequiredViewAsType(source, R.id.view3, "field 'view3'", View.class);
    target.view4 = Utils.findRequiredViewAsType(source, R.id.view4, "field 'view4'", View.class);
    target.btnCancelMonitor = Utils.findRequiredViewAsType(source, R.id.btnCancelMonitor, "field 'btnCancelMonitor'", TextView.class);
    target.tvTocoRate = Utils.findRequiredViewAsType(source, R.id.tv_toco_rate, "field 'tvTocoRate'", TextView.class);
    // The same view already bound to tvMonitor, looked up again so the click handler can be
    // attached.
    View v_tv_monitor = Utils.findRequiredView(source, R.id.tv_monitor, "method 'tv_monitor'");
    clickViews.add(v_tv_monitor);
    // DebouncingOnClickListener ignores further clicks on bound views until the current click has
    // been handled, so a quick double tap calls tv_monitor only once.
    v_tv_monitor.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_monitor();
      }
    });
    View v_ll_heart_movement = Utils.findRequiredView(source, R.id.ll_heart_movement, "method 'll_heart_movement'");
    clickViews.add(v_ll_heart_movement);
    v_ll_heart_movement.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_heart_movement();
      }
    });
    // The message names onClick, the activity method this button calls; it takes no view argument.
    View v_btnCancelMonitor = Utils.findRequiredView(source, R.id.btnCancelMonitor, "method 'onClick'");
    clickViews.add(v_btnCancelMonitor);
    v_btnCancelMonitor.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MonitorActivity target = this.target;
    // this.target is nulled before the fields are, so any later unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Nulling each field lets the views be collected; after this the activity must not use them.
    target.tvTime = null;
    target.tvHeartRate = null;
    target.tvAverageRate = null;
    target.tvHeartMovement = null;
    target.tvMonitor = null;
    target.ivBack = null;
    target.statusBarFix = null;
    target.mHeartView = null;
    target.llHeartMovement = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.btnCancelMonitor = null;
    target.tvTocoRate = null;
    // Each anonymous listener holds the final target parameter, so removing the listeners stops
    // the views from keeping the activity alive.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews.clear();
  }
}
