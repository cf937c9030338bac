/*
 * Shows one article: it reads the article id from the launching intent, asks the presenter for the
 * details, then fills the header views and renders the HTML body in a WebView. A single collect
 * button toggles between collecting and cancelling, based on a flag. That flag is set from the
 * loaded article and updated on each successful toggle. When the screen is opened with type extra
 * 1, each successful toggle posts a sticky refresh_collect event so the collection list reloads.
 */
package com.dallafen.drmtx.ui.article.view;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dl.common.bean.MsgEvent;
import com.dl.common.manager.GlideManager;
import com.dl.common.utils.ToastUtil;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.ui.article.contract.IArticleDetailContract;
import com.dallafen.drmtx.ui.article.presenter.ArticleDetailPresenter;
import com.dallafen.drmtx.ui.home.bean.ArticleBean;
import com.dallafen.drmtx.utils.UserInfoUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ArticleDetailActivity extends BaseMvpActivity<IArticleDetailContract.View, IArticleDetailContract.Presenter> implements IArticleDetailContract.View {


    TextView titleName;
    TextView tvTitle;
    ImageView ivImg;
    TextView tvUserName;
    TextView tvDate;
    TextView tvBrowse;
    TextView tvCollect;
    WebView webView;
    ProgressBar progressBar;
    /**
     * article_id comes from the intent; isCollection picks the action of the collect button;
     * mArticle holds the loaded details used to build the collect request.
     */
    private String article_id;
    private boolean isCollection;
    private ArticleBean mArticle;

    @Override
    public void init(Bundle savedInstanceState) {
        // initView must run before loadData, because it reads article_id from the intent and
        // loadData sends it.
        initView();
        initWebView();
        loadData();
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("id", article_id);
        // The user id is sent with the request; the returned isCollection field is what sets the
        // collect button's starting state.
        map.put("userId", UserInfoUtils.getUid(mActivity));
        mPresenter.getArticleDetail(map);
    }

    private void initWebView() {
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        webView.getSettings().setSupportZoom(true);

        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden once the page reaches 100 and is not shown again on later
                // loads.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setProgress(newProgress);
                }
            }
        });
    }

    private void initView() {
        titleName.setText("文章详情");
        article_id = getIntent().getStringExtra("article_id");
        // The retry button on the error layout repeats the same detail request with the same id.
        mLoadingLayout.setRetryListener(v -> loadData());
    }

    @Override
    public IArticleDetailContract.Presenter createPresenter() {
        return new ArticleDetailPresenter();
    }


    @Override
    public IArticleDetailContract.View createView() {
        return this;
    }

    @Override
    public int getContentViewId() {
        return R.layout.article_detail_activity;
    }

    @Override
    public void setArticle(ArticleBean article) {
        this.mArticle = article;
        tvTitle.setText(article.getTitle());
        GlideManager.loadHead(mActivity, article.getHeadUrl(), ivImg);
        tvUserName.setText(article.getInputMan());
        // Only the part before the second colon is shown: a value of the form H:MM:SS splits into
        // three parts and displays as H:MM. With fewer than three parts, tvDate is left as it was.
        String[] date = article.getInputDate().split(":");
        if (date.length > 2){
            tvDate.setText(String.format("%s:%s", date[0], date[1]));
        }
        tvBrowse.setText("浏览" + article.getCount());
        // Zero means not collected; any other value counts as collected.
        if (article.getIsCollection() == 0) {
            isCollection = false;
            tvCollect.setText("收藏");
            tvCollect.setTextColor(color(R.color.appMainColor));
        } else {
            isCollection = true;
            tvCollect.setText("取消收藏");
            tvCollect.setTextColor(color(R.color.textGray));
        }
        // The style rule caps each image at the WebView's width and scales its height, so wide
        // images do not force horizontal scrolling.
        String data = "<style>img{max-width:100%;height:auto;}</style>" + article.getContent();
        // A null base URL means relative links in the content have no base to resolve against.
        webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
    }

    @Override
    public void collectSuccess() {
        ToastUtil.success("收藏成功");
        isCollection = true;
        tvCollect.setText("取消收藏");
        tvCollect.setTextColor(color(R.color.textGray));
        // Type 1 is set by the collection list when it opens this screen. The event is sticky so
        // the list, still behind this screen, receives it.
        if (getIntent().getIntExtra("type", 0) == 1) {
            EventBus.getDefault().postSticky(new MsgEvent("refresh_collect"));
        }

    }

    @Override
    public void cancelSuccess() {
        ToastUtil.success("取消成功");
        isCollection = false;
        tvCollect.setText("收藏");
        tvCollect.setTextColor(color(R.color.appMainColor));
        if (getIntent().getIntExtra("type", 0) == 1) {
            EventBus.getDefault().postSticky(new MsgEvent("refresh_collect"));
        }
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                mSwipeBackHelper.backward();
                break;
            case R.id.tv_collect:
                // The flag decides the request. Cancelling needs only ids, while collecting sends
                // a copy of the article's display fields.
                if (isCollection) {
                    mPresenter.cancelCollect(UserInfoUtils.getUid(mActivity), UserInfoUtils.getToken(mActivity), article_id);
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("userId", UserInfoUtils.getUid(mActivity));
                    map.put("token", UserInfoUtils.getToken(mActivity));
                    // These fields come from mArticle, which setArticle sets, so this branch
                    // relies on the details having loaded.
                    map.put("introduction", mArticle.getIntroduction());
                    map.put("custodyArticleId", article_id);
                    map.put("title", mArticle.getTitle());
                    map.put("imgUrl", mArticle.getImgUrl());
                    map.put("headUrl", mArticle.getHeadUrl());
                    map.put("inputMan", mArticle.getInputMan());
                    mPresenter.collect(map);
                }
                break;
        }
    }
}
