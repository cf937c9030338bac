/*
 * Shows one recorded fetal heart monitoring session, plays its audio, and scrolls the heart-rate
 * and toco readings in step with playback. When the intent carries no monitor id, the session is a
 * local recording that can still be uploaded. Otherwise the session is a server record, and its
 * audio and JSON files are downloaded through the presenter unless they are already cached. Once
 * both files are present, initPlay prepares a MediaPlayer and readContent expands the JSON samples
 * into heartData on a single background thread. The playback timer and the seek and completion
 * listeners then turn player positions into indexes into heartData. Back and upload actions check
 * a deadline derived from the start time and the remaining upload counts kept in MyApp.
 */
package com.dallafen.drmtx.ui.monitor.detail.view;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dl.common.utils.DialogUtil;
import com.dl.common.utils.DisplayUtil;
import com.dl.common.utils.LogUtil;
import com.dl.common.utils.ToastUtil;
import com.dl.common.widget.dialog.BaseDialog;
import com.dl.common.widget.dialog.DialogNormal;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.ui.home.bean.TipBean;
import com.dallafen.drmtx.ui.home_monitor.bean.DelayTimeBean;
import com.dallafen.drmtx.ui.inner.recard_active.bean.CardVolumesBean;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.HeartFileBean;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.HeartRateBean;
import com.dallafen.drmtx.ui.monitor.bean.MonitorDetailBean;
import com.dallafen.drmtx.ui.monitor.detail.contract.IMonitorDetailContract;
import com.dallafen.drmtx.ui.monitor.detail.presenter.MonitorDetailPresenter;
import com.dallafen.drmtx.ui.monitor.upload.view.MonitorUploadActivity;
import com.dallafen.drmtx.ui.popular.WebViewActivity;
import com.dallafen.drmtx.utils.FileUtil;
import com.dallafen.drmtx.util.StringUtil;
import com.dallafen.drmtx.util.TimeUtil;
import com.dallafen.drmtx.util.TipInfoUtils;
import com.dallafen.drmtx.utils.UserInfoUtils;
import com.dallafen.drmtx.widget.HeartRatePlayView;
import com.lzh.easythread.Callback;
import com.lzh.easythread.EasyThread;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Each presenter callback below either continues the download chain (setRecordDetail,
 * onMp3Success, onJsonSuccess) or stores server values in MyApp that the back and upload checks
 * read later.
 */
