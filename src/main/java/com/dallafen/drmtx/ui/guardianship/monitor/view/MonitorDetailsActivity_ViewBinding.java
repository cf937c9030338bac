/*
 * Wires a MonitorDetailsActivity to its inflated layout. The constructor looks up each required
 * view under source and stores it in the matching activity field. It also attaches a debouncing
 * click listener to five views, and each listener forwards to the activity's one onClick. Each
 * view that gets a listener is kept in clickViews so that unbind can detach it. Call unbind once
 * after the constructor: it nulls the activity's fields and listeners, and a second call throws
 * IllegalStateException because target is already null.
 */
package com.dallafen.drmtx.ui.guardianship.monitor.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.dl.common.bean.MsgEvent;
import com.dl.common.utils.ActivityStackManager;
import com.dl.common.utils.AppUtil;
import com.dl.common.utils.DisplayUtil;
import com.dl.common.utils.LogUtil;
import com.dl.common.utils.PreferenceHelper;
import com.dallafen.drmtx.util.TimeUtil;
import com.dl.common.utils.ToastUtil;
import com.dl.common.widget.dialog.DialogNormal;
import com.google.gson.Gson;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.net.response.GuardianshipRecordResponse;
import com.dallafen.drmtx.net.response.HospitalServerResponse;
import com.dallafen.drmtx.ui.guardianship.dialog.DialogMonitor;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.DaoSession;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.HeartFileBean;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.HeartRateBean;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.HeartSaveBeanDao;
import com.dallafen.drmtx.ui.guardianship.monitor.contract.IMonitorContract;
import com.dallafen.drmtx.ui.guardianship.monitor.presenter.MonitorPresenter;
import com.dallafen.drmtx.ui.message.view.MsgWebViewActivity;
import com.dl.common.utils.DialogUtil;
import com.dallafen.drmtx.utils.FileUtil;
import com.dallafen.drmtx.utils.UserInfoUtils;
import com.dallafen.drmtx.widget.CommonDialog;
import com.dallafen.drmtx.widget.HeartRatePlayView;
import com.lzh.easythread.Callback;
import com.lzh.easythread.EasyThread;
import com.view.text.TagTextView;
import com.view.text.utils.DensityUtil;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds MonitorDetailsActivity's view fields and click methods, as ButterKnife's generated binding does. */
public class MonitorDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a cleared binding is
   * recognised.
   */
  private MonitorDetailsActivity target;
  /**
   * Views that were given click listeners, in binding order; unbind walks this list to remove
   * them.
   */
  private final java.util.List<View> clickViews = new java.util.ArrayList<>();

  /**
   * findRequiredViewAsType and findRequiredView throw when an id is missing under source or the
   * view has another type, so a layout that drops one of these ids fails here at bind time instead
   * of with a null field later; the description strings name the field or method in that error.
   */
  public MonitorDetailsActivity_ViewBinding(final MonitorDetailsActivity target, View source) {
    this.target = target;
    // rightTextView is bound twice: here as a field, and below by the same id as a click target,
    // so both refer to the same view object.
    target.rightTextView = Utils.findRequiredViewAsType(source, R.id.rightTextView, "field 'rightTextView'", TextView.class);
    target.tagView = Utils.findRequiredViewAsType(source, R.id.tagView, "field 'tagView'", View.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", View.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", View.class);
    target.view3 = Utils.findRequiredViewAsType(source, R.id.view3, "field 'view3'", View.class);
    target.view4 = Utils.findRequiredViewAsType(source, R.id.view4, "field 'view4'", View.class);
    target.statusBarFix = Utils.findRequiredViewAsType(source, R.id.status_bar_fix, "field 'statusBarFix'", View.class);
    target.llHeartMovement = Utils.findRequiredViewAsType(source, R.id.ll_heart_movement, "field 'llHeartMovement'", RelativeLayout.class);
    target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tvPlay'", TextView.class);
    target.heartView = Utils.findRequiredViewAsType(source, R.id.heart_view, "field 'heartView'", HeartRatePlayView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    target.tvAverageRate = Utils.findRequiredViewAsType(source, R.id.tv_average_rate, "field 'tvAverageRate'", TextView.class);
    target.tvTocoRate = Utils.findRequiredViewAsType(source, R.id.tv_toco_rate, "field 'tvTocoRate'", TextView.class);
    target.heartMovement = Utils.findRequiredViewAsType(source, R.id.tv_heart_movement, "field 'heartMovement'", TextView.class);
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tvHeartRate'", TextView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.xqView = Utils.findRequiredViewAsType(source, R.id.xqView, "field 'xqView'", ImageView.class);
    target.tagTextView = Utils.findRequiredViewAsType(source, R.id.tagTextView, "field 'tagTextView'", TagTextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpload'", TextView.class);
    // Click targets are looked up a second time by id; tagView, tv_play, tv_upload and
    // rightTextView are the same objects as the fields above, while iv_back gets a listener but no
    // field.
    View v_tagView = Utils.findRequiredView(source, R.id.tagView, "method 'onClick'");
    clickViews.add(v_tagView);
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // re-enables it on the next main-thread pass, so a quick second tap on this or any other
    // debounced view in between is ignored.
    v_tagView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick, so the activity must tell the views apart by
        // p0's id.
        target.onClick(p0);
      }
    });
    View v_tv_play = Utils.findRequiredView(source, R.id.tv_play, "method 'onClick'");
    clickViews.add(v_tv_play);
    v_tv_play.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button is bound only for clicks; the activity has no field for it.
    View v_iv_back = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    clickViews.add(v_iv_back);
    v_iv_back.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View v_tv_upload = Utils.findRequiredView(source, R.id.tv_upload, "method 'onClick'");
    clickViews.add(v_tv_upload);
    v_tv_upload.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View v_rightTextView = Utils.findRequiredView(source, R.id.rightTextView, "method 'onClick'");
    clickViews.add(v_rightTextView);
    v_rightTextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears everything the constructor set; the activity is expected to call this when its views go
   * away.
   */
  @Override
  public void unbind() {
    // The field is read into a local and nulled before any other clearing, so a repeated call
    // fails at the check instead of clearing twice.
    MonitorDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // After this point the activity's view fields are null, so any code that reads them after
    // unbind must check for null.
    target.rightTextView = null;
    target.tagView = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.statusBarFix = null;
    target.llHeartMovement = null;
    target.tvPlay = null;
    target.heartView = null;
    target.tvTime = null;
    target.tvTotalTime = null;
    target.tvAverageRate = null;
    target.tvTocoRate = null;
    target.heartMovement = null;
    target.tvHeartRate = null;
    target.ivTag = null;
    target.xqView = null;
    target.tagTextView = null;
    target.relativeLayout = null;
    target.tvUpload = null;
    // Removing the listeners releases the anonymous classes, which capture target, from the views.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    // Emptying the list leaves no view references held by this binding.
    clickViews.clear();
  }
}
