/*
 * Runs a fetal monitoring session screen. After the presenter supplies the order's minimum and
 * maximum durations, a tap starts a one-second clock and a 250 ms sampler. The sampler records the
 * latest heart rate and toco values delivered by "event_monitor_data" EventBus events into
 * heartData and the HeartRateView, and posts REFRESH so the main-thread handler updates the
 * current and average readings. The session can end by the user, by reaching maxTime, or after a
 * Bluetooth break; each path stops both timers and posts a stop event, and the save paths then ask
 * for fine location before SaveHeartAsy writes heartData as Gson JSON. Its completion message
 * stores a local record, checks the JSON and audio files, and forwards to MonitorUploadActivity.
 */
package com.dallafen.drmtx.ui.guardianship.monitor.view;

import android.Manifest;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dl.common.bean.MsgEvent;
import com.dl.common.utils.AppUtil;
import com.dl.common.utils.LogUtil;
import com.dallafen.drmtx.util.TimeUtil;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.net.response.HospitalServerResponse;
import com.ellazo.lib.fhr.service.BLEBluetoothService;
import com.dallafen.drmtx.service.SPPBluetoothService;
import com.dallafen.drmtx.ui.guardianship.NoPermissionActivity;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.DaoSession;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.HeartFileBean;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.HeartRateBean;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.HeartSaveBean;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.HeartSaveBeanDao;
import com.dallafen.drmtx.ui.guardianship.monitor.contract.IMonitorContract;
import com.dallafen.drmtx.ui.guardianship.monitor.presenter.MonitorPresenter;
import com.dallafen.drmtx.ui.home.dialog.DialogErr;
import com.dallafen.drmtx.ui.home.fragment.GuardianshipFragment;
import com.dallafen.drmtx.utils.FileUtil;
import com.dallafen.drmtx.utils.TipUtils;
import com.dallafen.drmtx.utils.UserInfoUtils;
import com.dallafen.drmtx.widget.CommonDialog;
import com.dallafen.drmtx.widget.ToastUtil;
import com.dallafen.drmtx.widget.heart.HeartRateView;
import com.ellazo.decorder.data.FhrData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class MonitorActivity extends BaseMvpActivity<IMonitorContract.View, IMonitorContract.Presenter> implements IMonitorContract.View {
    private String TAG = "蓝牙:";
    /**
     * Message codes for the handler below; the three service codes fall straight through to break,
     * so only REFRESH and MSG_WRITE_SUCCESS do any work.
     */
    private final int MSG_SERVICE_INFO = 1001;
    private final int MSG_SERVICE_STATUS = 1002;
    private final int MSG_SERVICE_DATA = 1003;
    public final int REFRESH = 1004;
    private final int MSG_WRITE_SUCCESS = 1006;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_heart_rate)
    TextView tvHeartRate;
    @BindView(R.id.tv_average_rate)
    TextView tvAverageRate;
    @BindView(R.id.tv_heart_movement)
    TextView tvHeartMovement;
    @BindView(R.id.tv_monitor)
    TextView tvMonitor;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.status_bar_fix)
    View statusBarFix;
    @BindView(R.id.heart_view)
    HeartRateView mHeartView;
    @BindView(R.id.ll_heart_movement)
    RelativeLayout llHeartMovement;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.btnCancelMonitor)
    TextView btnCancelMonitor;
    @BindView(R.id.tv_toco_rate)
    TextView tvTocoRate;
    /**
     * True while a session runs; tv_monitor uses it to pick between starting and finishing, the
     * stop paths reset it, and cancelling the confirm dialog sets it back to true.
     */
    private boolean START_GUARDIANSHIP = false;
    private boolean isBle;
    private boolean isGGB;
    /**
     * Seconds, not minutes: getHospitalServer multiplies the response values by 60, and both stay
     * 0 until that reply arrives, which keeps startTimer's automatic stop off because it requires
     * maxTime > 0.
     */
    private long maxTime = 0;
    private long minTime = 0;
    //监听的时长
    private int time = 0;
    /**
     * Holds the time of the last counted automatic movement, so an afmFlag arriving within 40 s of
     * it is ignored.
     */
    private long lastExecutionTime = 0;//用于存储最后一次执行函数的时间
    /**
     * Number of afmFlag == 1 readings spaced more than 40 s apart; passed to the upload screen as
     * an extra.
     */
    private int autoFetalMovementCount = 0;
    private DataThread dataThread;
    /**
     * Set from the wall clock when the session starts and sent with the saved record and the
     * upload intent.
     */
    private String startTime;
    /**
     * Time of the last counted manual movement, used for the five-minute window; not the session
     * end, which MSG_WRITE_SUCCESS computes in a local of the same name.
     */
    private String endTime;


    /**
     * The thread only schedules a task on its own Timer, so run() returns at once and the sampling
     * happens on the Timer's thread, four times a second; a 20-minute session therefore yields
     * about 4800 samples.
     */
    private class DataThread extends Thread {
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                LogUtil.e("多久传递一次数据....");
                // Copies whatever heartRate and tocoWave hold at this tick, so if no new device
                // event arrived the previous values are repeated.
                HeartRateBean heartRateBean = new HeartRateBean(heartRate, tocoWave, 0);
                mHeartView.addBeat(heartRateBean);
                heartData.add(heartRateBean);
                //每隔1/4秒会刷新一次心跳
                handler.sendEmptyMessage(REFRESH);
            }
        };

        public DataThread() {
        }

        /**
         * With a delay of 0 the first sample is taken immediately after start.
         */
        @Override
        public void run() {
            //每1/4秒刷新一次
            timer.schedule(timerTask, 0, 250);
        }

        /**
         * A cancelled Timer cannot schedule again, so a stopped DataThread is discarded and
         * startListener builds a new one; pending REFRESH messages are removed so no refresh
         * follows the stop.
         */
        public void stopSelf() {
            timerTask.cancel();
            timer.cancel();
            handler.removeMessages(REFRESH);
        }
    }

    @Override
    public IMonitorContract.Presenter createPresenter() {
        return new MonitorPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handlers to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * 响应开始、结束监听
     */
    @OnClick(R.id.tv_monitor)
    public void tv_monitor() {
        if (!START_GUARDIANSHIP) {
            Log.d("蓝牙", "点击开始监听" + Thread.currentThread().getName());
            // Sticky, so subscribers that register after this post still receive the start event.
            EventBus.getDefault().postSticky(new MsgEvent<>("event_start_guardianship", "event_start_guardianship", ""));
            startTime = TimeUtil.timeFormat(System.currentTimeMillis());
            START_GUARDIANSHIP = true;
            // The clock is started before the sampler; both are stopped again by the end, cancel,
            // break and timeout paths.
            startTimer();
            startListener();
            tvMonitor.setText("完成监测");
        } else {

            // timeToS turns the displayed clock text back into seconds; with minTime 1200 a
            // display worth 900 s opens the warning dialog instead of the save prompt.
            if (TimeUtil.timeToS(tvTime.getText().toString()) < minTime) {
                ToastUtils.setGravity(Gravity.CENTER);

                CommonDialog dialog = new CommonDialog(MonitorActivity.this);
                // minTipTime is the raw response value in minutes, while minTime holds the same
                // limit in seconds.
                dialog.setMessage("您的监护时常未满" + minTipTime + "分钟,无法上传\n如有疑问请拨打:90000")
                        .setTitle("温馨提示")
                        .setPositive("继续监护")
                        .setSingle(true)
                        .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();

                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog.dismiss();

                            }
                        }).show();

            } else {
                showConfirmDialog();
            }

        }


    }

    @OnClick(R.id.ll_heart_movement)
    public void ll_heart_movement() {
        if (AppUtil.isFastClick()) {
            return;
        }

        // The label is changed to a different text when a session starts, so a label still equal
        // to this text means no session is running.
        if (("开始监测").equals(tvMonitor.getText().toString())) {
            ToastUtils.setGravity(Gravity.CENTER);
            ToastUtils.show("请点击开始监测");
            return;
        }

        nowTime = TimeUtil.getCurrentTimeInString();
        // The first tap of a session always counts, since no earlier movement time exists.
        if (TextUtils.isEmpty(endTime)) {
            movement++;
            endTime = TimeUtil.getCurrentTimeInString();
            tvHeartMovement.setText(movement + "");
        } else {
            // The interval is compared with 300000, i.e. five minutes in milliseconds: taps at
            // 10:00:00 and 10:03:00 give 180000 and the second is rejected, while a tap at
            // 10:06:00 gives 360000 and counts; endTime moves only on counted taps.
            long interval = TimeUtil.getInterval(endTime, nowTime);
            if (interval > 60 * 5 * 1000) {
                movement++;
                endTime = TimeUtil.getCurrentTimeInString();
                tvHeartMovement.setText(movement + "");
            } else {
                ToastUtils.setGravity(Gravity.CENTER);
                ToastUtils.show("五分钟内连续活动只能算一次有效胎动");
            }
        }

        LogUtil.d("nowTime:" + nowTime + ", endTime:" + endTime + ",点击次数:" + movement);
    }

    private String deviceName;
    private String monitorType;
    private int minTipTime;

    @Override
    public void init(Bundle savedInstanceState) {
        // Keeps the screen on for the whole monitoring session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // monitorType from the intent is later overwritten by the type in the presenter's reply.
        monitorType = getIntent().getStringExtra("monitorType");
        deviceName = getIntent().getStringExtra("deviceName");

        isGGB = getIntent().getBooleanExtra("isGGB", false);

        initView();
        // Asks the presenter for the order limits for this device; getHospitalServer below applies
        // them.
        mPresenter.getHospitalServer(deviceName);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_monitor;
    }

    @Override
    public void onNoPermission(int errCode, String msg) {
        DialogErr dialogErr = new DialogErr();
        dialogErr.BottomDialog(this, msg);
        dialogErr.setOnDialogClickListener(new DialogErr.OnDialogClickListener() {
            @Override
            public void onClickListener() {
                if (errCode == 10046 || errCode == 10047)
                    AppUtil.startActivity(MonitorActivity.this, NoPermissionActivity.class);

                finish();
            }
        });
    }

    @Override
    public IMonitorContract.View createView() {
        return this;
    }

    /**
     * Creates the clock Timer ahead of time, the sample list, the progress dialog and, when the
     * app has a DAO session, the record DAO.
     */
    private void initView() {
        //计时器
        timer = new Timer();

        // A non-cancelable horizontal bar, driven from 0 to 100 by SaveHeartAsy's progress
        // updates.
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setTitle("文件保存");
        progressDialog.setMessage("正在写入文件，请稍后......");
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        heartData = new LinkedList<HeartRateBean>();
        daoSession = MyApp.getInstance().getDaoSession();
        if (daoSession != null) {
            heartDao = daoSession.getHeartSaveBeanDao();
        }
        mHeartView.resetData();
    }


    @Override
    public void onEvent(MsgEvent msgEvent) {
        super.onEvent(msgEvent);
        String request = msgEvent.getRequest();
        switch (request) {

            case "event_monitor_data":
                FhrData fhrData = (FhrData) msgEvent.getData();

                // Only fhr1 and toco are kept; the sampler reads them within 250 ms and the
                // handler displays them on its next REFRESH.
                heartRate = fhrData.fhr1;
                tocoWave = fhrData.toco;
                afmFlag = fhrData.afmFlag;
                // Throttles automatic movements to one per 40 s: flags at 0 s, 30 s and 45 s count
                // at 0 s and 45 s; the very first flag always counts because lastExecutionTime
                // starts at 0.
                if (afmFlag == 1) {
                    long currentTime = System.currentTimeMillis(); // 获取当前系统时间
                    if (currentTime - lastExecutionTime > 40000) { // 如果距离上次执行已经超过 40 秒
                        // 执行函数
                        autoFetalMovementCount++;
                        lastExecutionTime = currentTime; // 更新最后一次执行函数的时间
                    }
                }

                Log.e("蓝牙：", "蓝牙获取到数据:" + heartRate + "   " + tocoWave + "   ");


                break;
            // On a connection loss the dialog is shown and sampling and the clock stop at once,
            // whatever the user picks.
            case "event_break_bluetooth":
                CommonDialog dialog = new CommonDialog(MonitorActivity.this);
                dialog.setTitle("蓝牙链接已断开")

                        .setMessage(TipUtils.getTipVaule("蓝牙断开提醒"))
                        .setSingle(true)
                        .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                                // Strict comparison in seconds: with minTime 1200, a session that
                                // reached 1201 s is saved after 500 ms, while 1200 s or less
                                // closes the screen without saving.
                                if (time > minTime) {
                                    mHeartView.postDelayed(() -> {
                                        initPermission();
                                        dialog.dismiss();
                                    }, 500);
                                } else {
                                    finish();
                                }
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog.dismiss();
                                finish();
                            }
                        }).show();
                EventBus.getDefault().postSticky(new MsgEvent<>("event_stop_guardianship", "event_stop_guardianship", ""));
                //记录结束的时候停止掉监听线程
                if (dataThread != null) {
                    //如果监听线程存在，关闭监听线程
                    dataThread.stopSelf();
                    dataThread = null;
                }

                START_GUARDIANSHIP = false;
                cancelTimer();
                break;
        }
        // Clears the handled sticky event so it is not delivered again to a later subscriber.
        EventBus.getDefault().removeStickyEvent(msgEvent);
    }


    /**
     * 开始监听
     */
    private void startListener() {
        // A fresh thread is needed for each session, because stopSelf cancels the previous
        // thread's Timer for good.
        dataThread = new DataThread();
        dataThread.start();
    }

    /**
     * Clock timer and task; both are nulled by cancelTimer and rebuilt by startTimer.
     */
    private Timer timer;
    private TimerTask timerTask;
    private String nowTime;

    // 刷新实时数据，以及文件写入完成后的保存与跳转
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SERVICE_INFO:
                    break;
                case MSG_SERVICE_STATUS:
                    break;
                case MSG_SERVICE_DATA:
                    break;
                // Heart rate is shown only within 60 to 210, toco only within 0 to 100; anything
                // else shows the placeholder text.
                case REFRESH:
                    //刷新页面
                    if (heartRate >= 60 && heartRate <= 210)
                        tvHeartRate.setText(heartRate + "");
                    else
                        tvHeartRate.setText(getString(R.string.data_none));

                    if (tocoWave > 100) {
                        tvTocoRate.setText("---");
                    } else if (tocoWave >= 0) {
                        tvTocoRate.setText(tocoWave + "");
                    } else {
                        tvTocoRate.setText("---");
                    }

                    // The average includes every tick's raw heartRate, out-of-range values too:
                    // ticks of 140, 0 and 130 give 270 / 3 = 90; heartCount rises before the
                    // division, so it is never zero, and the integer division truncates.
                    heartCount++;
                    totalHeart += heartRate;
                    int average = totalHeart / heartCount;
                    tvAverageRate.setText(average + "");

                    break;
                // Sent by SaveHeartAsy.onPostExecute, including when the task wrote nothing
                // because heartData was empty.
                case MSG_WRITE_SUCCESS:
                    LogUtil.e("蓝牙MSG_WRITE_SUCCESS------------------start");
                    // Reads the values from the views so the saved record matches what the user
                    // last saw.
                    String monitorTime = tvTime.getText().toString();
                    String monitorAverage = tvAverageRate.getText().toString();
                    String monitorRate = tvHeartRate.getText().toString();

                    // Lists this user's earlier records, newest id first; they are only logged.
                    List<HeartSaveBean> list = heartDao.queryBuilder().where(
                            HeartSaveBeanDao.Properties.Mobile.eq(UserInfoUtils.getMobile())
                    ).orderDesc(HeartSaveBeanDao.Properties.Id).list();

                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            HeartSaveBean bean = list.get(i);
                            LogUtil.e("蓝牙录制保存到本地删除成功" + ".FName=" + bean.getFName() + ",Time=" + bean.getTime() + ",StartTime=" + bean.getStartTime() + ",Id=" + bean.getId());
                        }
                    }

                    // Local end time of the session, distinct from the endTime field used for
                    // movement counting.
                    String endTime = TimeUtil.getCurrentTimeInString();
                    // The null id leaves id assignment to the insert; localBean.getId() is read
                    // for the intent after it.
                    HeartSaveBean localBean = new HeartSaveBean(null, UserInfoUtils.getMobile(), fName, monitorTime, monitorAverage, endTime, startTime, monitorType, movement);
                    daoSession.insert(localBean);
                    LogUtil.e("蓝牙新增删除成功" + ".FName=" + fName);

                    LogUtil.e("蓝牙插入成功，查询的结果个数为：" + list.size() + ", 数据为：" + list);

                    File jsonFile = new File(FileUtil.DATA_FILE_PATH + fName + ".json");
                    File mp3File = new File(FileUtil.DATA_FILE_PATH + fName + ".mp3");
                    File wavFile = new File(FileUtil.DATA_FILE_PATH + fName + ".wav");
                    File aacFile = new File(FileUtil.DATA_FILE_PATH + fName + ".aac");
                    // A missing or empty JSON file stops the flow here with a toast, leaving the
                    // user on this screen.
                    if (!jsonFile.exists()) {
                        Log.e("蓝牙", "jsonFile数据文件丢失,请重新录制");
                        ToastUtils.show("数据文件丢失,请重新录制");
                        return;
                    }

                    if (jsonFile.length() == 0) {
                        Log.e("蓝牙", "jsonFile数据文件丢失,请重新录制");
                        ToastUtils.show("数据文件丢失,请重新录制");
                        return;
                    }
                    // 检查任意一种音频文件是否存在（兼容不同格式）
                    boolean hasAudioFile = mp3File.exists() || wavFile.exists() || aacFile.exists();
                    Log.d("蓝牙", "音频文件检查: mp3=" + mp3File.exists() + ", wav=" + wavFile.exists() + ", aac=" + aacFile.exists());
                    if (!hasAudioFile) {
                        Log.e("蓝牙", "音频文件丢失,请重新录制");
                        ToastUtils.show("音频文件丢失,请重新录制");
                        return;
                    }
                    Log.d("蓝牙", "保存成功");
                    // Sticky, so the guardianship list can refresh even if it registers later.
                    EventBus.getDefault().postSticky(new MsgEvent<>("event_refresh_guardianship", "event_refresh_guardianship", ""));


                    Intent intent = new Intent(mActivity, MonitorUploadActivity.class);
                    intent.putExtra("fileName", fName);
                    intent.putExtra("monitorDate", endTime);
                    intent.putExtra("monitorAverage", monitorAverage);
                    intent.putExtra("moveCount", movement + "");
                    intent.putExtra("startTime", startTime);
                    intent.putExtra("monitorType", monitorType);
                    intent.putExtra("monitorTime", monitorTime);
                    intent.putExtra("monitorId", "");
                    intent.putExtra("from", "MonitorActivity");
                    intent.putExtra("localId", localBean.getId());
                    intent.putExtra("autoFetalMovementCount", autoFetalMovementCount);


                    LogUtil.w("MSG_WRITE_SUCCESS------------------end,胎动:" + movement);
                    // Reset after the count has been copied into the intent.
                    movement = 0;

                    mSwipeBackHelper.forwardAndFinish(intent);
                    break;

                default:
                    break;
            }
        }
    };



    private HeartSaveBeanDao heartDao;
    private DaoSession daoSession;
    private File file;
    private LinkedList<HeartRateBean> heartData;
    private int totalHeart;
    /**
     * 实时心跳
     */
    private int heartRate;

    private int tocoWave;
    private byte afmFlag;
    private int heartCount;
    private String fName;
    private boolean isCurrentRunningForeground;
    private MediaPlayer mediaPlayer;
    private int movement;
    private SaveHeartAsy saveHeartAsy;
    private ProgressDialog progressDialog;


    @Override
    public void getHospitalServer(HospitalServerResponse response) {
        if (response == null) {
            ToastUtil.show("没有订单");
            finish();
            return;
        }
        minTipTime = response.minTime;
        maxTime = response.maxTime * 60;
        minTime = response.minTime * 60;
        monitorType = response.type;
    }

    @Override
    public void deleteGuardianship(Boolean result) {

    }

    @Override
    public void onMp3Success(String url) {

    }

    @Override
    public void onJsonSuccess(String url) {

    }

    @OnClick(R.id.btnCancelMonitor)
    public void onClick() {
        CommonDialog dialog = new CommonDialog(MonitorActivity.this);
        dialog.setMessage("是否取消监护")
                .setTitle("")
                .setNegtive("取消监护")
                .setPositive("继续监护")
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {
                        // 关闭监听线程
                        dialog.dismiss();
                        if (dataThread != null) {
                            dataThread.stopSelf();
                            dataThread = null;
                        }
                        // 发送停止监听事件
                        EventBus.getDefault().postSticky(new MsgEvent<>("event_stop_guardianship", "event_stop_guardianship", ""));

                        // 延迟500ms后执行清理操作
                        mHeartView.postDelayed(() -> {
                            START_GUARDIANSHIP = false;
                            cancelTimer();
                            dialog.dismiss();
                        }, 500);

                        finish();
                    }
                });
        dialog.setMessageTextSize(18)
                .setMessageTextColor(R.color.black);
        dialog.show();
    }

    /**
     * 添加一个定时器 计时和提醒
     */
    private void startTimer() {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    //提前5秒提醒
                    if (time == maxTime - 5) {
                        ToastUtils.setGravity(Gravity.CENTER);
                        ToastUtils.show(String.format("录制即将结束,请勿操作,%d分钟会自行跳转" + "上传" + "页面", maxTime / 60));
                        tvMonitor.setEnabled(false);
                    } else if (maxTime > 0 && time == maxTime) {
                        EventBus.getDefault().postSticky(new MsgEvent<>("event_stop_guardianship", "event_stop_guardianship", ""));
                        if (dataThread != null) {
                            //如果监听线程存在，关闭监听线程
                            dataThread.stopSelf();
                            dataThread = null;
                        }
                        cancelTimer();
                        mHeartView.postDelayed(() -> {
                            START_GUARDIANSHIP = false;
                            initPermission();
                            ToastUtils.setGravity(Gravity.CENTER);
                            ToastUtils.show(String.format("最多记录%d分钟,记录结束", maxTime / 60));
                        }, 500);
                    }
                    // Shows the value before incrementing it, so the first tick shows 0 and the
                    // tick where time equals maxTime shows the full limit.
                    tvTime.setText(TimeUtil.sToTime(time++));
                });
            }
        };
        // cancelTimer nulls the timer, so a restarted session gets a new one here.
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * On confirm, sampling stops at once, while the clock keeps running for 500 ms until the
     * delayed block stops it and starts the save.
     */
    private void showConfirmDialog() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage("是否结束录制并保存数据?")
                .setTitle("温馨提示")
                .setNegtive("取消")
                .setPositive("结束并保存")
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        Log.d("蓝牙", "点击结束监听" + Thread.currentThread().getName());
                        EventBus.getDefault().postSticky(new MsgEvent<>("event_stop_guardianship", "event_stop_guardianship", ""));
                        if (dataThread != null) {
                            //如果监听线程存在，关闭监听线程
                            dataThread.stopSelf();
                            dataThread = null;
                        }


                        mHeartView.postDelayed(() -> {
                            START_GUARDIANSHIP = false;
                            cancelTimer();
                            initPermission();
                            dialog.dismiss();
                        }, 500);
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                        // Keeps the session marked as running, so the next tap on tv_monitor
                        // checks the duration again.
                        START_GUARDIANSHIP = true;
                    }
                }).show();
    }

    public static final String[] CALENDAR = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Saving only starts once fine location is granted; a denial leaves the session stopped with
     * nothing written.
     */
    private void initPermission() {
        XXPermissions.with(this)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        ToastUtils.setGravity(Gravity.CENTER);
                        ToastUtils.show("记录结束");
                        saveWave();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                    }
                });
    }


    /**
     * Cancels the clock task and its Timer thread; the handler stays available for the save step.
     */
    private void cancelTimer() {
        // Fields are nulled after cancelling, so repeated calls do nothing and startTimer can
        // build a new Timer.
        if (timerTask != null) {
            timerTask.cancel();
            timer.cancel();
            timer = null;
            timerTask = null;
            handler.removeMessages(REFRESH);
        }
    }


    /**
     * Writes heartData to the JSON file off the UI thread, with the progress dialog open from
     * onPreExecute until onPostExecute.
     */
    public class SaveHeartAsy extends AsyncTask<String, Integer, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(String... strings) {
            HeartFileBean rawDataBean = new HeartFileBean();
            // strings[0] is the clock text passed by saveWave, stored as a duration in seconds.
            rawDataBean.setTlong(TimeUtil.timeToS(strings[0]));
            rawDataBean.setBegindate(System.currentTimeMillis());
            rawDataBean.setKey(new HeartFileBean.KeyBean());
            // Each sample becomes ten integers: heart rate, two zeros, toco and six zeros; 4800
            // samples give 48000 entries.
            List<Integer> list = new ArrayList<>();
            int total = heartData.size();

            // 检查heartData是否为空
            if (total == 0) {
                Log.e("蓝牙", "没有监护数据，无法保存");
                return null;
            }

            int i = 0;
            Integer zero = 0;
            Integer defaultValue = 0;
            FileWriter writer = null;
            try {
                // Creates the file or truncates an existing one at the path chosen in saveWave.
                writer = new FileWriter(file);
                for (HeartRateBean bean : heartData) {
                    // 将数据对象转化为各数据参数放入List传入RawDataBean
                    list.add(bean.getHeartRate());
                    list.add(zero);
                    list.add(zero);
                    list.add(bean.getTocoWave());
                    list.add(defaultValue);
                    list.add(defaultValue);
                    list.add(defaultValue);
                    list.add(defaultValue);
                    list.add(defaultValue);
                    list.add(defaultValue);

                    // 更新进度
                    i++;
                    // Percent of samples converted: sample 1200 of 4800 reports 25.
                    publishProgress((int) (((i * 1.0f) / total) * 100));
                }
                LogUtil.e("写入完毕，数据量：" + total);
                rawDataBean.setData(list);
                // 写入文件
                Gson gson = new Gson();
                // The whole JSON string is built in memory and written in a single call.
                writer.write(gson.toJson(rawDataBean));
                writer.flush(); // 确保数据被写入
            } catch (FileNotFoundException e) {
                // Write errors are only logged; the task still completes and MSG_WRITE_SUCCESS
                // follows.
                Log.e("蓝牙", "文件写入失败: " + e.getMessage());
                e.printStackTrace();
            } catch (IOException e) {
                Log.e("蓝牙", "文件写入失败: " + e.getMessage());
                e.printStackTrace();
            } finally {
                // 使用finally块确保资源被释放
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            progressDialog.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the UI thread after the background step; the file checks in the handler
            // decide whether navigation happens.
            progressDialog.dismiss();
            System.out.println("tester+写入完成=");
            Message message = Message.obtain();
            message.what = MSG_WRITE_SUCCESS;
            handler.sendMessage(message);
            LogUtil.e("蓝牙写入完成---------end");

        }
    }


    /**
     * 只保存本地：按数据来源确定文件名，然后在后台写入心率数据。
     */
    private void saveWave() {
        Log.e("蓝牙", "开始保存");

        if (isGGB) {
            fName = GuardianshipFragment.ggbFname;
        } else if (isBle) {
            fName = BLEBluetoothService.fname;
        } else {
            fName = SPPBluetoothService.fname;
        }
        // The recording is written as <fName>.json inside the record directory.
        file = new File(FileUtil.getRecordDir(), fName + ".json");

        saveHeartAsy = new SaveHeartAsy();
        // Passes the displayed clock text, which doInBackground converts to seconds.
        saveHeartAsy.execute(tvTime.getText().toString());
    }


    /**
     * 判断应用是否在前后台
     *
     * @param context
     * @return
     */
    public boolean isRunningForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses =
                activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance ==
                    ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcess.processName.equals(context.getApplicationInfo().processName)) {
                    Log.d("切换后台", "切到前台");
                    return true;
                }
            }
        }
        Log.d("切换后台", "切到后台");

        return false;
    }


    @Override
    protected void onStart() {
        super.onStart();
        isCurrentRunningForeground = isRunningForeground(this);
        if (isCurrentRunningForeground) {
            Log.d("切换后台", "切到前台 activity process");
            if (this.mediaPlayer != null) {
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isCurrentRunningForeground = isRunningForeground(this);
        if (!isCurrentRunningForeground) {
            Log.d("切换后台", "切到后台 activity process");
            this.mediaPlayer = MediaPlayer.create(this, R.raw.ttsmaker);
            this.mediaPlayer.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the clock, the sampling, any unfinished write and the sound together with the screen.
        cancelTimer();
        if (dataThread != null) {
            dataThread.stopSelf();
            dataThread = null;
        }
        if (saveHeartAsy != null) {
            saveHeartAsy.cancel(true);
            saveHeartAsy = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