public class MonitorDetailActivity extends BaseMvpActivity<IMonitorDetailContract.View, IMonitorDetailContract.Presenter>
        implements IMonitorDetailContract.View {


    @BindView(R.id.status_bar_fix)
    View statusBarFix;
    @BindView(R.id.tv_play)
    TextView tvPlay;
    @BindView(R.id.tv_heart_rate)
    TextView tvHeartRate;
    @BindView(R.id.tv_upload)
    TextView tvUpload;
    @BindView(R.id.view_temp)
    View tempView;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_average_rate)
    TextView tvAverageRate;
    @BindView(R.id.tv_toco_rate)
    TextView tvTocoRate;
    @BindView(R.id.heart_movement)
    TextView heartMovement;
    @BindView(R.id.hr_play_view)
    HeartRatePlayView heartView;

    private String mid;//记录id
    private String fName;//记录文件号
    private String date;//监测的日期
    private String startTime;//监测的开始时间
    private static String movement;//胎动次数
    private String monitorType;//监测类型
    private String average;//监测的平均心率
    private String from;//监测的窗体
    private String audioUrl;//音频文件下载地址
    private String jsonUrl;//心率数据下载地址
    private MediaPlayer player;//播放音频的对象
    /**
     * Local paths of the session's audio and data files; setInfo picks the directory, and
     * onMp3Success and onJsonSuccess reset them after downloads.
     */
    private File mp3File;
    private File wavFile;
    private File jsonFile;
    /**
     * One entry per 250 ms of audio, filled by readContent; playback indexes it as position / 250.
     */
    private LinkedList<HeartRateBean> heartData;
    /**
     * True when the session has no monitor id, which enables the upload button and the deadline
     * prompt on exit.
     */
    private boolean isUpload;//是否可以上传标志位
    /**
     * Duration text from the intent; shown at start and again when playback completes.
     */
    private String totalTime;
    /**
     * Single-thread executor so that JSON parsing never overlaps with itself; shut down in
     * onDestroy.
     */
    private EasyThread easyThread;
    private ThreadCallback threadCallback;
    private BaseDialog mTypeDialog;
    /**
     * Computed by setInfo only when startTime is non-empty; both the back and upload paths
     * recompute endDate from it.
     */
    Date startDate;//开始日期
    Date endDate;//结束日期
    String end_;//结束时间
    private boolean fileRight = true; // 录制文件不损坏标记，默认未损坏

    @Override
    public IMonitorDetailContract.Presenter createPresenter() {
        return new MonitorDetailPresenter();
    }

    @Override
    public IMonitorDetailContract.View createView() {
        return this;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public int getContentViewId() {
        return R.layout.monitor_activity_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        setInfo();
        listener();
    }

    private void initView() {
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight(mActivity)));
        // An empty or absent monitorId selects local upload mode in setInfo.
        mid = getIntent().getStringExtra("monitorId");
        heartData = new LinkedList<>();
        easyThread = EasyThread.Builder
                .createSingle()
                .build();
        threadCallback = new ThreadCallback();
    }

    /**
     * Also serves as the retry action of the loading layout, so every path here may run more than
     * once.
     */
    private void setInfo() {
        average = getIntent().getStringExtra("monitorAverage");
        totalTime = getIntent().getStringExtra("monitorTime");
        date = getIntent().getStringExtra("monitorDate");
        startTime = getIntent().getStringExtra("startTime");
        monitorType = getIntent().getStringExtra("monitorType");
        movement = getIntent().getStringExtra("moveCount");
        heartMovement.setText(movement);
        tvTime.setText(totalTime);
        tvAverageRate.setText(average);
        from = getIntent().getStringExtra("from");
        // end_ is the HH:mm text shown in the exit dialog as the upload deadline, taken from
        // TimeUtil.addHour applied to startDate with 2.
        if (!TextUtils.isEmpty(startTime)) {
            startDate = TimeUtil.timeToDate(startTime, "yyyy-MM-dd HH:mm:ss");
            endDate = TimeUtil.addHour(MyApp.getmContext(), startDate, 2);
            end_ = TimeUtil.timeFormat(endDate, "HH:mm");
        }
        //判断是可以上传是添加进度条
        LogUtil.d("传过来的mid=" + mid);
        // Local recording: its files live under DATA_FILE_PATH, named by the fileName extra, and
        // loading starts at once.
        if (TextUtils.isEmpty(mid)) {
            isUpload = true;
            mView.showUILoading();
            tempView.setVisibility(View.GONE);
            tvUpload.setVisibility(View.VISIBLE);
            fName = getIntent().getStringExtra("fileName");
            jsonFile = new File(FileUtil.DATA_FILE_PATH + fName + ".json");
            mp3File = new File(FileUtil.DATA_FILE_PATH + fName + ".mp3");
            wavFile = new File(FileUtil.DATA_FILE_PATH + fName + ".wav");
            initPlay();
        } else {
            isUpload = false;
            tvUpload.setVisibility(View.GONE);
            tempView.setVisibility(View.VISIBLE);
            // Server record: cached copies are named by the user's mobile and the record id, so a
            // second visit can skip the download when the JSON and either audio file exist.
            fName = UserInfoUtils.getMobile(this) + "_" + mid;
            jsonFile = new File(FileUtil.DOWN_FILE_PATH + fName + ".json");
            mp3File = new File(FileUtil.DOWN_FILE_PATH + fName + ".mp3");
            wavFile = new File(FileUtil.DOWN_FILE_PATH + fName + ".wav");
            if (jsonFile.exists() && (mp3File.exists() || wavFile.exists())) {
                initPlay();
            } else {
                // Starts the download chain: setRecordDetail downloads the audio, onMp3Success
                // downloads the JSON, and onJsonSuccess calls initPlay.
                mPresenter.getRecordDetail(mid);
            }
        }
        //获取发送时间延迟
        mPresenter.getDelayTime(UserInfoUtils.getUid(mActivity));
        //获取提示信息
        mPresenter.getTip();
        //更新用户次数
        mPresenter.getCardVolumes(UserInfoUtils.getUid(mActivity), UserInfoUtils.getToken(mActivity));
    }

    private void listener() {
        mLoadingLayout.setRetryListener(v -> setInfo());
    }

    /**
     * 初始化播放器
     */
    private void initPlay() {
        // A new player is created on each call; heartView receives it so that it can seek the
        // audio.
        player = new MediaPlayer();
        heartView.setMediaPlay(player);
        //滑动和播放完成监听
        player.setOnSeekCompleteListener(mpSeekListener);
        player.setOnCompletionListener(mpCompleListener);

        try {
            // MP3 is preferred over WAV. A zero-length file shows the damaged-file toast and sets
            // fileRight, which later blocks play and upload.
            if (mp3File.exists()) {
                if (mp3File.length() > 0) {
                    player.setDataSource(mp3File.toString());
                } else {
                    mView.dismissUILoading();
                    ToastUtil.error("音频文件损坏,请重新录制!");
                    //录制文件损坏标记
                    fileRight = false;
                }
            } else if (wavFile.exists()) {
                if (wavFile.length() > 0) {
                    player.setDataSource(wavFile.toString());
                } else {
                    mView.dismissUILoading();
                    ToastUtil.error("音频文件损坏,请重新录制!");
                    //录制文件损坏标记
                    fileRight = false;
                }
            }
            // Any exception from setDataSource or prepare ends up in the catch blocks. In that
            // case readContent never runs, so the heart-rate curve is not loaded for this player.
            player.prepare();
            // getDuration is in milliseconds; readContent uses it to decide how many 250 ms
            // samples to build.
            readContent(player.getDuration());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            //失败后，就无法滑动，也无法播放
            heartView.setMediaPlay(null);
        } catch (SecurityException e) {
            e.printStackTrace();
            heartView.setMediaPlay(null);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            heartView.setMediaPlay(null);
        } catch (IOException e) {
            e.printStackTrace();
            heartView.setMediaPlay(null);
        }
    }

    /**
     * Runs on easyThread. ThreadCallback.onCompleted then hands heartData to the view and removes
     * the loading state.
     */
    private void readContent(long totalTime) {
        easyThread.setCallback(threadCallback).execute(() -> {
            String json = getFileFromSD(jsonFile.getPath());
            // The JSON file holds a flat integer list; each group of 10 values describes one 250
            // ms step.
            HeartFileBean heartFileBean = new Gson().fromJson(json, HeartFileBean.class);
            //心率的List
            List<Integer> beatPm = heartFileBean.getData();
            int originLength = beatPm.size();
            int length;
            // Example: a 60000 ms file gives length 240. Without a duration, a list of 2400 values
            // gives length 240 as well.
            if (totalTime > 0) {
                //每250ms一条数据
                length = (int) (totalTime / 250);
            } else {
                length = originLength / 10;
            }
            // Step i reads heart rate at i*10, toco at i*10+3 and beatZd at i*10+6. For i = 5 that
            // means indexes 50, 53 and 56. Any index past the end of the list leaves that field
            // unset, but an entry is still added, so heartData always has exactly length entries.
            for (int i = 0; i < length; i++) {
                HeartRateBean beat = new HeartRateBean();
                if (i < originLength) {
                    int index = i * 10;
                    if (index < originLength)
                        beat.setHeartRate(beatPm.get(index));
                    //toco
                    if ((index = index + 3) < originLength)
                        beat.setTocoWave(beatPm.get(index));
                    //beatzd
                    if ((index = index + 3) < originLength)
                        beat.setBeatZd(beatPm.get(index));
                }
                heartData.add(beat);
            }
            LogUtil.d("readContent heartData's size = " + heartData.size());
        });
    }

    /**
     * 得到sd卡中记录的数据
     */
    private String getFileFromSD(String path) {
        // Joins the lines without separators; on any read error, it returns the text read so far,
        // or the empty string.
        String result = "";
        try (FileInputStream f = new FileInputStream(path);
             BufferedReader bis = new BufferedReader(new InputStreamReader(f))) {
            String line = "";
            while ((line = bis.readLine()) != null) {
                result += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * MediaPlayer.OnSeekCompleteListener滑动监听
     */
    private MediaPlayer.OnSeekCompleteListener mpSeekListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mp) {
            // After a seek, the displayed values jump to the new position in the same way as the
            // periodic timer.
            int mCurrentPosition = player.getCurrentPosition();
            setRate(mCurrentPosition);
        }
    };

    /**
     * MediaPlayer.OnCompletionListener完成监听
     */
    private MediaPlayer.OnCompletionListener mpCompleListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            tvPlay.setText("重播");
            // Stops the periodic update so that the final values set below are not overwritten.
            handler.removeCallbacks(playR);
            try {
                // Shows the last sample with the full recorded duration text. Any failure here is
                // swallowed, including an empty list, where the index is -1.
                setRate(heartData.size() - 1, totalTime);
            } catch (Exception e) {
                //不理他
            }
        }
    };

    private Handler handler = new Handler();
    /**
     * Refreshes the display from the player position, then reposts itself every 250 ms, the same
     * spacing as the heartData entries. pause and the completion listener remove it.
     */
    Runnable playR = new Runnable() {
        @Override
        public void run() {
            int mCurrentPosition = player.getCurrentPosition();
            setRate(mCurrentPosition);
            handler.postDelayed(playR, 250);
        }
    };

    /**
     * 更新播放的心率
     */
    private void play() {
        if (player != null) {
            player.start();
            // The first refresh comes 100 ms after start; after that, playR keeps the 250 ms
            // cadence.
            handler.postDelayed(playR, 100);
        }
    }

    /**
     * 暂停
     */
    private void pause() {
        // Removing the callback even when the player is already paused makes sure that no refresh
        // is left queued.
        if (player.isPlaying()) {
            player.pause();
        }
        handler.removeCallbacks(playR);
    }

    /**
     * Example: position 12750 ms gives index 51 and the time text for 12 seconds.
     */
    private void setRate(int currentPosition) {
        heartView.setTime(currentPosition);
        String time = TimeUtil.sToTime(currentPosition / 1000);
        setRate(currentPosition / 250, time);
    }

    private void setRate(int index, String time) {
        tvTime.setText(time);
        // Out-of-range indexes only update the time text, which covers positions past the last
        // entry and the -1 passed on completion with an empty list.
        if (index < heartData.size() && index >= 0) {
            HeartRateBean beat = heartData.get(index);
            // Heart rates outside 60 to 210 are shown with the data_none string. The toco value is
            // always shown as it is.
            if (beat.getHeartRate() >= 60 && beat.getHeartRate() <= 210) {
                tvHeartRate.setText(String.valueOf(beat.getHeartRate()));
            } else {
                tvHeartRate.setText(getString(R.string.data_none));
            }
            tvTocoRate.setText(String.valueOf(beat.getTocoWave()));
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_play, R.id.tv_upload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Leaving is refused while audio plays, so the user has to stop playback first.
                if (player != null && player.isPlaying()) {
                    ToastUtil.warn("请先停止播放");
                    return;
                }
                // Upload mode: once the deadline has passed, only a visit opened from
                // MonitorActivity gets the exit dialog; otherwise the screen closes at once.
                // Before the deadline, the dialog is shown unless the matching count is known to
                // be zero.
                if (isUpload) {
                    Date currentDate = new Date();
                    endDate = TimeUtil.addHour(MyApp.getmContext(), startDate, 2);
                    end_ = TimeUtil.timeFormat(endDate, "HH:mm");
                    int result = TimeUtil.compareDate(currentDate, endDate);
                    if (result >= 0) {
                        if ("MonitorActivity".equals(from)) {
                            showExitDialog();
                        } else {
                            mSwipeBackHelper.backward();
                        }
                    } else {
                        //判断用户是否内外网都没有次数
                        if (monitorType.equals("0")) {
                            if (!TextUtils.isEmpty(MyApp.innerCount) && Integer.valueOf(MyApp.innerCount) == 0) {
                                mSwipeBackHelper.backward();
                                return;
                            }
                        } else {
                            if (!TextUtils.isEmpty(MyApp.outerCount) && Integer.valueOf(MyApp.outerCount) == 0) {
                                mSwipeBackHelper.backward();
                                return;
                            }
                        }
                        showExitDialog();
                    }
                } else {
                    mSwipeBackHelper.backward();
                }
                break;
            case R.id.tv_play:
                // fileRight is false only after initPlay found a zero-length audio file.
                if (!fileRight) {
                    ToastUtil.error("音频文件损坏,请重新录制!");
                    return;
                }

                if (player != null) {
                    if (player.isPlaying()) {
                        pause();
                        tvPlay.setText("播放");
                    } else {
                        // Playback starts only after readContent has produced entries. A tap
                        // before that, or when parsing produced nothing, is ignored.
                        if (heartData.size() > 0) {
                            play();
                            tvPlay.setText("停止");
                        }
                    }
                } else {
                    ToastUtil.normal("音频文件加载失败,可通过滑动查看曲线");
                }
                break;
            case R.id.tv_upload:
                if (!fileRight) {
                    ToastUtil.error("音频文件损坏,请重新录制!");
                    return;
                }

                // Refreshes the delay and tip values. The check below waits 1000 ms so that those
                // replies and the counts from setInfo can reach MyApp first.
                mPresenter.getDelayTime(UserInfoUtils.getUid(mActivity));
                mPresenter.getTip();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        endDate = TimeUtil.addHour(MyApp.getmContext(), startDate, 2);
                        Date currentDate = new Date();
                        int result = TimeUtil.compareDate(currentDate, endDate);
                        LogUtil.d("result=" + result);
                        // A result of 0 or more from compareDate is treated as the deadline having
                        // passed, and the upload is refused with a centered toast.
                        if (result >= 0) {
                            ToastUtils.setGravity(Gravity.CENTER);
                            ToastUtils.show("该数据上传截止时间已过!");
                        } else {
                            // A count of "0" for the session's type refuses the upload; an empty
                            // count lets it through to the server check.
                            if (monitorType.equals("0")) {
                                if (!TextUtils.isEmpty(MyApp.innerCount) && Integer.valueOf(MyApp.innerCount) == 0) {
                                    ToastUtil.error("您当日上传次数不足，请次日录制上传！");
                                    return;
                                }
                            } else {
                                if (!TextUtils.isEmpty(MyApp.outerCount) && Integer.valueOf(MyApp.outerCount) == 0) {
                                    ToastUtil.error("您当日上传次数不足，请次日录制上传！");
                                    return;
                                }
                            }

                            // The server decides through getUserVarCanUpload, which leads to the
                            // upload screen, or through getUserVarCanUploadError, which opens the
                            // how-to dialog.
                            Long uploadTime = TimeUtil.timeToMs(startTime);
                            mPresenter.getUserVarCanUpload(UserInfoUtils.getMobile(mActivity), UserInfoUtils.getToken(mActivity), UserInfoUtils.getUid(mActivity), uploadTime + "", monitorType);
                        }
                    }
                }, 1000);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // This mirrors the iv_back branch. Here endDate is the value computed in setInfo, and the
        // playing check applies only outside upload mode.
        if (isUpload) {
            Date currentDate = new Date();
            int result = TimeUtil.compareDate(currentDate, endDate);
            if (result >= 0) {
                if ("MonitorActivity".equals(from)) {
                    showExitDialog();
                } else {
                    mSwipeBackHelper.backward();
                }
            } else {
                //判断用户是否内外网都没有次数
                if (monitorType.equals("0")) {
                    if (!TextUtils.isEmpty(MyApp.innerCount) && Integer.valueOf(MyApp.innerCount) == 0) {
                        mSwipeBackHelper.backward();
                        return;
                    }
                } else {
                    if (!TextUtils.isEmpty(MyApp.outerCount) && Integer.valueOf(MyApp.outerCount) == 0) {
                        mSwipeBackHelper.backward();
                        return;
                    }
                }
                showExitDialog();
            }
        } else {
            if (player != null && player.isPlaying()) {
                ToastUtil.warn("请先停止播放");
                return;
            }
            mSwipeBackHelper.backward();
        }

    }

    private void showExitDialog() {
        StringBuffer buffer = new StringBuffer();
        // The message is HTML with a font tag, and end_ supplies the deadline time. The sure
        // button closes the dialog and leaves the screen.
        StringBuffer dateHint = buffer.append("数据还未上传,确定要退出吗?<br/>")
                .append("<font size=\"3\" color=\"#50A4D7\">")
                .append("为保证判读准确性,请于今日" + end_ + "前在未上传列表将该数据进行上传,")
                .append("否则将无法上传")
                .append("</font>");
        DialogNormal normal = DialogUtil.buildDialogNormal(mActivity, "提示", dateHint.toString());
        normal.setSureListener(v -> {
            normal.dismiss();
            mSwipeBackHelper.backward();
        });
        normal.show();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Shutting down the executor stops it from taking new parsing work once the activity is
        // gone.
        if (easyThread != null) {
            easyThread.getExecutor().shutdown();
        }
        if (player != null) {
            // pause removes the queued playR before release, so the timer never reads a released
            // player.
            pause();
            player.stop();
            player.release();
        }
    }

    @Override
    public void setRecordDetail(MonitorDetailBean detailBean) {
        // Only a "success" message starts the download. An audio URL with neither ".wav" nor
        // ".mp3" in it starts nothing, and the screen stays loading.
        if (detailBean.getMsg().equals("success")) {
            audioUrl = "" + detailBean.getAudio_file();
            jsonUrl = "" + detailBean.getFetal_file();
            if (audioUrl.contains(".wav")) {
                mPresenter.downFile(audioUrl, FileUtil.DOWN_FILE_PATH + fName + ".wav");
            } else if (audioUrl.contains(".mp3")) {
                mPresenter.downFile(audioUrl, FileUtil.DOWN_FILE_PATH + fName + ".mp3");
            }
        } else {
            ToastUtil.warn(detailBean.getMsg());
        }
    }

    @Override
    public void onJsonSuccess(String result) {
        // The presenter passes the saved JSON path, which then replaces the default path before
        // the player is built.
        jsonFile = new File(result);
        initPlay();
    }

    @Override
    public void onMp3Success(String url) {
        // The audio file reference is updated to match the extension of the downloaded URL. The
        // JSON download starts only after the audio has arrived.
        if (url.contains(".wav")) {
            wavFile = new File(FileUtil.DOWN_FILE_PATH + fName + ".wav");
        }
        if (url.contains(".mp3")) {
            mp3File = new File(FileUtil.DOWN_FILE_PATH + fName + ".mp3");
        }
        mPresenter.downFile(jsonUrl, FileUtil.DOWN_FILE_PATH + fName + ".json");
    }

    @Override
    public void getCardVolumes(CardVolumesBean cardVolumesBean) {
        LogUtil.d("获取用户次数=" + cardVolumesBean);
        // The counts are stored as strings and later read with Integer.valueOf. The message and
        // the two integer settings are overwritten only when the server sends a non-empty value
        // that StringUtil.isInteger accepts.
        if (cardVolumesBean != null) {
            MyApp.innerCount = cardVolumesBean.getInner_hospital_surplus();
            MyApp.outerCount = cardVolumesBean.getOuter_hospital_surplus();
            if (!TextUtils.isEmpty(cardVolumesBean.getOuter_hospital_message())) {
                MyApp.outer_hospital_message = cardVolumesBean.getOuter_hospital_message();
            }
            //外网判读配置
            if (!TextUtils.isEmpty(cardVolumesBean.getOuter_hospital_configuration()) && StringUtil.isInteger(cardVolumesBean.getOuter_hospital_configuration())) {
                MyApp.outer_hospital_configuration = Integer.valueOf(cardVolumesBean.getOuter_hospital_configuration());
            }
            //外网互认证一次数
            if (!TextUtils.isEmpty(cardVolumesBean.getOuter_hospital_notarize_count()) && StringUtil.isInteger(cardVolumesBean.getOuter_hospital_notarize_count())) {
                MyApp.outer_hospital_notarize_count = Integer.valueOf(cardVolumesBean.getOuter_hospital_notarize_count());
            }
        }
    }

    @Override
    public void setDelay(DelayTimeBean timeBean) {
        // The delay is stored only for a "success" reply; otherwise the earlier MyApp value stays.
        if (timeBean.getMsg().equals("success")) {
            MyApp.delayedtime = timeBean.getDelayedtime();
        }
    }

    @Override
    public void setTip(TipBean tipBean) {
        if (tipBean != null) {
            TipInfoUtils.setTipInfo(mActivity, tipBean);
        }
    }

    @Override
    public void getUserVarCanUpload(String currentTime) {
        LogUtil.e("服务器返回的开始记录的时间" + currentTime);
        Intent intent = new Intent(mActivity, MonitorUploadActivity.class);
        intent.putExtra("fileName", fName);
        intent.putExtra("monitorAverage", average);
        intent.putExtra("monitorTime", totalTime);
        intent.putExtra("monitorDate", date);
        intent.putExtra("startTime", startTime);
        intent.putExtra("monitorType", monitorType);
        intent.putExtra("moveCount", movement);
        mSwipeBackHelper.forwardAndFinish(intent);
    }

    @Override
    public void getUserVarCanUploadError() {
        showHowDialog();
    }

    /**
     * A new dialog is built on each failure. Cancel leaves this screen, while the website button
     * opens the settlement page and keeps the screen open.
     */
    private void showHowDialog() {
        mTypeDialog = new BaseDialog(mActivity);
        View view = View.inflate(mActivity, R.layout.dialog_how, null);
        mTypeDialog.setContentView(view);

        //调整dialog背景大小
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The width is 85% of the screen, and the height is left at the window's current value.
        mTypeDialog.getWindow().setLayout((int) (dm.widthPixels * 0.85), mTypeDialog.getWindow().getAttributes().height);

        TextView btnWebsite = view.findViewById(R.id.btn_website);
        TextView btnCancel = view.findViewById(R.id.btn_cancel);

        btnCancel.setOnClickListener(view1 -> {
            mTypeDialog.dismiss();
            mSwipeBackHelper.backward();
        });
        btnWebsite.setOnClickListener(view1 -> {
            mTypeDialog.dismiss();
            Intent intent = new Intent();
            intent.setClass(mActivity, WebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("title", "如何结算?");
            bundle.putString("content", NetClient.HOWTOSETTLEMENT_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        });

        mTypeDialog.show();
    }

    private class ThreadCallback implements Callback {

        @Override
        public void onStart(String tag) {

        }

        @Override
        public void onCompleted(String tag) {
            // heartData is set on the view only after parsing is complete, so the view never
            // receives a partly filled list.
            heartView.setData(heartData);
            mView.dismissUILoading();
        }

        @Override
        public void onError(String tag, Throwable e) {

        }
    }
}
