/*
 * Looks up the activity's views by id, stores them in its bound fields and sends clicks on the
 * collect, share and back buttons to its onClick; unbind reverses all of it. Each lookup is
 * required, so a layout missing one of these ids fails in the constructor rather than later. The
 * three clickable views are kept in fields so unbind can detach their listeners.
 */
package com.dallafen.drmtx.ui.popular;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dallafen.drmtx.R;

public class PopularVideoActivity_ViewBinding implements Unbinder {
  private PopularVideoActivity target;

  private View btnCollectView;
  private View btnShareView;
  private View btnBackView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public PopularVideoActivity_ViewBinding(PopularVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PopularVideoActivity_ViewBinding(final PopularVideoActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The collect button needs both a field and a click listener, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.btn_collect, "field 'btnCollect' and method 'onClick'");
    target.btnCollect = Utils.castView(view, R.id.btn_collect, "field 'btnCollect'", ImageView.class);
    btnCollectView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not send
    // two collect requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", ImageView.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", PlayerView.class);
    // Back has no field, only the click binding.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PopularVideoActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.title = null;
    target.tvTime = null;
    target.btnCollect = null;
    target.btnShare = null;
    target.recyclerView = null;
    target.videoView = null;

    // Removing the listeners drops their references to the activity.
    btnCollectView.setOnClickListener(null);
    btnCollectView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
