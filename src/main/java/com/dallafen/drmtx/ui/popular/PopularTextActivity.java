/*
 * Shows one item's detail page: title, date and view count, HTML content in a WebView, a collect
 * toggle and, for popular items, one related item below. init reads the id and isPopular extras.
 * Popular items request a random related item and their details; other items request
 * common-question details and hide the collect button. Both detail callbacks fill the same views
 * and seed isCollect, which onClick and collect then keep in step with the server's replies. Back,
 * collect and share clicks all arrive through onClick.
 */
package com.dallafen.drmtx.ui.popular;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.framework.service.ShareService;
import com.bumptech.glide.Glide;
import com.dl.common.bean.MsgEvent;
import com.dallafen.drmtx.util.TimeUtil;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.net.param.CollectParam;
import com.dallafen.drmtx.net.response.TextResponse;
import com.dallafen.drmtx.ui.home.contract.IQuestionContract;
import com.dallafen.drmtx.ui.home.presenter.QuestionPresenter;
import com.dallafen.drmtx.ui.home.view.question.ShareListener;
import com.dallafen.drmtx.utils.StringUtil;
import com.dallafen.drmtx.widget.ToastUtil;
import com.mpaas.framework.adapter.api.MPFramework;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PopularTextActivity extends BaseMvpActivity<IQuestionContract.View, IQuestionContract.Presenter>
        implements IQuestionContract.View{
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.btn_collect)
    ImageView btnCollect;
    @BindView(R.id.btn_share)
    ImageView btnShare;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * This is 0 when the extra is missing, and it is sent as sciencePopularId when collecting.
     */
    private int id;
    /**
     * This is the last known collected state; it changes only on a detail reply or a successful
     * collect reply.
     */
    private boolean isCollect;
    private ShareService service;
    private ShareListener mShareListener;
    private PopularAdapter adapter;
    private boolean isPopular = false;
    @Override
    public int getContentViewId() {
        return R.layout.activity_text_details;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        id = getIntent().getIntExtra("id", 0);
        isPopular = getIntent().getBooleanExtra("isPopular", false);
        // The WebView's settings and client are set before any request goes out, so they are in
        // place when the content arrives.
        initWebView();
        btnShare.setVisibility(View.VISIBLE);
        if(isPopular){
            btnCollect.setVisibility(View.VISIBLE);
            mPresenter.getPopularRandom(id);
            mPresenter.getPopularDetails(id);
        }else{
            btnCollect.setVisibility(View.GONE);
            mPresenter.getCommonQuestionDetails(id);
        }
        initService();
        initListener();
        //隐藏分享按钮
        btnShare.setVisibility(View.GONE);
    }

    private void initWebView() {
        // Overview mode makes a loaded page zoom out so that its content fits the view's width.
        webView.getSettings().setLoadWithOverviewMode(true);
        //是否显示水平滚动条
        webView.setHorizontalScrollBarEnabled(false);
        //是否显示垂直滚动条
        webView.setVerticalScrollBarEnabled(false);
        //设置支持缩放
        webView.getSettings().setSupportZoom(true);
        //设置内建缩放工具
        webView.getSettings().setBuiltInZoomControls(true);
        //设置缩放控制条
        webView.getSettings().setDisplayZoomControls(false);
        //允许JS
        webView.getSettings().setJavaScriptEnabled(true);
        //设置编码
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // A link with an http or https scheme opens in an outside app through ACTION_VIEW
                // and returns true so that this WebView does not load it. Any other scheme returns
                // false and loads in place.
                Uri url = request.getUrl();
                //判断其中的rul是否使我们需要跳转的页面
                if (url.toString().startsWith("http://") || url.toString().startsWith("https://")) {
                    Intent intent= new Intent(Intent.ACTION_VIEW,url);
                    startActivity(intent);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Once the content has loaded, the WebView is measured again with no limit on
                // either axis, so its measured size follows the loaded content.
                int width = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int height = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                webView.measure(width, height);
            }
        });
    }

    private void initAdapter(TextResponse response) {
        // The related item appears as a one-row list with the same row layout and tap handling as
        // the main list; each call builds a new adapter.
        List<TextResponse> list = new ArrayList<>();
        list.add(response);
        adapter = new PopularAdapter(R.layout.item_popular,list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.btn_collect, R.id.btn_share, R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_collect:
                // This branch is reachable only for popular items, because init hides the collect
                // button for all others.
                CollectParam collectParam = new CollectParam();
                collectParam.sciencePopularId = this.id;
                // The wanted state is sent. collect() flips the flag and redraws the icon only when
                // the reply reports success.
                collectParam.isCollect = !isCollect;
                this.mPresenter.collect(collectParam);
                break;
            case R.id.btn_share:
                showSimpleBottomSheetGrid();
                break;
        }
    }

    private void showSimpleBottomSheetGrid() {
        new QMUIBottomSheet.BottomGridSheetBuilder(this)
                .addItem(R.mipmap.icon_more_operation_share_friend, "微信好友", 0, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.mipmap.icon_more_operation_share_moment, "微信朋友圈", 1, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.mipmap.icon_more_operation_share_weibo, "复制连接", 2, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .setAddCancelBtn(true)
                .setSkinManager(QMUISkinManager.defaultInstance(this))
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView) {
                        dialog.dismiss();
                        // The tag is the integer passed as addItem's third argument, so 0, 1 and 2
                        // map to the three entries in the order they were added.
                        int tag = (int) itemView.getTag();
                        switch (tag) {
                            case 0:
                                ToastUtil.show("分享到微信");
                                // 8：微信好友
                                shareToWechat(8);
                                break;
                            case 1:
                                ToastUtil.show("分享到朋友圈");
                                // 16：微信朋友圈
                                shareToWechat(16);
                                break;
                            case 2:
                                ToastUtil.show("分享到微博");
                                break;
                        }
                    }
                })
                .build()
                .show();
    }

    @Override
    public IQuestionContract.Presenter createPresenter() {
        return new QuestionPresenter();
    }

    @Override
    public IQuestionContract.View createView() {
        return this;
    }

    @Override
    public void getCommonQuestion(List<TextResponse> response) {

    }

    @Override
    public void getCommonQuestionDetails(TextResponse response) {
        title.setText(response.title);

        // Only the date part of createTime is kept, followed by the view count, the same as in the
        // list rows.
        String time = TimeUtil.timeFormat(response.createTime,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd");
        tvTime.setText(time + " | 浏览"+response.pageView);

        String htmlData = StringUtil.getHtmlData(response.content);
        // The HTML that StringUtil.getHtmlData builds from content is loaded with no base URL, and
        // links in it reach shouldOverrideUrlLoading.
        webView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
        // Seeding isCollect gives onClick the state to invert. kepuzhishi_shoucang1 marks an item
        // as collected and kepuzhishi_shoucang2 as not collected.
        this.isCollect = response.isCollect;
        Glide.with(this)
                .load(response.isCollect ? R.mipmap.kepuzhishi_shoucang1 : R.mipmap.kepuzhishi_shoucang2).into(this.btnCollect);
    }

    @Override
    public void getPopularDetails(TextResponse response) {
        // Fills the views for popular items exactly as getCommonQuestionDetails does for the
        // others.
        title.setText(response.title);

        String time = TimeUtil.timeFormat(response.createTime,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd");
        tvTime.setText(time + " | 浏览"+response.pageView);

        String htmlData = StringUtil.getHtmlData(response.content);
        webView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
        this.isCollect = response.isCollect;
        Glide.with(this)
                .load(response.isCollect ? R.mipmap.kepuzhishi_shoucang1 : R.mipmap.kepuzhishi_shoucang2).into(this.btnCollect);
    }

    @Override
    public void collect(Boolean success) {
        // On failure, isCollect and the icon stay as they were, so the next tap sends the same
        // requested state again.
        if(success){
            isCollect = !isCollect;
            Glide.with(this)
                    .load(isCollect ? R.mipmap.kepuzhishi_shoucang1 : R.mipmap.kepuzhishi_shoucang2).into(btnCollect);
        }

        // The refresh event is posted on success and on failure alike. Because it is sticky, it
        // also reaches subscribers that register after this call.
        EventBus.getDefault().postSticky(new MsgEvent("event_refresh_collect","event_refresh_collect",""));
    }

    @Override
    public void getPopularRandom(TextResponse response) {
        // A null reply leaves the related list without an adapter.
        if(response != null){
            initAdapter(response);
        }
    }

    private void initService() {
        // Fetches the share service from MPFramework by its class name; shareToWechat uses it
        // later.
        service = (ShareService) MPFramework.getExternalService(ShareService.class.getName());
    }

    private void initListener() {
        // shareToWechat attaches this listener to the share service to receive share results.
        mShareListener = new ShareListener(this);
    }

    /**
     * shareChannel picks the share target, 8 or 16 as passed from the bottom sheet.
     */
    private void shareToWechat(int shareChannel) {
        /**调用微信API 初始化用户信息，APPID、APPSECRET用户需要在微信开发平台申请*/
        service.initWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        ShareContent shareContent = new ShareContent();
        shareContent.setContentType("url");
        shareContent.setContent("我是内容");
        shareContent.setTitle("我是标题");
        shareContent.setUrl("www.baidu.com");
        // The listener is attached before the share starts so that results from this share reach
        // it.
        service.setShareActionListener(mShareListener);
        service.silentShare(shareContent, shareChannel, "test");
    }
}
