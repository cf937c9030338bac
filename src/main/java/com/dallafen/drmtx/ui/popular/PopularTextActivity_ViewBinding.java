/*
 * Binds PopularTextActivity's WebView, title, time text, collect and share buttons and recycler
 * view, and sends clicks on collect, share and back to its single onClick. The clickable views are
 * kept in view7f0a00d7, view7f0a00e9 and view7f0a00d5 so that unbind can remove their listeners
 * after clearing the activity's fields. unbind may run only once.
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

import com.dallafen.drmtx.R;

public class PopularTextActivity_ViewBinding implements Unbinder {
  private PopularTextActivity target;

  private View view7f0a00d7;

  private View view7f0a00e9;

  private View view7f0a00d5;

  public PopularTextActivity_ViewBinding(PopularTextActivity target) {
    // The decor view spans the whole window, so ids anywhere in the content layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public PopularTextActivity_ViewBinding(final PopularTextActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The untyped lookup is used because this view needs both a field and a listener. Its
    // description names both and appears in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_collect, "field 'btnCollect' and method 'onClick'");
    target.btnCollect = Utils.castView(view, R.id.btn_collect, "field 'btnCollect'", ImageView.class);
    view7f0a00d7 = view;
    // The debouncing listener ignores a click that follows another too quickly, so a fast double
    // tap sends one collect request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", ImageView.class);
    view7f0a00e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The back button has a click binding but no field, so it is looked up untyped and kept only
    // in view7f0a00d5.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view7f0a00d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PopularTextActivity target = this.target;
    // target is nulled just below, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.title = null;
    target.tvTime = null;
    target.btnCollect = null;
    target.btnShare = null;
    target.recyclerView = null;

    // Each stored view drops its listener so that it no longer references the activity.
    view7f0a00d7.setOnClickListener(null);
    view7f0a00d7 = null;
    view7f0a00e9.setOnClickListener(null);
    view7f0a00e9 = null;
    view7f0a00d5.setOnClickListener(null);
    view7f0a00d5 = null;
  }
}
