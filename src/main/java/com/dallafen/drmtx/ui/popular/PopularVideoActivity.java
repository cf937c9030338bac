/*
 * Shows one article or common question with an embedded video, its HTML body, its date and view
 * count, a collect toggle and, in popular mode, one related item in a list. init reads the id and
 * mode from the intent and asks the presenter for data. The presenter answers through the contract
 * callbacks, which fill the views and hand the video address to initPlay. The single ExoPlayer is
 * created lazily, reused by later details callbacks, paused in onPause and released in onDestroy.
 * isCollect is shared by three steps: the details callbacks seed it, onClick sends its opposite,
 * and collect flips it on success.
 */
package com.dallafen.drmtx.ui.popular;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.dallafen.drmtx.MyApp;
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
import com.nirvana.tools.core.AppUtils;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PopularVideoActivity extends BaseMvpActivity<IQuestionContract.View, IQuestionContract.Presenter>
        implements IQuestionContract.View {
    /**
     * Chooses the branch in init. True asks for details plus one related item and shows the
     * collect button; false asks for common question details and hides it. A missing extra counts
     * as false.
     */
    private boolean isPopular = false;
    /**
     * Id of the item shown, read from the intent extra (0 when absent). It is reused as the id in
     * collect requests.
     */
    private int id;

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
    @BindView(R.id.video_view)
    PlayerView videoView;

    private View exoPlay;
    private View exoPause;
    private View exoFullScreen;
    /**
     * Created on the first initPlay and reused afterwards. It is set to null in onDestroy after
     * release, so the null checks in onPause and onDestroy skip it.
     */
    private SimpleExoPlayer player;
    /**
     * Video address from the latest details callback. initPlay reads it, so it must be set before
     * initPlay runs.
     */
    private String video;

    private PopularAdapter adapter;

    private ShareService service;
    private ShareListener mShareListener;

    /**
     * Local copy of the server's collect state, seeded by the details callbacks.
     */
    private boolean isCollect;

    @Override
    public void init(Bundle savedInstanceState) {
        // 屏幕恒亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 获取传参
        id = getIntent().getIntExtra("id", 0);
        isPopular = getIntent().getBooleanExtra("isPopular", false);
        // 显示分享按钮，收藏按钮只在科普文章中显示
        btnShare.setVisibility(View.VISIBLE);
        // Configures the WebView before the presenter requests whose callbacks load HTML into it.
        initWebView();
        // Popular mode issues two separate requests: one for the related item shown in the list
        // and one for the details. Each answers through its own callback.
        if (isPopular) {
            btnCollect.setVisibility(View.VISIBLE);
            mPresenter.getPopularRandom(id);
            mPresenter.getPopularDetails(id);
        } else {
            btnCollect.setVisibility(View.GONE);
            mPresenter.getCommonQuestionDetails(id);
        }
        // Must run before any share, since shareToWechat uses service and mShareListener.
        initService();
        // The statement after this hides the share button again, so the VISIBLE set earlier does
        // not last.
        initListener();
        // 隐藏分享按钮
        btnShare.setVisibility(View.GONE);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_video_details;
    }

    @Override
    public void collect(Boolean flag) {
        // isCollect flips, and the icon follows it, only when the request succeeded. Flag
        // is unboxed, so a null would throw before the sticky refresh event is posted.
        if (flag) {
            isCollect = !isCollect;
            Glide.with(this).load(isCollect ? R.mipmap.kepuzhishi_shoucang1 : R.mipmap.kepuzhishi_shoucang3).into(btnCollect);
        }
        // 发送事件，通知刷新收藏
        EventBus.getDefault().postSticky(new MsgEvent("event_refresh_collect",
                "event_refresh_collect", ""));
    }

    @Override
    public void getCommonQuestion(List<TextResponse> data) {
    }

    @Override
    public void getCommonQuestionDetails(TextResponse data) {
        // 显示数据
        title.setText(data.title);
        // Reformats createTime from date-time to date only. The next line joins it with the view
        // count; a pageView of 12 gives the date followed by " | 浏览12".
        String time = TimeUtil.timeFormat(data.createTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        tvTime.setText(time + " | 浏览" + data.pageView);
        // With a null base URL, relative links in the HTML have no base to resolve against. The
        // body passes through StringUtil.getHtmlData first.
        webView.loadDataWithBaseURL(null, StringUtil.getHtmlData(data.content), "text/html", "utf-8", null);
        // Seeds the collect state from the server so the next collect click sends its opposite.
        isCollect = data.isCollect;
        Glide.with(this).load(data.isCollect ? R.mipmap.kepuzhishi_shoucang1 : R.mipmap.kepuzhishi_shoucang3).into(btnCollect);
        // 视频地址
        video = data.video;
        // 播放
        initPlay();
    }

    /**
     * Same steps as getCommonQuestionDetails, used in popular mode; both end in initPlay with the
     * new video address.
     */
    @Override
    public void getPopularDetails(TextResponse data) {
        // 显示数据
        title.setText(data.title);
        String time = TimeUtil.timeFormat(data.createTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        tvTime.setText(time + " | 浏览" + data.pageView);
        webView.loadDataWithBaseURL(null, StringUtil.getHtmlData(data.content), "text/html", "utf-8", null);
        isCollect = data.isCollect;
        Glide.with(this).load(data.isCollect ? R.mipmap.kepuzhishi_shoucang1 : R.mipmap.kepuzhishi_shoucang3).into(btnCollect);
        // 视频地址
        video = data.video;
        // 播放
        initPlay();
    }

    /**
     * The related item arrives as a single TextResponse and becomes a one-row list.
     */
    @Override
    public void getPopularRandom(TextResponse data) {
        // 适配器
        initAdapter(data);
    }

    private void initWebView() {
        //setting
        webView.getSettings().setLoadWithOverviewMode(true);
        // Scroll bars are hidden. Zoom is allowed by pinch, while the on-screen zoom buttons are
        // not drawn.
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        //zoom
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        //javascript & encoding
        webView.getSettings().setJavaScriptEnabled(true);
        // JavaScript is on for the loaded HTML, and UTF-8 is the fallback text encoding.
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        //webViewClient
        webView.setWebViewClient(new WebViewClient() {
            // Links with an http or https scheme go to whatever app handles ACTION_VIEW, and
            // returning true stops the WebView from navigating. Any other scheme returns false, so
            // the WebView loads it itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                if (!uri.toString().startsWith("http://") && !uri.toString().startsWith("https://")) {
                    return false;
                }
                // 网页链接交给外部浏览器打开
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                PopularVideoActivity.this.startActivity(it);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Both specs are UNSPECIFIED with size 0, so measure lets the WebView take
                // whatever size its content asks for.
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                //Measure the width and height of the original page
                webView.measure(w, h);
            }
        });
    }

    private void initPlay() {
        // Only the first call builds a player. A later details callback reuses it and just swaps
        // the media item.
        if (player == null) {
            player = new SimpleExoPlayer.Builder(this).build();
            videoView.setPlayer(player);
        }
        // On reaching the end, playback rewinds to the start and pauses instead of resting in the
        // ended state.
        player.addListener(new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_ENDED) {
                    player.seekTo(0);
                    player.pause();
                }
            }
        });
        // These ids are looked up in the PlayerView's controller layout. If one is missing, the
        // setOnClickListener calls below throw.
        exoPlay = videoView.findViewById(R.id.exo_play);
        exoPause = videoView.findViewById(R.id.exo_pause);
        exoFullScreen = videoView.findViewById(R.id.exo_fullscreen_button);

        // Play and pause swap each other's visibility and drive the player directly.
        exoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show("播放");
                exoPause.setVisibility(View.VISIBLE);
                exoPlay.setVisibility(View.GONE);
                player.play();
            }
        });
        exoFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initScreem();
            }
        });
        exoPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show("暂停");
                exoPause.setVisibility(View.GONE);
                exoPlay.setVisibility(View.VISIBLE);
                player.pause();
            }
        });
        // prepare followed by play starts playback as soon as the media is ready, without a tap.
        MediaItem mediaItem = MediaItem.fromUri(video);
        player.setMediaItem(mediaItem);
        player.prepare();
        player.play();
    }

    /**
     * 适配器
     *
     * @param data 推荐文章数据
     */
    private void initAdapter(TextResponse data) {
        // Builds a fresh adapter and layout manager on each call; the list holds exactly the one
        // item passed in.
        List<TextResponse> popularList = new ArrayList<>();
        popularList.add(data);
        adapter = new PopularAdapter(R.layout.item_popular, popularList);
        recyclerView.setLayoutManager(new LinearLayoutManager(PopularVideoActivity.this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public IQuestionContract.View createView() {
        return this;
    }

    @Override
    public IQuestionContract.Presenter createPresenter() {
        return new QuestionPresenter();
    }

    /**
     * Back finishes the page. Collect sends the opposite of isCollect; the flag flips when the
     * reply reports success.
     */
    @OnClick({R.id.btn_collect, R.id.btn_share, R.id.btn_back})
    public void onClick(View view) {
        // Back is tested first, and the other two ids are told apart inside.
        int vId = view.getId();
        if (vId != R.id.btn_back) {
            if (vId == R.id.btn_collect) {
                CollectParam param = new CollectParam();
                // Uses the same id the details were fetched with.
                param.sciencePopularId = id;
                param.isCollect = !isCollect;
                mPresenter.collect(param);
            } else if (vId == R.id.btn_share) {
                showSimpleBottomSheetGrid();
            }
        } else {
            finish();
        }
    }


    private void showSimpleBottomSheetGrid() {
        // Each item carries one of the tag constants below, which the click handler reads back to
        // choose an action.
        new QMUIBottomSheet.BottomGridSheetBuilder(this)
                .addItem(R.mipmap.icon_more_operation_share_friend, "微信好友", Wechat_Friend, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.mipmap.icon_more_operation_share_moment, "微信朋友圈", Wechat_Moments, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.mipmap.icon_more_operation_share_weibo, "复制连接", Sina_WeiBo, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .setAddCancelBtn(true)
                .setSkinManager(QMUISkinManager.defaultInstance(this))
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView) {
                        // The sheet is dismissed before the tag is read, so every choice closes
                        // it.
                        dialog.dismiss();
                        // The cast unboxes the tag given to addItem. A tag outside the three
                        // constants falls through the switch and does nothing.
                        int tag = (int) itemView.getTag();
                        switch (tag) {
                            case Wechat_Friend:
                                ToastUtil.show("分享到微信");
                                // 8：微信好友
                                shareToWechat(8);
                                break;
                            case Wechat_Moments:
                                ToastUtil.show("分享到朋友圈");
                                // 16：微信朋友圈
                                shareToWechat(16);
                                break;
                            // The third item only shows a toast; no share call follows.
                            case Sina_WeiBo:
                                ToastUtil.show("分享到微博");
                                break;
                        }
                    }
                }).build().show();
    }

    /**
     * Tags for the three sheet items. The values must stay distinct for the switch to tell them
     * apart.
     */
    private final static int Wechat_Friend = 0;
    private final static int Wechat_Moments = 1;
    private final static int Sina_WeiBo = 2;

    private void initService() {
        // Looks up the share service by its class name. shareToWechat uses the result, so this
        // must run before any share.
        service = (ShareService) MPFramework.getExternalService(ShareService.class.getName());
    }

    private void initListener() {
        mShareListener = new ShareListener(this);
    }

    /**
     * shareChannel is passed through to silentShare. The call sites use 8 for friends and 16 for
     * moments.
     */
    private void shareToWechat(int shareChannel) {
        // The service is initialised on every share, before the listener is set and the content
        // sent.
        service.initWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        ShareContent shareContent = new ShareContent();
        shareContent.setContentType("url");
        shareContent.setContent("我是内容");
        shareContent.setTitle("我是标题");
        shareContent.setUrl("www.baidu.com");
        // Set before silentShare so its result callbacks reach mShareListener.
        service.setShareActionListener(mShareListener);
        service.silentShare(shareContent, shareChannel, "test");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops, then releases. Clearing the field keeps onPause from touching a released player.
        if (player != null) {
            // 停止播放器
            player.stop();
            // 释放资源
            player.release();
            player = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only pauses. Nothing here resumes playback when the page returns; the user taps play.
        if (player != null) {
            player.pause();
        }
    }

    /**
     * Requested orientation, false for portrait at start; each fullscreen tap flips it.
     */
    private boolean IS_LANDSCAPE = false;

    private void initScreem() {
        IS_LANDSCAPE = !IS_LANDSCAPE;
        // Landscape makes the player fill its parent. Portrait returns it to full width and a
        // height of 255 dp converted to pixels.
        if (IS_LANDSCAPE) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            videoView.setLayoutParams(lp);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    AppUtils.dp2px(MyApp.mContext, 255));
            videoView.setLayoutParams(lp);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    /**
     * Only defers to the default handling.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
