/*
 * Binds the article detail activity's views by resource id into its fields, and routes clicks on
 * the collect button and the back button to onViewClicked. unbind reverses this: it clears every
 * bound field and both click listeners, and throws if called twice. The activity's init code uses
 * these fields, so the binding must exist before init runs.
 */
package com.dallafen.drmtx.ui.article.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.drmtx.R;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  private ArticleDetailActivity target;

  private View tvCollectView;

  private View titleBackView;

  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time, not on first use.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvBrowse = Utils.findRequiredViewAsType(source, R.id.tv_browse, "field 'tvBrowse'", TextView.class);
    // The collect view is kept in a field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    tvCollectView = view;
    // The debouncing listener drops rapid repeat taps, which keeps a double tap from sending two
    // collect or cancel requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArticleDetailActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tvTitle = null;
    target.ivImg = null;
    target.tvUserName = null;
    target.tvDate = null;
    target.tvBrowse = null;
    target.tvCollect = null;
    target.webView = null;
    target.progressBar = null;

    // Listeners are detached so the views no longer call into the activity after unbinding.
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
