/*
 * Runs one Bluetooth monitoring session: binds a BLE or SPP service (chosen by the "isBle" extra),
 * shows live heart-rate and toco values, records them, counts movement taps, and on finish saves
 * the recording and moves to a result screen. Service events arrive through mCallback, which
 * forwards them as messages to handler. handleMessage updates the shared heartRate, tocoWave and
 * isConnect fields. Recording starts only after the presenter answers getUserVarCanUpload, which
 * calls startCustody. That starts a one-second clock (startTimer) and a 250 ms sampler
 * (DataThread) that fills heartData. Finishing runs recordFinished, then initPermission, saveWave
 * and SaveHeartAsy, whose MSG_WRITE_SUCCESS stores a HeartSaveBean and forwards the extras.
 */
package com.dallafen.drmtx.ui.monitor.monitor.view;

import android.Manifest;
import android.app.ProgressDialog;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dl.common.manager.ClickManager;
import com.dl.common.utils.DialogUtil;
import com.dl.common.utils.DisplayUtil;
import com.dl.common.utils.LogUtil;
import com.dl.common.widget.dialog.BaseDialog;
import com.dl.common.widget.dialog.DialogNormal;
import com.dl.common.widget.dialog.DialogSingle;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.net.NetClient;
import com.ellazo.lib.fhr.service.BLEBluetoothService;
import com.dallafen.drmtx.service.BluetoothBaseService;
import com.dallafen.drmtx.service.SPPBluetoothService;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.DaoSession;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.HeartFileBean;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.HeartRateBean;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.HeartSaveBean;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.HeartSaveBeanDao;
import com.dallafen.drmtx.ui.monitor.detail.view.MonitorDetailActivity;
import com.dallafen.drmtx.ui.monitor.monitor.contract.IMonitorContract;
import com.dallafen.drmtx.ui.monitor.monitor.presenter.MonitorPresenter;
import com.dallafen.drmtx.ui.monitor.upload.view.MonitorUploadActivity;
import com.dallafen.drmtx.ui.popular.WebViewActivity;
import com.dallafen.drmtx.utils.FileUtil;
import com.dallafen.drmtx.util.TimeUtil;
import com.dallafen.drmtx.utils.UserInfoUtils;
import com.dallafen.drmtx.widget.heart.HeartRateView;
import com.ellazo.decorder.data.FhrData;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import butterknife.BindView;
import butterknife.OnClick;

