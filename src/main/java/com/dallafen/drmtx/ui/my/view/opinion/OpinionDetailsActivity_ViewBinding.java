/*
 * Connects the @BindView fields of OpinionDetailsActivity to views looked up by id and clears them
 * again. Each lookup through findRequiredView or findRequiredViewAsType throws if the id is
 * missing from the searched hierarchy or the view has the wrong type, so a layout change that
 * drops one of these ids fails at bind time. unbind sets all ten fields back to null and may run
 * only once per instance.
 */
package com.dallafen.drmtx.ui.my.view.opinion;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.R;

public class OpinionDetailsActivity_ViewBinding implements Unbinder {
    private OpinionDetailsActivity target;

    public OpinionDetailsActivity_ViewBinding(OpinionDetailsActivity target) {
        // Searching from the window's decor view covers the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public OpinionDetailsActivity_ViewBinding(OpinionDetailsActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
        target.tvWords = Utils.findRequiredViewAsType(source, R.id.tv_words, "field 'tvWords'", TextView.class);
        target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
        target.tv_time1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tv_time1'", TextView.class);
        target.tv_time2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tv_time2'", TextView.class);
        // view_content is fetched as a plain View because the activity only toggles its
        // visibility.
        target.view_content = Utils.findRequiredView(source, R.id.view_content, "field 'view_content'");
        target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
        target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        OpinionDetailsActivity target = this.target;
        // A second unbind call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields lets any later call detect that bindings were
        // already cleared.
        this.target = null;

        target.titlebar = null;
        target.etNote = null;
        target.tvWords = null;
        target.tv_user = null;
        target.tv_time1 = null;
        target.tv_time2 = null;
        target.view_content = null;
        target.recyclerView1 = null;
        target.recyclerView2 = null;
        target.webView = null;
    }
}
