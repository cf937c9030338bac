/*
 * Shows one recorded fetal-monitoring session: it plays the session's audio and shows heart rate
 * and toco values in step with playback, read from a JSON sample file and drawn by
 * HeartRatePlayView. A record with no monitorId in the intent is a local, not-yet-uploaded one
 * read from FileUtil.DATA_FILE_PATH. A record with an id is downloaded through the presenter into
 * FileUtil.DOWN_FILE_PATH, unless its files are already there. Once audio and JSON exist, initPlay
 * prepares a MediaPlayer and readContent parses samples on a worker thread into heartData. During
 * playback a Handler runnable polls the player position and maps it to a sample index.
 */
package com.dallafen.drmtx.ui.guardianship.monitor.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dl.common.bean.MsgEvent;
import com.dl.common.utils.ActivityStackManager;
import com.dl.common.utils.AppUtil;
import com.dl.common.utils.DisplayUtil;
import com.dl.common.utils.LogUtil;
import com.dl.common.utils.PreferenceHelper;
import com.dallafen.drmtx.util.TimeUtil;
import com.dl.common.utils.ToastUtil;
import com.dl.common.widget.dialog.DialogNormal;
import com.google.gson.Gson;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.net.NetClient;
import com.dallafen.drmtx.net.response.GuardianshipRecordResponse;
import com.dallafen.drmtx.net.response.HospitalServerResponse;
import com.dallafen.drmtx.ui.guardianship.dialog.DialogMonitor;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.DaoSession;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.HeartFileBean;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.HeartRateBean;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.HeartSaveBeanDao;
import com.dallafen.drmtx.ui.guardianship.monitor.contract.IMonitorContract;
import com.dallafen.drmtx.ui.guardianship.monitor.presenter.MonitorPresenter;
import com.dallafen.drmtx.ui.message.view.MsgWebViewActivity;
import com.dl.common.utils.DialogUtil;
import com.dallafen.drmtx.utils.FileUtil;
import com.dallafen.drmtx.utils.UserInfoUtils;
import com.dallafen.drmtx.widget.CommonDialog;
import com.dallafen.drmtx.widget.HeartRatePlayView;
import com.lzh.easythread.Callback;
import com.lzh.easythread.EasyThread;
import com.view.text.TagTextView;
import com.view.text.utils.DensityUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MonitorDetailsActivity extends BaseMvpActivity<IMonitorContract.View, IMonitorContract.Presenter> implements IMonitorContract.View {



    @BindView(R.id.rightTextView)
    TextView rightTextView;
    @BindView(R.id.tagView)
    View tagView;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.status_bar_fix)
    View statusBarFix;
    @BindView(R.id.ll_heart_movement)
    RelativeLayout llHeartMovement;
    @BindView(R.id.tv_play)
    TextView tvPlay;
    @BindView(R.id.heart_view)
    HeartRatePlayView heartView;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.tv_average_rate)
    TextView tvAverageRate;
    @BindView(R.id.tv_toco_rate)
    TextView tvTocoRate;
    @BindView(R.id.tv_heart_movement)
    TextView heartMovement;
    @BindView(R.id.tv_heart_rate)
    TextView tvHeartRate;


    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.xqView)
    ImageView xqView;
    @BindView(R.id.tagTextView)
    TagTextView tagTextView;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.tv_upload)
    TextView tvUpload;

    /**
     * Base file name shared by the .json, .mp3 and .wav files of this record: the intent's
     * fileName for local records, or mobile + "_" + mid for server ones.
     */
    private String fName;
    /**
     * Points at the sample file read by readContent; replaced with the downloaded path in
     * onJsonSuccess.
     */
    private File jsonFile;
    /**
     * initPlay prefers this file over wavFile when both exist.
     */
    private File mp3File;
    private File wavFile;
    /**
     * Audio and JSON URLs are taken from the server record only when the local download folder
     * lacks the files.
     */
    private String audioUrl;
    private String jsonUrl;

    private Handler handler = new Handler();
    /**
     * True for a local record that can still be uploaded, false for a record that already has a
     * server id.
     */
    private boolean isUpload;
    /**
     * Server id of the record; empty means the record exists only on the device and drives most
     * branches in setInfo and onClick.
     */
    private String  mid;
    private String  startTime;
    /**
     * Primary key of the local record in heartDao, used when the user deletes it; 0 when the
     * intent has no localId.
     */
    private long mLocalId;

    private GuardianshipRecordResponse guardianshipRecordResponse ;

    private String average;
    private String totalTime;
    private String date;
    private String monitorType;
    private String from;
    /**
     * Static, so the value is shared by every instance of this activity and survives it.
     */
    private static String movement;
    /**
     * One entry per 250 ms of audio, filled by readContent and indexed by setRate with position /
     * 250.
     */
    private LinkedList<HeartRateBean> heartData;

    @Override
    public void onJsonSuccess(String filePath) {
        // Replaces the expected JSON path with the one the download reported, then prepares
        // playback with the audio already on disk.
        jsonFile = new File(filePath);
        initPlay();
    }

    @Override
    public void onMp3Success(String filePath) {
        // The audio download has finished, so the JSON sample file is fetched next into the same
        // folder under the same base name; playback starts only after both exist.
        mPresenter.downFile(jsonUrl,FileUtil.DOWN_FILE_PATH+fName+".json");
    }

    private HeartSaveBeanDao heartDao;

    @Override
    public void deleteGuardianship(Boolean isSuccess) {
        // On success, a sticky refresh event lets the record list reload even if it subscribes
        // after this screen closes.
        if (isSuccess) {
            EventBus.getDefault().postSticky(new MsgEvent("event_refresh_guardianship", "event_refresh_guardianship", ""));
            mSwipeBackHelper.backward();
            ToastUtil.success("删除成功");
        } else {
            ToastUtil.error("删除失败");
        }
    }


    /**
     * Receives the result of the sample-parsing task started in readContent.
     */
    private class ThreadCallback implements Callback {
        @Override
        public void onStart(String filePath) {
        }

        @Override
        public void onError(String filePath, Throwable e) {
            // The error path switches to the main thread before touching the loading view and
            // showing the toast.
            runOnUiThread(() -> {
                mView.dismissUILoading();
                ToastUtil.error("监护数据加载失败");
            });
        }

        @Override
        public void onCompleted(String filePath) {
            // Hands the fully built sample list to the chart and removes the loading state.
            heartView.setData(heartData);
            mView.dismissUILoading();
        }
    }
    private ThreadCallback threadCallback;
    /**
     * Set to false when the chosen audio file is empty; play and upload are then refused with a
     * toast.
     */
    private boolean fileRight = true;

    @Override
    public void init(Bundle savedInstanceState) {
        // initView must run before setInfo, because setInfo may call initPlay and readContent,
        // which need heartData, easyThread and threadCallback.
        initView();
        setInfo();
        listener();
        // The DAO is looked up after setInfo; it is only needed later by the delete confirmation.
        daoSession  = MyApp.getInstance().getDaoSession();
        if(daoSession!=null){
            heartDao   = daoSession.getHeartSaveBeanDao();
        }

    }

    private void listener() {
        // Retrying from the loading layout re-runs the whole intent reading and file loading.
        mLoadingLayout.setRetryListener(view -> setInfo());
    }

    private void initView() {
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight(mActivity)));
        mid = getIntent().getStringExtra("monitorId");
        // Defaults to 0 when no local id was passed.
        mLocalId = getIntent().getLongExtra("localId",0);
        heartData = new LinkedList<>();
        // A single-thread executor, so parse tasks run one at a time in submission order.
        easyThread = EasyThread.Builder.createSingle().build();
        threadCallback = new ThreadCallback();

    }

    private void setInfo() {

        // All display values arrive as intent extras; nothing here is recomputed from the sample
        // data.
        average = getIntent().getStringExtra("monitorAverage");
        totalTime = getIntent().getStringExtra("monitorTime");
        date = getIntent().getStringExtra("monitorDate");
        startTime = getIntent().getStringExtra("startTime");
        monitorType = getIntent().getStringExtra("monitorType");
        movement = getIntent().getStringExtra("moveCount");
        guardianshipRecordResponse = (GuardianshipRecordResponse) getIntent().getSerializableExtra("GuardianshipRecordResponse");

        heartMovement.setText(movement);
        tvTime.setText(totalTime);
        tvAverageRate.setText(average);
        from = getIntent().getStringExtra("from");
        // The end time is startTime plus two hours, formatted as HH:mm; for example a start of
        // 2023 ... 08:30:00 gives "10:30", used by the exit dialog text.
        if(!TextUtils.isEmpty(startTime)){
            startDate = TimeUtil.timeToDate(startTime, "yyyy-MM-dd HH:mm:ss");
            endDate = TimeUtil.addHour(startDate, 2);
            end_ = TimeUtil.timeFormat(endDate, "HH:mm");
        }



        LogUtil.d("传过来的mid="+mid);
        // A local record is uploadable only within two hours of its recordTime; once
        // compareDate(now, deadline) is no longer negative, the upload button is hidden and an
        // expired tag is shown instead.
        if(TextUtils.isEmpty(mid)){
            Date date2 = TimeUtil.addHour(guardianshipRecordResponse.recordTime, 2);
            if(TimeUtil.compareDate(new Date(),date2)<0){
                tagTextView.setVisibility(View.GONE);
                tagView.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
                tvTime.setVisibility(View.VISIBLE);
                tvUpload.setVisibility(View.VISIBLE);

            }else{
                // Expired local record: hides the timer and upload button and shows the grey
                // "cannot upload" tag.
                tagTextView.setVisibility(View.VISIBLE);
                tagView.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.VISIBLE);
                tvTime.setVisibility(View.GONE);
                tvUpload.setVisibility(View.GONE);
                Glide.with(MyApp.getmContext()).load(R.mipmap.jianhuxiangqing_zt1).into(ivTag);

                tagTextView.setVisibility(View.VISIBLE);
                tagTextView.setTagSpace((int) DensityUtil.INSTANCE.dp2px(MyApp.getmContext(),10f));
                tagTextView.setTextSpace((int) DensityUtil.INSTANCE.dp2px(MyApp.getmContext(),5f));
                tagTextView.setText("已失效，无法上传");
                tagTextView.setTextColor(Color.parseColor("#A4A4A4"));
                tagTextView.setTextTag(new Drawable[]{MyApp.getmContext().getResources().getDrawable(R.mipmap.taixinjianhu_zhaungtai5)});
                tagTextView.setBackgroundResource(R.drawable.bg_f8f8f8_8);
            }
        }else{
            // Server record: the status header always shows, and the image, tag colour and advice
            // text are picked by fetalStatus 1 to 4; any other value leaves the layout's defaults.
            tagTextView.setVisibility(View.VISIBLE);
            tagView.setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.GONE);
            tvTotalTime.setText("监护时长 " + totalTime);
            tvUpload.setVisibility(View.GONE);
            // Status 1 shows only its image and hides the advice tag.
            if(guardianshipRecordResponse.fetalStatus==1){
                Glide.with(MyApp.getmContext()).load(R.mipmap.jianhuxiangqing_zt2).into(ivTag);
                tagTextView.setVisibility(View.GONE);
            }else if(guardianshipRecordResponse.fetalStatus==2){
                Glide.with(MyApp.getmContext()).load(R.mipmap.jianhuxiangqing_zt3).into(ivTag);
                Glide.with(MyApp.getmContext()).load(R.mipmap.icon_xq1).into(xqView);

                tagTextView.setVisibility(View.VISIBLE);
                tagTextView.setTagSpace((int) DensityUtil.INSTANCE.dp2px(MyApp.getmContext(),10f));
                tagTextView.setTextSpace((int) DensityUtil.INSTANCE.dp2px(MyApp.getmContext(),5f));
                tagTextView.setText(guardianshipRecordResponse.medicalAdvice);
                tagTextView.setTextTag(new Drawable[]{MyApp.getmContext().getResources().getDrawable(R.mipmap.taixinjianhu_zhaungtai1)});
                        tagView.setBackgroundResource(R.drawable.bg_7cd76d_r8);
                tagTextView.setTextColor(Color.parseColor("#7cd76d"));
            }else if(guardianshipRecordResponse.fetalStatus==3){
                Glide.with(MyApp.getmContext()).load(R.mipmap.jianhuxiangqing_zt4).into(ivTag);

                tagTextView.setVisibility(View.VISIBLE);
                tagTextView.setText(guardianshipRecordResponse.medicalAdvice);
                tagTextView.setTagSpace((int) DensityUtil.INSTANCE.dp2px(MyApp.getmContext(),10f));
                tagTextView.setTextSpace((int) DensityUtil.INSTANCE.dp2px(MyApp.getmContext(),5f));
                tagTextView.setTextTag(new Drawable[]{MyApp.getmContext().getResources().getDrawable(R.mipmap.taixinjianhu_zhaungtai2)});
                        tagView.setBackgroundResource(R.drawable.bg_ff9e59_r8);
                tagTextView.setTextColor(Color.parseColor("#ff9e59"));
                Glide.with(MyApp.getmContext()).load(R.mipmap.icon_xq2).into(xqView);


            }else if(guardianshipRecordResponse.fetalStatus==4){
                Glide.with(MyApp.getmContext()).load(R.mipmap.jianhuxiangqing_zt5).into(ivTag);
                tagTextView.setVisibility(View.VISIBLE);
                tagTextView.setText(guardianshipRecordResponse.medicalAdvice);
                        tagView.setBackgroundResource(R.drawable.bg_ff5a67_r8);
                tagTextView.setTextColor(Color.parseColor("#ff5a67"));

                tagTextView.setTagSpace((int) DensityUtil.INSTANCE.dp2px(MyApp.getmContext(),10f));
                tagTextView.setTextSpace((int) DensityUtil.INSTANCE.dp2px(MyApp.getmContext(),5f));
                tagTextView.setTextTag(new int[]{R.mipmap.taixinjianhu_zhaungtai3});
                Glide.with(MyApp.getmContext()).load(R.mipmap.icon_xq3).into(xqView);
            }
        }



        // Local records load their files straight from the data folder, and the title button
        // offers deletion.
        if (TextUtils.isEmpty(mid)) {
            rightTextView.setText("删除");
            isUpload = true;
            mView.showUILoading();
            fName = getIntent().getStringExtra("fileName");
            jsonFile = new File(FileUtil.DATA_FILE_PATH+fName + ".json");
            mp3File = new File(FileUtil.DATA_FILE_PATH+fName + ".mp3");
            wavFile = new File(FileUtil.DATA_FILE_PATH+fName + ".wav");
            initPlay();

        } else {
            // Statuses 1 and 5 hide the title button; every other status offers the report view.
            if(guardianshipRecordResponse.fetalStatus==1||guardianshipRecordResponse.fetalStatus==5){
                rightTextView.setText("");
                rightTextView.setVisibility(View.GONE);
            }else{
                rightTextView.setText("查看报告");

            }
            isUpload =false;
            // Downloaded files are named by the user's mobile number plus the server id, so
            // different accounts keep separate copies.
            fName  = UserInfoUtils.getMobile() + "_" + mid;
            jsonFile = new File(FileUtil.DOWN_FILE_PATH+fName + ".json");
            mp3File = new File(FileUtil.DOWN_FILE_PATH+fName + ".mp3");
            wavFile = new File(FileUtil.DOWN_FILE_PATH+fName + ".wav");
            // Cached files are reused when the JSON exists along with either audio format;
            // otherwise both are downloaded again.
            if(jsonFile.exists()&&(mp3File.exists()||wavFile.exists())){
                mView.showUILoading();
                initPlay();
            }else{
                audioUrl = guardianshipRecordResponse.audioFile;
                jsonUrl = guardianshipRecordResponse.fetalFile;
                // Both URLs are needed; if either is empty, the screen stays without a player and
                // shows an error.
                if(TextUtils.isEmpty(audioUrl)||TextUtils.isEmpty(jsonUrl)){
                    ToastUtil.error("监护数据文件不存在");
                    return;
                }
                mView.showUILoading();
                // The audio format is taken from the URL text; the downloaded file keeps the
                // matching extension so initPlay can find it.
                if(audioUrl.contains(".wav")){
                    mPresenter.downFile(audioUrl,FileUtil.DOWN_FILE_PATH+fName + ".wav");
                }else if(audioUrl.contains(".mp3")){
                    mPresenter.downFile(audioUrl,FileUtil.DOWN_FILE_PATH+fName + ".mp3");
                }else{
                    mView.dismissUILoading();
                    ToastUtil.error("音频文件格式不支持");
                }
            }
        }
    }

    /**
     * After a seek, such as a drag on the chart, the readouts jump to the new position at once
     * instead of waiting for the next poll.
     */
    private MediaPlayer.OnSeekCompleteListener mpSeekListener = new MediaPlayer.OnSeekCompleteListener() {

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            int position = player.getCurrentPosition();
            setRate(position);
        }
    };

    /**
     * At the end of playback the button reads replay, polling stops and the last sample is shown
     * with the full session time; any exception is swallowed so completion still ends cleanly.
     */
    private MediaPlayer.OnCompletionListener mpCompleListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            tvPlay.setText("重播");
            handler.removeCallbacks(playR);
            try{
                setRate(heartData.size()-1,totalTime);
            }catch(Exception ignored){
            }

        }
    };

    /**
     * Polls every 250 ms, the same step that readContent uses per sample, so each tick advances
     * the readout by about one sample.
     */
    Runnable playR = new Runnable() {
        @Override
        public void run() {
            int position = player.getCurrentPosition();
            setRate(position);
            handler.postDelayed(playR,250);
        }
    };

    private MediaPlayer player;
    private void initPlay() {
        // A new player is made on each call; heartView gets the same instance so it can control
        // playback.
        player = new MediaPlayer();
        heartView.setMediaPlay(player);
        player.setOnSeekCompleteListener(mpSeekListener);
        player.setOnCompletionListener(mpCompleListener);
        try {
            // MP3 is tried first; an empty file of either format marks the record as broken and
            // leaves the player without a source.
            if(mp3File.exists()){
                if(mp3File.length()>0){
                    player.setDataSource(mp3File.toString());
                }else{
                    mView.dismissUILoading();
                    ToastUtil.error("音频文件损坏,请重新录制!");
                    fileRight =false;
                }
            }else if(wavFile.exists()){
                if(wavFile.length()>0){
                    player.setDataSource(wavFile.toString());
                }else{
                    mView.dismissUILoading();
                    ToastUtil.error("音频文件损坏,请重新录制!");
                    fileRight =false;
                }
            }

            player.prepare();//这里必须要有，否度getDuration（）方法报错。
            // The duration in milliseconds sets how many samples readContent builds.
            long duration = player.getDuration();
            readContent(duration);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            heartView.setMediaPlay(null);
            mView.dismissUILoading();
            ToastUtil.error("音频文件加载失败");
            return;
        } catch (SecurityException e) {
            e.printStackTrace();
            heartView.setMediaPlay(null);
            mView.dismissUILoading();
            ToastUtil.error("音频文件加载失败");
            return;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            heartView.setMediaPlay(null);
            mView.dismissUILoading();
            ToastUtil.error("音频文件加载失败");
            return;
        } catch (IOException e) {
            e.printStackTrace();
            heartView.setMediaPlay(null);
            mView.dismissUILoading();
            ToastUtil.error("音频文件加载失败");
            return;
        }
    }

    private EasyThread easyThread;
    /**
     * Parses the JSON on the EasyThread worker and appends samples to heartData; threadCallback
     * then passes the list to the chart.
     */
    private void readContent(long duration) {
        easyThread
                .setCallback(threadCallback)
                .execute(() -> {
                    // The file holds a flat integer array, read here as one string.
                    String json = getFileFromSD(jsonFile.getPath());
                    HeartFileBean bean = new Gson().fromJson(json, HeartFileBean.class);
                    List<Integer> data = bean.getData();
                    int length = data.size();
                    long sampleCount;
                    // One sample per 250 ms of audio, e.g. 60000 ms gives 240 samples; without a
                    // usable duration the count is length / 10, e.g. 2000 values give 200.
                    if (duration > 0) {
                        sampleCount = duration / 250;
                    } else {
                        sampleCount = length / 10;
                    }
                    // Each sample takes a stride of 10 values: heart rate at offset 0, toco at 3,
                    // beat count at 6. For length 2000, sample 199 reads 1990, 1993 and 1996;
                    // sample 200 and beyond stays a default bean.
                    for (int i = 0; i < sampleCount; i++) {
                        HeartRateBean item = new HeartRateBean();
                        if(i<length){
                            if (i * 10 < length) {
                                item.setHeartRate(data.get(i * 10));
                            }
                            if (i * 10 + 3 < length) {
                                item.setTocoWave(data.get(i * 10 + 3));
                            }
                            if (i * 10 + 6 < length) {
                                item.setBeatZd(data.get(i * 10 + 6));
                            }
                        }
                        heartData.add(item);
                    }
                    LogUtil.d("readContent heartData's size = " + heartData.size());
                });
    }

    /**
     * Reads the whole file as text with line breaks dropped; on any failure it returns what was
     * read so far, which may be empty.
     */
    private String getFileFromSD(String path) {
        String result = "";
        try (FileInputStream f = new FileInputStream(path);
             BufferedReader bis = new BufferedReader(new InputStreamReader(f))) {
            String line;
            while ((line = bis.readLine()) != null) {
                result += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View fields are bound here after the base class has handled the layout.
        ButterKnife.bind(this);
    }

    /**
     * Swipe-back is off, so leaving goes through the back handlers, which block it while audio
     * plays.
     */
    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public IMonitorContract.Presenter createPresenter() {
        return new MonitorPresenter();
    }

    @Override
    public IMonitorContract.View createView() {
        return this;
    }

    @Override
    public int getContentViewId() {
        return R.layout.monitor_activity_detail;
    }

    @Override
    public void onNoPermission(int requestCode, String permission) {

    }

    @OnClick({R.id.tagView, R.id.tv_play, R.id.iv_back, R.id.tv_upload,R.id.rightTextView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back is refused while audio plays, so the user must stop playback first.
                if (player != null && player.isPlaying()) {
                    ToastUtil.warn("请先停止播放");
                    return;
                }
                mSwipeBackHelper.backward();
                break;
            case R.id.rightTextView:
                // No server id: the button deletes the local row by mLocalId and posts a sticky
                // refresh before closing.
                if (TextUtils.isEmpty(mid)) {
                    final CommonDialog dialog = new CommonDialog(MonitorDetailsActivity.this);
                    dialog.setTitle("温馨提示").setMessage("确定要删除该监护记录吗？").setPositive("确定").setNegtive("取消").setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            dialog.dismiss();
                            heartDao.deleteByKey(mLocalId);
                            EventBus.getDefault().postSticky(new MsgEvent("event_refresh_guardianship", "event_refresh_guardianship", ""));
                            mSwipeBackHelper.backward();
                        }

                        @Override
                        public void onNegtiveClick() {
                            dialog.dismiss();
                        }
                    }).show();

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "报告");
                    // The report page URL carries the record id and the saved login token as query
                    // parameters.
                    bundle.putString("content", NetClient.REPORT_URL + "id=" + mid + "&token=" + PreferenceHelper.getValue("token", ""));
                    AppUtil.startActivityWithBundle(ActivityStackManager.getInstance().top(), MsgWebViewActivity.class, bundle);
                }
                break;
            case R.id.tagView:
                // Opens the status detail sheet only when a server record was passed in.
                if(guardianshipRecordResponse!=null) new DialogMonitor().BottomDialog(ActivityStackManager.getInstance().top(), guardianshipRecordResponse );

                break;
             case R.id.tv_play:
                // Toggles playback; starting requires at least one parsed sample, so a press
                // before parsing ends does nothing.
                if (!fileRight) {
                    ToastUtil.error("音频文件损坏,请重新录制!");
                    return;
                }
                if (player != null) {
                    if (player.isPlaying()) {
                        pause();
                        tvPlay.setText("播放");
                    } else {
                        if (heartData.size() > 0) {
                            play();
                            tvPlay.setText("停止");
                        }
                    }
                } else {
                    // A null player means initPlay never ran, yet the curve can still be browsed
                    // by swiping.
                    ToastUtil.normal("音频文件加载失败,可通过滑动查看曲线");
                }
                break;
            case R.id.tv_upload:

                if (!fileRight) {
                    ToastUtil.error("音频文件损坏,请重新录制!");
                    return;
                }
                // Forwards all the record's intent values to the upload screen and finishes this
                // one.
                Intent intent = new Intent(mActivity, MonitorUploadActivity.class);
                intent.putExtra("fileName", fName);
                intent.putExtra("monitorAverage", average);
                intent.putExtra("monitorTime", totalTime);
                intent.putExtra("monitorDate", date);
                intent.putExtra("startTime", startTime);
                intent.putExtra("monitorType", monitorType);
                intent.putExtra("moveCount", movement);

                intent.putExtra("monitorId", mid);
                intent.putExtra("localId", mLocalId);

                mSwipeBackHelper.forwardAndFinish(intent);


                break;


        }

    }

    // 返回监听
    @Override
    public void onBackPressed() {
        // Same rule as the back icon: no leaving while audio plays.
        if (player != null && player.isPlaying()) {
            ToastUtil.warn("请先停止播放");
            return;
        }
        mSwipeBackHelper.backward();
    }
    Date endDate;
    Date startDate;
    /**
     * Holds the HH:mm deadline computed in setInfo, or null when no startTime was given.
     */
    String end_;
    private DaoSession daoSession;
    /**
     * Builds an HTML message that names the upload deadline end_, and closes the screen when the
     * user confirms.
     */
    private void showExitDialog() {
        StringBuffer contentBuffer = new StringBuffer("数据还未上传,确定要退出吗?<br/>");
        contentBuffer.append( "<font size=\"3\" color=\"#50A4D7\">" + "为保证判读准确性,请于今日" + end_ + "前在未上传列表将该数据进行上传,否则将无法上传</font>");
        DialogNormal mDialogNormal = DialogUtil.buildDialogNormal(mActivity, "提示", contentBuffer.toString());
        mDialogNormal.setSureListener(view -> {
            mDialogNormal.dismiss();
            mSwipeBackHelper.backward();
        });
        mDialogNormal.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The parse executor is shut down and the player is paused, stopped and released, which
        // also stops the polling runnable.
        if (easyThread != null) {
            easyThread.getExecutor().shutdown();
        }
        if (player != null) {
            pause();
            player.stop();
            player.release();
        }

    }

    private void play() {
        if (player != null) {
            player.start();
            // The first position poll runs after 100 ms, then playR reschedules itself every 250
            // ms.
            handler.postDelayed(playR,100);
        }
    }

    private void pause() {
        if (player.isPlaying()) {
            player.pause();
        }
        // Polling is stopped even when the player was not playing, so no stray runnable stays
        // queued.
        handler.removeCallbacks(playR);
    }

    @Override
    public void getHospitalServer(HospitalServerResponse response) {

    }

    /**
     * Maps a player position in milliseconds to the chart time, clock text and sample index; e.g.
     * 12600 ms gives time text for 12 s and index 50.
     */
    private void setRate(int currentPosition) {
        heartView.setTime(currentPosition);
        String time = TimeUtil.sToTime(currentPosition / 1000);
        setRate(currentPosition / 250,time);
    }

    private void setRate(int index,String time){
        tvTime.setText(time);

        // Indexes outside the parsed list leave the readouts as they were, for instance while
        // parsing is still running.
        if (index < heartData.size() && index >= 0) {
            HeartRateBean beat = heartData.get(index);
            // Heart rates outside 60 to 210 bpm show the no-data string; e.g. 55 shows the
            // placeholder and 140 shows "140".
            if (beat.getHeartRate() < 60 || beat.getHeartRate() > 210) {
                tvHeartRate.setText(getString(R.string.data_none));
            } else {
                tvHeartRate.setText(String.valueOf(beat.getHeartRate()));
            }
            tvTocoRate.setText(String.valueOf(beat.getTocoWave()));
        }
    }


}