public class MonitorActivity extends BaseMvpActivity
        <IMonitorContract.View, IMonitorContract.Presenter> implements
        IMonitorContract.View {

    /**
     * Message codes for handler. The three MSG_SERVICE_* codes come from mCallback, REFRESH from
     * the DataThread tick, and MSG_WRITE_SUCCESS from SaveHeartAsy.onPostExecute, so every value
     * must stay distinct.
     */
    private final int MSG_SERVICE_INFO = 1001;
    private final int MSG_SERVICE_STATUS = 1002;
    private final int MSG_SERVICE_DATA = 1003;
    public final int REFRESH = 1004;
    private final int MSG_WRITE_SUCCESS = 1006;
    /**
     * Not bound by ButterKnife here; initView sizes it to the status bar height, so it must be
     * assigned before init runs.
     */
    View statusBarFix;
    @BindView(R.id.tv_heart_rate)
    TextView tvHeartRate;
    @BindView(R.id.tv_toco_rate)
    TextView tvTocoRate;
    @BindView(R.id.tv_average_rate)
    TextView tvAverageRate;
    @BindView(R.id.heart_rate_view)
    HeartRateView mHeartView;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_monitor)
    TextView tvMonitor;
    @BindView(R.id.tv_heart_movement)
    TextView heartMovement;
    /**
     * timer runs the one-second recording clock (timerTask), and timerContact runs the 20-second
     * connection timeout started in bindBlueService.
     */
    private Timer timer;
    private Timer timerContact;
    private TimerTask timerTask;
    private BluetoothDevice mBtDevice;//蓝牙设备
    private ProgressDialog progressDialog;
    private BaseDialog mTypeDialog;
    private BluetoothBaseService mBluetoothBaseService = null;
    /**
     * heartRate and tocoWave hold only the latest service sample; DataThread copies whatever value
     * is current on each 250 ms tick, so one sample may be repeated across ticks.
     */
    private int heartRate;//心率值
    /**
     * heartCount and totalHeart grow on every REFRESH, including out-of-range rates. For example,
     * ticks of 140, 150 and 0 give 290 / 3 = 96 with integer division.
     */
    private int heartCount;//心率值平均次数统计
    private int totalHeart;//总心率值
    private int tocoWave;//宫缩值
    private DataThread dataThread;
    /**
     * Both limits are overwritten in startCustody: 2400 s for either mode, with 300 s minimum
     * in-hospital and 1800 s outside. Until then, the 1200 s default applies to checks such as
     * bluetoothBroken.
     */
    private int maxTime = 2400;//自动保存的时间(秒)
    private int minTime = 1200;//可手动保存的最短录制时间(秒)
    /**
     * "0" selects the in-hospital mode (isInHospital) and "1" the outside mode. Read from the
     * intent in initView.
     */
    private String monitorType;
    private boolean isConnect = false;//是否连接成功
    /**
     * Written from the DataThread timer thread and read by SaveHeartAsy after sampling is stopped;
     * cleared at each startCustody.
     */
    private LinkedList<HeartRateBean> heartData;//录制的心率,宫缩数据
    private String fName;//蓝牙设备文件名字
    private File file;
    private boolean isBle;//是否是BLE
    //数据库
    private DaoSession daoSession;
    private HeartSaveBeanDao heartDao;
    /**
     * These static fields outlive the instance, so initView resets movement and endTime, and
     * MSG_WRITE_SUCCESS resets movement again after use.
     */
    private static String nowTime;
    private static String endTime;
    private static int movement;
    /**
     * Created on the thread that builds the activity, so every message is handled there and views
     * may be touched directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String status;
            switch (msg.what) {
                case MSG_SERVICE_INFO:
                    // The info text is read and then dropped; info messages change nothing.
                    msg.getData().getString("info");
                    break;
                case MSG_SERVICE_STATUS:
                    status = msg.getData().getString("status");
                    // The service reports its state as text, so the status is matched against the
                    // two string resources. Any other text is ignored.
                    if (null != status) {
                        String connBreak = getResources().getString(R.string.service_read_data_fail);
                        String connSuccess = getResources().getString(R.string.service_get_socket_ok);
                        if (status.equals(connBreak)) {
                            // Link lost: the outcome depends on elapsed time (bluetoothBroken),
                            // and sampling stops so no more ticks are recorded.
                            isConnect = false;
                            //当前蓝牙断开了
                            bluetoothBroken();
                            if (dataThread != null) {
                                dataThread.stopSelf();
                                dataThread = null;
                            }
                        } else if (connSuccess.equals(status)) {
                            ToastUtils.setGravity(Gravity.CENTER);
                            ToastUtils.show("连接成功");
                            isConnect = true;
                            mLoadingLayout.showContent();
                            if (timerContact != null && timerTaskContact != null) {
                                timerTaskContact.cancel();
                                timerContact.cancel();
                                timerContact = null;
                            }
                        }
                    }
                    break;
                case MSG_SERVICE_DATA:
                    // Values are only stored here; the labels change on the next REFRESH tick.
                    heartRate = msg.getData().getInt("fhr1");
                    tocoWave = msg.getData().getInt("toco");
                    LogUtil.e(heartRate + "");
                    break;
                case REFRESH:
                    // Rates outside 60–210 and toco outside 0–100 are shown as placeholders, but
                    // the raw rate still enters the average below.
                    if (heartRate >= 60 && heartRate <= 210) {
                        tvHeartRate.setText(heartRate + "");
                    } else {
                        tvHeartRate.setText(getString(R.string.data_none));
                    }
                    if (tocoWave <= 100 && tocoWave >= 0) {
                        tvTocoRate.setText(tocoWave + "");
                    } else {
                        tvTocoRate.setText("---");
                    }
                    heartCount++;
                    totalHeart = totalHeart + heartRate;
                    tvAverageRate.setText((totalHeart / heartCount) + "");
                    break;
                case MSG_WRITE_SUCCESS:
                    LogUtil.e("MSG_WRITE_SUCCESS------------------start");
                    // Time and average are taken from the labels, so they hold the last displayed
                    // clock value and running average.
                    String monitorTime = tvTime.getText().toString();
                    String monitorAverage = tvAverageRate.getText().toString();
                    // Existing rows for this mobile number are queried newest-first, but only
                    // logged; the insert below does not depend on them.
                    List<HeartSaveBean> v = heartDao.queryBuilder().where(HeartSaveBeanDao.Properties.Mobile.eq(UserInfoUtils.getMobile(mActivity))).orderDesc(HeartSaveBeanDao.Properties.Id).list();
                    if (v != null && v.size() > 0) {
                        for (int i = 0; i < v.size(); i++) {
                            LogUtil.e("录制保存到本地删除成功.FName=" + v.get(i).getFName() + ",Time=" + v.get(i).getTime() + ",StartTime=" + v.get(i).getStartTime() + ",Id=" + v.get(i).getId());
                        }
                    }
                    String monitorDate = TimeUtil.getCurrentTimeInString();
                    // startTime comes from the server in getUserVarCanUpload and stays null if
                    // that reply was empty.
                    HeartSaveBean heartSaveBean = new HeartSaveBean(null, UserInfoUtils.getMobile(mActivity), fName, monitorTime, monitorAverage, monitorDate, startTime, monitorType, movement);
                    //插入数据
                    daoSession.insert(heartSaveBean);
                    LogUtil.e("新增删除成功.FName=" + fName);
                    LogUtil.e("插入成功，查询的结果个数为：" + v.size() + ", 数据为：" + v);
                    Intent intent;
                    //外宫且灰度不为0时 跳转上传页面 确保数据上传
                    if (monitorType.equals("1") && MyApp.outer_hospital_configuration != 0) {
                        intent = new Intent(mActivity, MonitorUploadActivity.class);
                    } else {
                        intent = new Intent(mActivity, MonitorDetailActivity.class);
                    }
                    intent.putExtra("fileName", fName);
                    intent.putExtra("monitorDate", monitorDate);
                    intent.putExtra("monitorAverage", monitorAverage);
                    intent.putExtra("moveCount", movement + "");
                    intent.putExtra("startTime", startTime);
                    intent.putExtra("monitorType", monitorType);
                    intent.putExtra("monitorTime", monitorTime);
                    intent.putExtra("monitorId", "");
                    intent.putExtra("from", "MonitorActivity");
                    LogUtil.w("MSG_WRITE_SUCCESS------------------end,胎动:" + movement);
                    // Reset after its value has been copied into the bean and extras, because the
                    // static counter would otherwise carry into the next session.
                    movement = 0;
                    mSwipeBackHelper.forwardAndFinish(intent);
                    break;
            }

        }
    };
    /**
     * The binder cast must match the service class bound in bindBlueService; both use isBle, so
     * changing one without the other breaks the cast.
     */
    private ServiceConnection mSCon = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (mBluetoothBaseService != null) {
                mBluetoothBaseService = null;
            }

            if (isBle) {
                mBluetoothBaseService = ((BLEBluetoothService.BluetoothBinder) service).getService();
            } else {
                mBluetoothBaseService = ((SPPBluetoothService.BluetoothBinder) service).getService();
            }

            // The device and callback are handed over before start() is called.
            mBluetoothBaseService.setBluetoothDevice(mBtDevice);
            mBluetoothBaseService.setCallback(mCallback);
            mBluetoothBaseService.start();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // An unexpected disconnect is handled the same way as a read failure, including the
            // time-based dialog.
            mBluetoothBaseService = null;
            isConnect = false;
            bluetoothBroken();
        }
    };
    private boolean isInHospital() {
        return ("0".equals(monitorType));
    }

    /**
     * Each callback packs its values into a Bundle and posts it to handler, so activity state and
     * views are only changed in handleMessage.
     */
    BluetoothBaseService.Callback mCallback = new BluetoothBaseService.Callback() {
        @Override
        public void showInfo(String log) {
            Message msg = Message.obtain();
            Bundle infoData = new Bundle();
            infoData.clear();
            infoData.putString("info", log);
            msg.setData(infoData);
            msg.what = MSG_SERVICE_INFO;
            handler.sendMessage(msg);
        }

        @Override
        public void showServiceStatus(String status) {
            Message msg = Message.obtain();
            Bundle statusData = new Bundle();
            statusData.clear();
            statusData.putString("status", status);
            msg.setData(statusData);
            msg.what = MSG_SERVICE_STATUS;
            handler.sendMessage(msg);
        }

        @Override
        public void showData(FhrData fhrData) {
            Message msg = Message.obtain();
            Bundle fhrBundle = new Bundle();
            fhrBundle.clear();
            fhrBundle.putInt("fhr1", fhrData.fhr1);
            fhrBundle.putInt("toco", fhrData.toco);
            msg.setData(fhrBundle);
            msg.what = MSG_SERVICE_DATA;
            handler.sendMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is added before super.onCreate so the screen stays on for the whole session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        bindBlueService();
        listener();
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    private String startTime;

    private void initView() {
        // The spacer is sized to the status bar height from DisplayUtil.
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight(mActivity)));
        // The device, mode and transport all come from the launching intent; a missing "isBle"
        // extra means SPP.
        mBtDevice = getIntent().getParcelableExtra("android.bluetooth.device.extra.DEVICE");
        monitorType = getIntent().getStringExtra("monitorType");//0:宫内新模式, 1:宫外新模式
        isBle = getIntent().getBooleanExtra("isBle", false);
        movement = 0;
        endTime = null;
        // Both timers are created once per activity; onDestroy cancels them.
        timer = new Timer();
        timerContact = new Timer();
        mLoadingLayout.setLoading(R.layout.monitor_state_loading);
        mLoadingLayout.setError(R.layout.monitor_state_error);
        mLoadingLayout.setLoadingText("蓝牙连接中...");
        mLoadingLayout.setErrorText("蓝牙连接失败，请重新连接！");
        mLoadingLayout.setRetryText("点我重连");
        // Retrying does not reconnect; it runs the same exit path as the back key.
        mLoadingLayout.setRetryListener(v -> exitMonitor());

        // Not cancelable, so the user cannot dismiss it while SaveHeartAsy writes; progress runs
        // 0–100.
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setTitle("文件保存");
        progressDialog.setMessage("正在写入文件，请稍后......");
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        heartData = new LinkedList<>();
        // heartDao is set only when the application provides a session.
        daoSession = MyApp.getInstance().getDaoSession();
        if (daoSession != null) {
            heartDao = daoSession.getHeartSaveBeanDao();
        }

    }

    /**
     * Without a Bluetooth adapter it returns before showing the loading view, binding, or starting
     * the timeout.
     */
    private void bindBlueService() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            return;
        }
        if (!mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.isEnabled();
        }
        mLoadingLayout.showLoading();

        Intent intent;
        // BIND_AUTO_CREATE creates the service if needed; the connection result arrives later in
        // mSCon.
        intent = new Intent(this, isBle ? BLEBluetoothService.class : SPPBluetoothService.class);
        bindService(intent, mSCon, Service.BIND_AUTO_CREATE);//建立绑定服务的客户端
        // The timeout starts together with the bind attempt; the connected status message cancels
        // it.
        startTimerContact();
    }

    private void listener() {

        // If the service is gone, the activity leaves. If a recording is running, it offers the
        // end dialogs by mode and elapsed time. Otherwise it asks the presenter first, and
        // recording starts only in its success callback.
        ClickManager.getInstance().singleClick(tvMonitor, () -> {
            if (mBluetoothBaseService ==null){
                ToastUtils.setGravity(Gravity.CENTER);
                ToastUtils.show("蓝牙连接已断开!");
                mSwipeBackHelper.backward();
                return;
            }
            if (mBluetoothBaseService.getRecordStatus()) {
                if (monitorType.equals("1") && MyApp.outer_hospital_configuration != 0) {
                    // Elapsed seconds are parsed back from the clock label and compared with
                    // minTime.
                    if (TimeUtil.timeToS(tvTime.getText().toString()) < minTime) {//少于最短录制时间不上传
                        showOutSideNewModelDialog("取消");
                    } else {
                        showConfirmDialog(1);//结束录制对话框，提示上传
                    }
                } else {
                    if (TimeUtil.timeToS(tvTime.getText().toString()) < minTime) {//少于最短录制时间不上传
                        showExitDialog();
                    } else {
                        showConfirmDialog(1);//结束录制对话框，提示上传
                    }
                }
            } else {
                mPresenter.getUserVarCanUpload(UserInfoUtils.getMobile(mActivity), UserInfoUtils.getToken(mActivity),
                        UserInfoUtils.getUid(mActivity), "", monitorType);
            }
        });
    }

    /**
     * Below minTime the session is just abandoned (showErrorDialog); otherwise showErrorDialog2
     * keeps the data and offers upload.
     */
    private void bluetoothBroken() {
        if (TimeUtil.timeToS(tvTime.getText().toString()) < minTime) {//少于最短录制时间不上传
            showErrorDialog();
        } else {
            showErrorDialog2();
        }
    }

    /**
     * Sets the limits before anything reads them: in-hospital needs 5 of 40 minutes, outside 30 of
     * 40. The toast therefore shows 5 or 30.
     */
    private void startCustody() {
        if (isInHospital()) {//宫内新模式
            maxTime = 40 * 60;
            minTime = 5 * 60;
        } else {//宫外新模式
            maxTime = 40 * 60;
            minTime = 30 * 60;
        }
        // Any earlier clock task is cancelled before the service starts recording and a fresh
        // clock is scheduled.
        cancelTimer();
        mBluetoothBaseService.recordStart();
        ToastUtils.setGravity(Gravity.CENTER);
        ToastUtils.show(String.format("记录开始,至少需录制%d分钟", minTime / 60));
        // Clearing the samples and the chart here makes each session start from empty data.
        heartData.clear();
        mHeartView.resetData();//每次监护开始清除上一次监护画的图
        startTimer();//再次启动进行计时
        startListener();
        // This label is what onClick compares against "开始监测" to tell whether monitoring has
        // started.
        tvMonitor.setText("停止监护");
    }

    /**
     * run() only schedules the timer and returns, so sampling happens on the Timer's own thread,
     * four times a second; 40 minutes gives 9600 samples.
     */
    private class DataThread extends Thread {
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                LogUtil.e("多久传递一次数据....");
                // The last received values are copied; the third field is always 0.
                HeartRateBean heartRateBean = new HeartRateBean(heartRate, tocoWave, 0);
                mHeartView.addBeat(heartRateBean);
                heartData.add(heartRateBean);
                handler.sendEmptyMessage(REFRESH);
            }
        };

        public DataThread() {
        }

        @Override
        public void run() {
            timer.schedule(timerTask, 0, 250);
        }

        /**
         * Removing queued REFRESH messages stops the labels and running average from changing
         * after sampling ends.
         */
        public void stopSelf() {
            timerTask.cancel();
            timer.cancel();
            handler.removeMessages(REFRESH);
        }
    }

    /**
     * type 0 (back key or back icon) in outside mode labels cancel "退出", which also discards the
     * recording; type 1 labels it "取消". In the other mode the cancel label is "继续录制" and no cancel
     * listener is set here.
     */
    private void showConfirmDialog(int type) {
        String normalConClick;
        String outSideComConClick = "";
        String desctiption;
        if (monitorType.equals("1") && MyApp.outer_hospital_configuration != 0) {
            desctiption = "是否结束录制并保存数据?";
            outSideComConClick = "结束并保存";
            normalConClick = type == 0 ? "退出" : "取消";
        } else {
            desctiption = "是否结束录制,现在上传数据?";
            outSideComConClick = "上传";
            normalConClick = "继续录制";
        }
        DialogNormal dialog = DialogUtil.buildDialogNormal(mActivity, "提示", desctiption);
        dialog.setSure(outSideComConClick);
        dialog.setCancel(normalConClick);
        dialog.setSureListener(v -> {
            dialog.dismiss();
            // Sampling stops immediately. The service stop, clock cancel and save run 500 ms later
            // through the chart view's message queue.
            if (dataThread != null) {
                dataThread.stopSelf();
                dataThread = null;
            }
            mHeartView.postDelayed(() -> {
                mBluetoothBaseService.recordFinished();
                cancelTimer();
                initPermission();
                ToastUtils.setGravity(Gravity.CENTER);
                ToastUtils.show("记录结束");
                dialog.dismiss();
            }, 500);

        });
        // Only the "退出" variant gets a listener that unbinds, deletes audio files and leaves.
        if ("退出".equals(normalConClick)) {
            dialog.setCancelListener(v -> {
                dialog.dismiss();
                unbindBluerService();
                cancelTimer();
                deleteUnSuccessFile();
                mSwipeBackHelper.backward();
            });
        }
        dialog.show();
    }

    /**
     * Saving runs only with both permissions granted. If they are denied, a dialog opens this
     * app's settings page with request code 1314, and onActivityResult asks again on return.
     */
    private void initPermission() {
        Acp.getInstance(this).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                saveWave();
            }

            @Override
            public void onDenied(List<String> permissions) {
                DialogSingle dialog = DialogUtil.buildDialogSingle(mActivity, "权限开启", "当前必要权限被禁止,请开启后使用!");
                dialog.setSure("去开启");
                dialog.setSureListener(v -> {
                    Intent intent3 = new Intent().setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            .setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                    startActivityForResult(intent3, 1314);
                    dialog.dismiss();
                });
                dialog.show();
            }
        });
    }

    /**
     * The file name is taken from the static fname of whichever service class is in use; the JSON
     * goes to the record directory.
     */
    private void saveWave() {
        if (isBle) {
            fName = BLEBluetoothService.fname;
        } else {
            fName = SPPBluetoothService.fname;
        }
        file = new File(FileUtil.getRecordDir(), fName + ".json");
        // The clock text is passed on and becomes the recording length in seconds inside
        // doInBackground.
        new SaveHeartAsy().execute(tvTime.getText().toString());
    }

    @Override
    public int getContentViewId() {
        return R.layout.monitor_activity;
    }

    @Override
    public IMonitorContract.Presenter createPresenter() {

        return new MonitorPresenter();
    }

    @Override
    public IMonitorContract.View createView() {
        return this;
    }

    private void startListener() {
        dataThread = new DataThread();
        dataThread.start();
    }

    /**
     * The server value is treated as seconds and multiplied by 1000 for timeFormat; for example
     * "60" becomes 60000 ms. A non-numeric value makes Long.valueOf throw NumberFormatException.
     */
    @Override
    public void getUserVarCanUpload(String msg) {
        LogUtil.e("服务器返回的开始记录的时间" + msg);
        if (!TextUtils.isEmpty(msg)) {
            startTime = TimeUtil.timeFormat(Long.valueOf(msg) * 1000);
        }
        LogUtil.e("服务器返回的开始记录的时间:" + msg + ",转化后的格式:" + startTime);
        // Recording starts even when msg is empty, with startTime left unchanged.
        startCustody();
    }

    @Override
    public void getServiceTimeSuc(String msg) {

    }

    @Override
    public void getUserVarCanUploadError(String errorCode, String errorMsg) {
        // Only code 10001 gets a response (the settlement dialog); other errors leave the screen
        // as it is.
        if ("10001".equals(errorCode)) {
            showHowDialog();
        }
    }

    private TimerTask timerTaskContact;

    /**
     * Runs every second on the Timer thread and hands each tick to the UI thread. With maxTime
     * 2400 it warns and disables the button at 2395, then stops and saves at 2400. The label shows
     * time before incrementing, so the first tick shows 0.
     */
    private void startTimer() {
        timerTask = new TimerTask() {
            int time = 0; //记录监护记录的时间

            @Override

            public void run() {

                runOnUiThread(() -> {
                    if (time == maxTime - 5) {
                        String desctiption = monitorType.equals("1") && MyApp.outer_hospital_configuration != 0 ? "保存" : "上传";
                        ToastUtils.setGravity(Gravity.CENTER);
                        ToastUtils.show(String.format("录制即将结束,请勿操作,%d分钟会自行跳转" + desctiption + "页面", maxTime / 60));
                        tvMonitor.setEnabled(false);
                    } else if (time == maxTime) {
                        // Sampling stops and the clock is cancelled at once; recordFinished and
                        // saving follow 500 ms later.
                        if (dataThread != null) {
                            dataThread.stopSelf();
                            dataThread = null;
                        }
                        cancelTimer();
                        mHeartView.postDelayed(() -> {
                            mBluetoothBaseService.recordFinished();
                            initPermission();
                            ToastUtils.setGravity(Gravity.CENTER);
                            ToastUtils.show(String.format("最多记录%d分钟,记录结束", maxTime / 60));
                        }, 500);
                    }
                    tvTime.setText(TimeUtil.sToTime(time++));
                });

            }

        };

        timer.schedule(timerTask, 0, 1000);

    }

    /**
     * time is incremented on the timer thread every second; at the 20th tick the error layout
     * appears, unless the connected status has cancelled this task first.
     */
    private void startTimerContact() {
        timerTaskContact = new TimerTask() {
            int time = 0;

            @Override

            public void run() {
                time++;
                runOnUiThread(() -> {
                    if (time == 20) {
                        mLoadingLayout.showError();
                    }
                });
            }

        };

        timerContact.schedule(timerTaskContact, 0, 1000);

    }

    /**
     * Not cancelable, so the only way out is the button, which unbinds, cancels the clock and
     * leaves without saving or deleting files.
     */
    private void showErrorDialog() {
        DialogSingle dialog = DialogUtil.buildDialogSingle(mActivity, "蓝牙断开", "蓝牙连接出现问题,读取异常!");
        dialog.setCancelable(false);
        dialog.setSureListener(v -> {
            dialog.dismiss();
            unbindBluerService();
            cancelTimer();
            mSwipeBackHelper.backward();
        });
        // Skipped when the activity is already finishing, since the dialog could not be shown
        // then.
        if (!mActivity.isFinishing()) {
            dialog.show();
        }

    }

    private void showErrorDialog2() {
        // Recording is stopped before the dialog appears, so choosing upload saves exactly the
        // data gathered up to the disconnect.
        if (dataThread != null) {
            dataThread.stopSelf();
            dataThread = null;
        }
        if (mBluetoothBaseService != null) {
            mBluetoothBaseService.recordFinished();
        }
        cancelTimer();
        DialogNormal dialog2 = DialogUtil.buildDialogNormal(mActivity, "蓝牙断开", "蓝牙连接出现问题,读取异常!");
        dialog2.setSure("上传");
        dialog2.setCancel("重新录制");
        dialog2.setCancelable(false);
        dialog2.setSureListener(v -> {
            dialog2.dismiss();
            mHeartView.postDelayed(() -> {
                initPermission();
                ToastUtils.setGravity(Gravity.CENTER);
                ToastUtils.show("记录结束");
                dialog2.dismiss();
            }, 500);
        });
        // Re-recording leaves this screen without deleting the audio files, unlike showExitDialog.
        dialog2.setCancelListener(v -> {
            dialog2.dismiss();
            unbindBluerService();
            cancelTimer();
            mSwipeBackHelper.backward();
        });
        if (mActivity != null && !mActivity.isFinishing())
            dialog2.show();

    }

    /**
     * 结束录制并解绑蓝牙服务
     */
    private void unbindBluerService() {
        // The service recording is finished before unbinding, and the field is nulled afterwards
        // so later null checks treat the link as gone.
        if (mBluetoothBaseService == null)
            return;
        if (mBluetoothBaseService.getRecordStatus()) {
            mBluetoothBaseService.recordFinished();
        }
        unbindService(mSCon);
        if (dataThread != null) {
            dataThread.stopSelf();
            dataThread = null;
        }
        mBluetoothBaseService = null;
    }

    /**
     * 未开始监护时退出
     */
    private void showExitWithNoStartDialog() {
        DialogNormal dialog = DialogUtil.buildDialogNormal(mActivity, "提示", "您尚未进行监护，是否现在退出?");
        dialog.setSureListener(v -> {
            dialog.dismiss();
            mSwipeBackHelper.backward();
        });
        dialog.show();
    }

    /**
     * 未达到最短录制时间时停止监测并退出
     */
    private void showExitDialog() {
        DialogNormal dialog = DialogUtil.buildDialogNormal(mActivity, "提示", "胎心监测还未完成，是否确认停止监测并退出?");
        dialog.setSureListener(v -> {
            dialog.dismiss();
            unbindBluerService();
            cancelTimer();
            // Leaving below the minimum time removes that session's audio files.
            deleteUnSuccessFile();
            mSwipeBackHelper.backward();
        });
        dialog.show();
    }

    /***
     * 宫外新模式未达到最短录制时间时需要提示
     */
    private void showOutSideNewModelDialog(String normalConClick) {
        DialogNormal dialog = DialogUtil.buildDialogNormal(mActivity, "提示", "建议监护数据录制30分钟以上,是否现在结束录制并保存数据?");
        dialog.setSure("结束并保存");
        dialog.setCancel(normalConClick);
        dialog.setSureListener(v -> {
            dialog.dismiss();
            if (dataThread != null) {
                dataThread.stopSelf();
                dataThread = null;
            }
            mHeartView.postDelayed(() -> {
                mBluetoothBaseService.recordFinished();
                cancelTimer();
                initPermission();
                ToastUtils.setGravity(Gravity.CENTER);
                ToastUtils.show("记录结束");
                dialog.dismiss();
            }, 500);

        });
        // exitMonitor passes "取消" and the back icon passes "退出", so only the back icon offers
        // discarding the recording from here.
        if ("退出".equals(normalConClick)) {
            dialog.setCancelListener(v -> {
                dialog.dismiss();
                unbindBluerService();
                cancelTimer();
                deleteUnSuccessFile();
                mSwipeBackHelper.backward();
            });
        }
        dialog.show();
    }

    /**
     * 删除没有保存成功的文件
     */
    private void deleteUnSuccessFile() {
        if (isBle) {
            fName = BLEBluetoothService.fname;
        } else {
            fName = SPPBluetoothService.fname;
        }
        // Only the .mp3 and .wav files under DATA_FILE_PATH are removed; the JSON file that
        // saveWave writes to the record directory is not touched.
        File mp3ile = new File(FileUtil.DATA_FILE_PATH + fName + ".mp3");
        File wavFile = new File(FileUtil.DATA_FILE_PATH + fName + ".wav");
        if (mp3ile.exists()) {
            FileUtil.delFile(mp3ile);
        }
        if (wavFile.exists()) {
            FileUtil.delFile(wavFile);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding also stops sampling and a running service recording; both Timers are then
        // cancelled so no task fires after destruction.
        if (mBluetoothBaseService != null) {
            unbindBluerService();
        }
        cancelTimer();
        if (timer != null) {
            timer.cancel();
        }
        if (timerContact != null) {
            timerContact.cancel();
        }
    }

    private void cancelTimer() {
        if (timerTask != null) {
            // For a running repeating task the first cancel() returns true and stops it, leaving
            // timer alive. Only when the task was already cancelled does this branch run and
            // cancel timer itself.
            if (!timerTask.cancel()) {
                timerTask.cancel();
                timer.cancel();
            }
        }
    }

    @Override
    public void onBackPressed() {
        exitMonitor();
    }

    /**
     * When connected, the time-based dialogs are used. Otherwise it unbinds any service and leaves
     * at once. In outside mode under minTime the cancel label is "取消", so the back key cannot
     * discard data here.
     */
    private void exitMonitor() {
        if (isConnect) {
            if (monitorType.equals("1") && MyApp.outer_hospital_configuration != 0) {
                if (TimeUtil.timeToS(tvTime.getText().toString()) < minTime) {//少于最短录制时间不上传
                    showOutSideNewModelDialog("取消");
                } else {
                    showConfirmDialog(0);//结束录制对话框，提示上传
                }
            } else {
                if (TimeUtil.timeToS(tvTime.getText().toString()) < minTime) {//少于最短录制时间不上传
                    showExitDialog();
                } else {
                    showConfirmDialog(0);//结束录制对话框，提示上传
                }
            }
        } else {
            if (mBluetoothBaseService != null) {
                unbindBluerService();
            }
            mSwipeBackHelper.backward();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1314 is the request code used when the settings page was opened after a permission
        // denial.
        if (requestCode == 1314) {
            initPermission();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_heart_movement, R.id.ll_heart_movement, R.id.tv_tv_heart_movement2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // "开始监测" on the button means startCustody has not run, so there is nothing to
                // save.
                if (tvMonitor.getText().toString().equals("开始监测")) {
                    showExitWithNoStartDialog();
                    return;
                }

                if (monitorType.equals("1") && MyApp.outer_hospital_configuration != 0) {
                    if (TimeUtil.timeToS(tvTime.getText().toString()) < minTime) {//少于最短录制时间不上传
                        showOutSideNewModelDialog("退出");
                    } else {
                        showConfirmDialog(0);//结束录制对话框，提示上传
                    }
                } else {
                    if (TimeUtil.timeToS(tvTime.getText().toString()) < minTime) {//少于最短录制时间不上传
                        showExitDialog();
                    } else {
                        showConfirmDialog(0);//结束录制对话框，提示上传
                    }
                }


                break;
            case R.id.ll_heart_movement:
            case R.id.tv_heart_movement:
            case R.id.tv_tv_heart_movement2:
                if ("开始监测".equals( tvMonitor.getText().toString())){
                    ToastUtils.setGravity(Gravity.CENTER);
                    ToastUtils.show("请点击开始监测");
                    return;
                }
                // A tap counts when it is the first one, or when more than 300000 ms have passed
                // since the last counted tap. For taps at minutes 0, 3 and 6, the one at 3 is
                // refused (180000 ms) and the one at 6 counts (360000 ms).
                nowTime = TimeUtil.getCurrentTimeInString();
                //当时为空时表明为第一次点击
                if (TextUtils.isEmpty(endTime)) {
                    movement++;
                    // endTime moves only on counted taps, so refused taps do not restart the
                    // five-minute window.
                    endTime = TimeUtil.getCurrentTimeInString();
                    heartMovement.setText(movement + "");
                } else {
                    if (TimeUtil.getInterval(endTime, nowTime) > (5 * 60 * 1000)) {//点击次数加1
                        movement++;
                        endTime = TimeUtil.getCurrentTimeInString();
                        heartMovement.setText(movement + "");
                    } else {
                        ToastUtils.setGravity(Gravity.CENTER);
                        ToastUtils.show("五分钟内连续活动只能算一次有效胎动");
                    }
                }

                LogUtil.d("nowTime:"+ nowTime+", endTime:"+ endTime+",点击次数:"+ movement);
                break;
        }
    }

    /***
     * 弹框提示如何结算
     */
    private void showHowDialog() {
        mTypeDialog = new BaseDialog(mActivity);
        View view = View.inflate(mActivity, R.layout.dialog_how, null);
        mTypeDialog.setContentView(view);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window dialogWindow = mTypeDialog.getWindow();
        // The dialog width is 85% of the screen width, and its height is left as the window
        // attributes give it.
        dialogWindow.setLayout((int) (dm.widthPixels * 0.85), mTypeDialog.getWindow().getAttributes().height);
        TextView btnWebsite = (TextView) view.findViewById(R.id.btn_website);
        TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(v -> {
            mTypeDialog.dismiss();
            mSwipeBackHelper.backward();
        });
        // The web page opens on top while this activity stays; only the cancel button leaves.
        btnWebsite.setOnClickListener(v -> {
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

    /**
     * Shows the progress dialog, then builds the file on a background thread and reports percent
     * progress. onPostExecute then triggers MSG_WRITE_SUCCESS on the main thread.
     */
    public class SaveHeartAsy extends AsyncTask<String, Integer, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            HeartFileBean heartFileBean = new HeartFileBean();
            // Length in seconds from the clock text; begindate is the save moment in milliseconds,
            // not the recording start.
            heartFileBean.setTlong(TimeUtil.timeToS(params[0]));
            heartFileBean.setBegindate(System.currentTimeMillis());
            HeartFileBean.KeyBean keyBean = new HeartFileBean.KeyBean();
            heartFileBean.setKey(keyBean);
            List<Integer> datas = new ArrayList<>();
            // The body runs until the file holds content or a write fails. JSON is written only after the
            // last sample has been added, so one full pass over heartData produces the whole file
            // in a single write.
            while (file.length() == 0) {
                // datas is created outside the loop, so every pass over heartData appends to the
                // same list.
                FileWriter fileWriter = null;
                try {
                    fileWriter = new FileWriter(file);
                    int total = heartData.size();
                    int i = 0;
                    for (HeartRateBean heartRateBean : heartData) {
                        // Each sample becomes ten integers: heart rate, two zeros, toco, six
                        // zeros. Two samples therefore give 20 entries.
                        datas.add(heartRateBean.getHeartRate());
                        datas.add(0);
                        datas.add(0);
                        datas.add(heartRateBean.getTocoWave());
                        datas.add(0);
                        datas.add(0);
                        datas.add(0);
                        datas.add(0);
                        datas.add(0);
                        datas.add(0);
                        ++i;
                        if (i == total) {
                            LogUtil.e("写入完毕" + total);
                            heartFileBean.setData(datas);
                            fileWriter.write(new Gson().toJson(heartFileBean));
                            fileWriter.flush();
                        }
                        // Percent of samples processed; with 3 samples the steps are 33, 66 and
                        // 100.
                        int pre = (int) ((float) i / (float) total * 100);
                        publishProgress(pre);
                    }
                    // With no samples the loop body never runs, so an empty data list is written
                    // here to give the file content.
                    if (total == 0) {
                        heartFileBean.setData(datas);
                        fileWriter.write(new Gson().toJson(heartFileBean));
                        fileWriter.flush();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    break;
                } catch (IOException e) {
                    e.printStackTrace();
                    break;
                } finally {
                    try {
                        if (fileWriter != null) {
                            fileWriter.close();
                        }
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
            progressDialog.dismiss();
            System.out.println("tester+写入完成=");
            Message msg = Message.obtain();
            msg.what = MSG_WRITE_SUCCESS;
            handler.sendMessage(msg);
            LogUtil.e("写入完成---------end");
        }
    }

}
