/*
 * Shows one web page in a WebView under a title bar, taking the title and the page source from the
 * launching Intent's extras. init wires the title bar, enables JavaScript and DOM storage, and
 * ties the progress bar to loading. It then loads either an address or an HTML string, so a
 * subclass such as InformedConsentFormActivity can write extras into the Intent and then call it.
 * Back walks the WebView's history before the screen closes, while the title bar's left button
 * closes it at once.
 */
package com.dallafen.drmtx.ui.message.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.dl.common.base.BasePresenter;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.ui.message.contract.IMsgWebViewContract;

/**
 * The app's web page screen (reports, banners, manuals, agreements, articles). Extras: "title";
 * the page's address in "content" or "url"; or "data" with "type" 1 for an address and 0 for HTML.
 */
public class MsgWebViewActivity extends BaseMvpActivity<IMsgWebViewContract.View, IMsgWebViewContract.Presenter>
        implements IMsgWebViewContract.View, OnTitleBarListener {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    public int getContentViewId() {
        return R.layout.activity_msg_web_view;
    }

    @Override
    public IMsgWebViewContract.Presenter createPresenter() {
        return new WebPresenter();
    }

    @Override
    public IMsgWebViewContract.View createView() {
        return this;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        titlebar.setOnTitleBarListener(this);
        String title = getIntent().getStringExtra("title");
        // A missing title extra gives an empty title rather than passing null to the bar.
        titlebar.setTitle(title == null ? "" : title);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Setting a plain WebViewClient keeps links that the page follows inside this WebView
        // instead of handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides once progress reaches 100 and shows again when a later load
                // reports less.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        // An address in "content" wins over "url", and either wins over "data". For example, with
        // both addresses empty and data "<p>Hi</p>" with no type extra, type defaults to 0 and the
        // HTML branch renders it.
        String url = getIntent().getStringExtra("content");
        if (TextUtils.isEmpty(url)) {
            url = getIntent().getStringExtra("url");
        }
        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else if (data != null && getIntent().getIntExtra("type", 0) == 1) {
            webView.loadUrl(data);
        } else if (data != null) {
            // With a null base and history URL the string is rendered as given; when no extra
            // holds anything, nothing is loaded.
            webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
    }

    /**
     * Presenter with no model of its own; this screen calls nothing on it.
     */
    private static class WebPresenter extends BasePresenter<IMsgWebViewContract.View, IMsgWebViewContract.Model>
            implements IMsgWebViewContract.Presenter {
        @Override
        protected IMsgWebViewContract.Model createModel() {
            return null;
        }
    }
}
