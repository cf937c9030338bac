/*
 * Shows a web page in a WebView under a title bar. The page address and title arrive as the "url"
 * and "title" string extras of the starting intent, which SetActivity fills for its two agreement
 * rows. init reads both extras, sets the title, enables JavaScript and loads the page; the title
 * bar's left button closes the screen. The activity is typed against the use-record contract and
 * creates a UseRecordPresenter, but the three view callbacks here are empty and no presenter call
 * is made.
 */
package com.dallafen.drmtx.ui.my.view.set;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.net.response.AgreementResponse;
import com.dallafen.drmtx.net.response.OrderResponse;
import com.dallafen.drmtx.ui.my.contract.IUseRecordContract;
import com.dallafen.drmtx.ui.my.presenter.UseRecordPresenter;

import java.util.List;

public class AgreementActivity extends BaseMvpActivity<IUseRecordContract.View, IUseRecordContract.Presenter> implements IUseRecordContract.View, OnTitleBarListener {

    @BindView(R.id.titlebar)
    TitleBar titlebar;

    @BindView(R.id.webView)
    WebView webView;

    private String url;
    private String title;

    @Override
    public int getContentViewId() {
        return R.layout.activity_agreement;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Both extras must be read before initWebView runs, because loadUrl uses the url field.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        titlebar.setTitle(title);
        initWebView();
        // Title-bar clicks come back through the three OnTitleBarListener methods below; only the
        // left one does anything.
        titlebar.setOnTitleBarListener(this);
    }
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        settings.setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }
    @Override
    public IUseRecordContract.Presenter createPresenter() {
        return new UseRecordPresenter();
    }

    @Override
    public IUseRecordContract.View createView() {
        return this;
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

    @Override
    public void getOrderList(List<OrderResponse> data) {

    }

    @Override
    public void getAgreements(AgreementResponse response) {

    }

    @Override
    public void getOrderDetails(OrderResponse response) {

    }
}
