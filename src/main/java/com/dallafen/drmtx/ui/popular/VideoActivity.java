/*
 * Plays one video whose address and title arrive as the intent extras "url" and "title", under a
 * title bar whose left button closes the page. The presenter contract is implemented with every
 * callback empty, and no request is made. The player is built once in initPlay, paused in onPause
 * and released in onDestroy. A fullscreen button switches between a landscape player that fills
 * its parent with the bar hidden and a portrait player centred at 255 dp tall with the bar shown.
 */
package com.dallafen.drmtx.ui.popular;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.net.response.TextResponse;
import com.dallafen.drmtx.ui.home.contract.IQuestionContract;
import com.dallafen.drmtx.ui.home.presenter.QuestionPresenter;
import com.nirvana.tools.core.AppUtils;

import java.util.List;

/**
 * 视频播放页面
 */
public class VideoActivity extends BaseMvpActivity<IQuestionContract.View, IQuestionContract.Presenter>
        implements IQuestionContract.View {

    @BindView(R.id.titlebar)
    TitleBar titleBar;
    @BindView(R.id.video_view)
    PlayerView videoView;
    private View exoPlay;
    private View exoPause;
    private View exoFullScreen;
    /**
     * Built on the first initPlay. It is set to null after release in onDestroy, so the null
     * checks skip it.
     */
    private SimpleExoPlayer player;
    private String videoUrl;
    private String title;

    @Override
    public int getContentViewId() {
        return R.layout.activity_video;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // 屏幕恒亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 获取传参
        title = getIntent().getStringExtra("title");
        videoUrl = getIntent().getStringExtra("url");
        titleBar.setTitle(title);
        // 播放
        initPlay();
    }

    private void initPlay() {
        // A player exists only if initPlay has already run; init calls it once.
        if (player == null) {
            player = new SimpleExoPlayer.Builder(this).build();
            videoView.setPlayer(player);
        }
        player.addListener(new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {

            }

            @Override
            public void onPlaybackStateChanged(int state) {
                // At the end, playback rewinds and pauses, leaving the first frame ready for
                // another play.
                if (state == Player.STATE_ENDED) {
                    player.seekTo(0);
                    player.pause();
                }
            }
        });
        // Looked up inside the player's controller layout. Each must exist there, or the listener
        // calls below throw.
        exoPlay = videoView.findViewById(R.id.exo_play);
        exoPause = videoView.findViewById(R.id.exo_pause);
        exoFullScreen = videoView.findViewById(R.id.exo_fullscreen_button);

        exoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                exoPause.setVisibility(View.GONE);
                exoPlay.setVisibility(View.VISIBLE);
                player.pause();
            }
        });
        // prepare followed by play starts the video without a tap.
        MediaItem mediaItem = MediaItem.fromUri(videoUrl);
        player.setMediaItem(mediaItem);
        player.prepare();
        player.play();

        // The left button closes the page; title and right clicks are ignored.
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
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
        });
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
     * The contract callbacks are empty because this page makes no presenter requests.
     */
    @Override
    public void collect(Boolean success) {

    }

    @Override
    public void getCommonQuestion(List<TextResponse> data) {

    }

    @Override
    public void getCommonQuestionDetails(TextResponse data) {

    }

    @Override
    public void getPopularRandom(TextResponse data) {

    }

    @Override
    public void getPopularDetails(TextResponse data) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // 停止播放器
            player.stop();
            // 释放资源
            player.release();
            // Clearing the field keeps onPause from touching a released player.
            player = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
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
        // Landscape fills the parent and hides the title bar. Portrait restores full width, a 255
        // dp height converted to pixels, centring in the parent, and the bar.
        if (IS_LANDSCAPE) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            videoView.setLayoutParams(lp);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            titleBar.setVisibility(View.GONE);
        } else {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    AppUtils.dp2px(MyApp.mContext, 255));
            lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            videoView.setLayoutParams(lp);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            titleBar.setVisibility(View.VISIBLE);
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
