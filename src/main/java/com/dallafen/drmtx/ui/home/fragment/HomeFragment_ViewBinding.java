/*
 * Wires the home screen's layout views into a HomeFragment. The constructor looks up each required
 * view in the source hierarchy, stores it in the fragment's matching field, and attaches click
 * listeners that forward to the fragment's handler methods. The eight clickable views are also
 * kept in this object's own fields so that unbind can later detach their listeners. Both the
 * constructor and unbind write the same fragment fields, so the fragment must not use them after
 * unbind, and unbind may run only once.
 */
package com.dallafen.drmtx.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.drmtx.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being populated. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private HomeFragment target;

  /**
   * Each ...ClickView field holds the exact view whose listener was set. This lets unbind clear
   * the listener even after it has already nulled the fragment's own reference.
   */
  private View tvNameClickView;

  private View btnZyjhClickView;

  private View btnJhkqClickView;

  private View btnYspcClickView;

  private View ivGuardianshipClickView;

  private View tvMoreQuestionClickView;

  private View btnAMinuteClickView;

  private View tvTitleClickView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id is
    // absent from source or the view is not of the given class, so every id here must exist in the
    // inflated layout.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // A view that is both a field and a click target is found once and then cast, so the same
    // instance gets the field value and the listener.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'tv_name'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameClickView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks and calls doClick, which forwards to
    // the fragment's handler with no arguments; the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_name();
      }
    });
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
    target.tvChildbirthDate = Utils.findRequiredViewAsType(source, R.id.tv_childbirth_date, "field 'tvChildbirthDate'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvPregnancy = Utils.findRequiredViewAsType(source, R.id.tv_pregnancy, "field 'tvPregnancy'", TextView.class);
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tvText1'", TextView.class);
    target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tvText2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_zyjh, "field 'btnZyjh' and method 'btn_zyjh'");
    target.btnZyjh = Utils.castView(view, R.id.btn_zyjh, "field 'btnZyjh'", LinearLayout.class);
    btnZyjhClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_zyjh();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jhkq, "field 'btnJhkq' and method 'btn_jhkq'");
    target.btnJhkq = Utils.castView(view, R.id.btn_jhkq, "field 'btnJhkq'", LinearLayout.class);
    btnJhkqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_jhkq();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yspc, "field 'btnYspc' and method 'btn_yspc'");
    target.btnYspc = Utils.castView(view, R.id.btn_yspc, "field 'btnYspc'", LinearLayout.class);
    btnYspcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_yspc();
      }
    });
    target.imgWt = Utils.findRequiredViewAsType(source, R.id.img_wt, "field 'imgWt'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivGuardianship, "field 'ivGuardianship' and method 'ivGuardianship'");
    target.ivGuardianship = Utils.castView(view, R.id.ivGuardianship, "field 'ivGuardianship'", ImageView.class);
    ivGuardianshipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivGuardianship();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_question, "field 'tvMoreQuestion' and method 'tv_more_question'");
    // The fragment's tvMoreQuestion field is typed LinearLayout, so tv_more_question must be a
    // LinearLayout in the layout or castView throws.
    target.tvMoreQuestion = Utils.castView(view, R.id.tv_more_question, "field 'tvMoreQuestion'", LinearLayout.class);
    tvMoreQuestionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_more_question();
      }
    });
    // btnAMinute and tv_title have no fragment field; only their listener is bound, and the view
    // reference lives solely in this class for unbind.
    view = Utils.findRequiredView(source, R.id.btnAMinute, "method 'onClick'");
    btnAMinuteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'tv_title'");
    tvTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_title();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing target first makes any later unbind call hit this check and throw instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.recyclerview = null;
    target.tvName = null;
    target.tvCall = null;
    target.tvChildbirthDate = null;
    target.tvDate = null;
    target.tvPregnancy = null;
    target.tvText1 = null;
    target.tvText2 = null;
    target.btnZyjh = null;
    target.btnJhkq = null;
    target.btnYspc = null;
    target.imgWt = null;
    target.ivGuardianship = null;
    target.tvMoreQuestion = null;

    // Removing the listeners means the views no longer hold anonymous listener objects that
    // capture the fragment.
    tvNameClickView.setOnClickListener(null);
    tvNameClickView = null;
    btnZyjhClickView.setOnClickListener(null);
    btnZyjhClickView = null;
    btnJhkqClickView.setOnClickListener(null);
    btnJhkqClickView = null;
    btnYspcClickView.setOnClickListener(null);
    btnYspcClickView = null;
    ivGuardianshipClickView.setOnClickListener(null);
    ivGuardianshipClickView = null;
    tvMoreQuestionClickView.setOnClickListener(null);
    tvMoreQuestionClickView = null;
    btnAMinuteClickView.setOnClickListener(null);
    btnAMinuteClickView = null;
    tvTitleClickView.setOnClickListener(null);
    tvTitleClickView = null;
  }
}
