/*
 * Binds the views of MonitorUploadActivity's layout into the activity's fields and wires up click
 * handling, then undoes all of it in unbind. The constructor looks up each view by resource id
 * under a root view and casts it to the field's type. For each clickable view it also keeps the
 * view in a private field and attaches a debouncing listener that forwards to the activity's
 * onClick. unbind must be called once, after binding; it clears every activity field, detaches
 * each stored listener and drops the stored views.
 */
package com.dallafen.drmtx.ui.guardianship.monitor.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.R;

public class MonitorUploadActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MonitorUploadActivity target;

  /**
   * Each of the ten private View fields holds a view that received a click listener, kept only so
   * unbind can detach that listener.
   */
  private View nstView;

  private View contractionView;

  private View normalView;

  private View abnormalView;

  private View noHavaView;

  private View havaView;

  private View movementView;

  private View commitView;

  private View oct1View;

  private View cst1View;

  public MonitorUploadActivity_ViewBinding(MonitorUploadActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MonitorUploadActivity_ViewBinding(final MonitorUploadActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view long enough to cast it, store it in
    // its private field and attach its listener.
    View view;
    // Each findRequired lookup throws if the id is absent under source, naming the field in the
    // message, so a layout missing any of these ids fails at bind time rather than leaving a null
    // field.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.ivNst = Utils.findRequiredViewAsType(source, R.id.iv_nst, "field 'ivNst'", ImageView.class);
    // Clickable controls are found as plain View first, so the same instance can be cast into the
    // activity field and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.btn_nst, "field 'btnNst' and method 'onClick'");
    target.btnNst = Utils.castView(view, R.id.btn_nst, "field 'btnNst'", LinearLayout.class);
    nstView = view;
    // The debouncing listener drops a rapid repeat click, and doClick passes the clicked view so
    // the activity's single onClick can tell the buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivContraction = Utils.findRequiredViewAsType(source, R.id.iv_contraction, "field 'ivContraction'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_contraction, "field 'btnContraction' and method 'onClick'");
    target.btnContraction = Utils.castView(view, R.id.btn_contraction, "field 'btnContraction'", LinearLayout.class);
    contractionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivNormal = Utils.findRequiredViewAsType(source, R.id.iv_normal, "field 'ivNormal'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_normal, "field 'btnNormal' and method 'onClick'");
    target.btnNormal = Utils.castView(view, R.id.btn_normal, "field 'btnNormal'", LinearLayout.class);
    normalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivAbnormal = Utils.findRequiredViewAsType(source, R.id.iv_abnormal, "field 'ivAbnormal'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_abnormal, "field 'btnAbnormal' and method 'onClick'");
    target.btnAbnormal = Utils.castView(view, R.id.btn_abnormal, "field 'btnAbnormal'", LinearLayout.class);
    abnormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivNoHava = Utils.findRequiredViewAsType(source, R.id.iv_no_hava, "field 'ivNoHava'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_no_hava, "field 'btnNoHava' and method 'onClick'");
    target.btnNoHava = Utils.castView(view, R.id.btn_no_hava, "field 'btnNoHava'", LinearLayout.class);
    noHavaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivHava = Utils.findRequiredViewAsType(source, R.id.iv_hava, "field 'ivHava'", ImageView.class);
    // The EditText is bound between the two hava lookups and gets no listener here.
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_hava, "field 'btnHava' and method 'onClick'");
    target.btnHava = Utils.castView(view, R.id.btn_hava, "field 'btnHava'", LinearLayout.class);
    havaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.preeclampsiaRecyclerview = Utils.findRequiredViewAsType(source, R.id.preeclampsiaRecyclerview, "field 'preeclampsiaRecyclerview'", RecyclerView.class);
    // The listener goes on the movement RecyclerView itself, not on its items.
    view = Utils.findRequiredView(source, R.id.movementRecyclerview, "field 'movementRecyclerview' and method 'onClick'");
    target.movementRecyclerview = Utils.castView(view, R.id.movementRecyclerview, "field 'movementRecyclerview'", RecyclerView.class);
    movementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other listeners, this one calls the no-argument onClick, so no view is passed
        // along.
        target.onClick();
      }
    });
    target.colorRecyclerview = Utils.findRequiredViewAsType(source, R.id.colorRecyclerview, "field 'colorRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'onClick'");
    // The commit control is cast to SuperButton rather than LinearLayout; a different widget type
    // in the layout makes castView throw.
    target.btnCommit = Utils.castView(view, R.id.btnCommit, "field 'btnCommit'", SuperButton.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivOct1 = Utils.findRequiredViewAsType(source, R.id.iv_oct1, "field 'ivOct1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_oct1, "field 'btnOct1' and method 'onClick'");
    target.btnOct1 = Utils.castView(view, R.id.btn_oct1, "field 'btnOct1'", LinearLayout.class);
    oct1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivCst1 = Utils.findRequiredViewAsType(source, R.id.iv_cst1, "field 'ivCst1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_cst1, "field 'btnCst1' and method 'onClick'");
    target.btnCst1 = Utils.castView(view, R.id.btn_cst1, "field 'btnCst1'", LinearLayout.class);
    cst1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field before clearing, so a second call hits the
    // check and throws instead of touching cleared state.
    MonitorUploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.ivNst = null;
    target.btnNst = null;
    target.ivContraction = null;
    target.btnContraction = null;
    target.ivNormal = null;
    target.btnNormal = null;
    target.ivAbnormal = null;
    target.btnAbnormal = null;
    target.ivNoHava = null;
    target.btnNoHava = null;
    target.ivHava = null;
    target.edittext = null;
    target.btnHava = null;
    target.preeclampsiaRecyclerview = null;
    target.movementRecyclerview = null;
    target.colorRecyclerview = null;
    target.btnCommit = null;
    target.ivOct1 = null;
    target.btnOct1 = null;
    target.ivCst1 = null;
    target.btnCst1 = null;

    // Removing each listener drops the anonymous listener, which refers to the activity; the
    // stored view is then nulled so this binding keeps no views either.
    nstView.setOnClickListener(null);
    nstView = null;
    contractionView.setOnClickListener(null);
    contractionView = null;
    normalView.setOnClickListener(null);
    normalView = null;
    abnormalView.setOnClickListener(null);
    abnormalView = null;
    noHavaView.setOnClickListener(null);
    noHavaView = null;
    havaView.setOnClickListener(null);
    havaView = null;
    movementView.setOnClickListener(null);
    movementView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    oct1View.setOnClickListener(null);
    oct1View = null;
    cst1View.setOnClickListener(null);
    cst1View = null;
  }
}
