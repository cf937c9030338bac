/*
 * Shows live heart-rate and pressure readings from the Bluetooth device passed to start, and lets
 * the user send marks and zero the pressure value. initData reads the device and sets SdkInfo
 * credentials. initFhrConnect then chains initSdk into initService. Once the record link connects,
 * a 100 ms polling loop starts and audio recording begins in a cache folder. onReceive only stores
 * the latest sample, and the loop passes it to the UI thread. onDestroy disposes both Rx
 * subscriptions, then stops recording and the connection.
 */
package com.dallafen.drmtx.gbb;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ellazo.lib.fhr.data.Listener;
import com.ellazo.lib.fhr.data.SdkInfo;
import com.ellazo.lib.fhr.util.FhrConnectUtil;
import com.hjq.toast.ToastUtils;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class FhrViewActivity extends AppCompatActivity implements View.OnClickListener {

    // 胎动打点间隔（秒）
    public static final int BEAT_DELAY = 6;

    // 页面参数
    private static final String KEY_DEVICE = "DEVICE";


    private Button btnBack;
    private Button btnResetToco;
    private Button btnFm;

    private TextView txtTocoVal;
    private TextView txtFhrVal;
    private TextView txtFmVal;
    private TextView tvDeviceTip;

    // 参数
    private BluetoothDevice mBtDevice = null;
    /**
     * Stays empty until initData reads the device name; it is appended to the success tip.
     */
    private String deviceName = "";
    /**
     * Null when the intent carried no device; addTocoReset and onDestroy skip it then.
     */
    private FhrConnectUtil mFhrConnectUtil;
    /**
     * Set once polling starts. setDataThread returns early when it is non-null, so only one loop
     * exists. addSelfBeat also uses it as a gate, so marks count only after the record link
     * connected.
     */
    private Disposable mDataRecordDis;
    private Disposable mBeatDelayDis;

    /**
     * Set by onReceive and cleared by the polling loop each time it consumes a sample.
     */
    private boolean hasNewData = false;
    /**
     * Flips on each new sample, and a redraw happens only when it returns to 0. For samples 1 to 4
     * it goes 1, 0, 1, 0, so samples 2 and 4 are drawn.
     */
    private int redrawToggle = 0;
    /**
     * Latest sample; the UI runnable clears it only if no newer sample replaced it meanwhile.
     */
    private Listener.TimeData mCurrData = null;
    private int selfBeatCount = 0;   // 胎动次数
    private boolean canSelfBeat = true; // 允许手动胎动


    /**
     * The device travels as a Parcelable extra under KEY_DEVICE and is read back in initData.
     */
    public static void start(Context context, BluetoothDevice bluetoothDevice) {
        Intent intent = new Intent(context, FhrViewActivity.class);
        intent.putExtra(KEY_DEVICE, bluetoothDevice);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fhr_view);
        initView();
        initData();
    }

    /**
     * Disposing first stops the polling loop from posting more refreshes. Recording is then
     * stopped before the connection.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearDispose();
        if (mFhrConnectUtil != null) {
            mFhrConnectUtil.stopRecordVVoice();
            mFhrConnectUtil.stopConnect();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            finish();
        } else if (v.getId() == R.id.btnResetToco) {
            addTocoReset();
        } else if (v.getId() == R.id.btnFm) {
            addSelfBeat();
        }
    }

    private void initView() {
        btnBack = findViewById(R.id.btnBack);
        btnResetToco = findViewById(R.id.btnResetToco);
        btnFm = findViewById(R.id.btnFm);

        txtTocoVal = findViewById(R.id.txtTocoVal);
        txtFhrVal = findViewById(R.id.txtFhrVal);
        txtFmVal = findViewById(R.id.txtFmVal);
        tvDeviceTip = findViewById(R.id.tvDeviceTip);

        btnBack.setOnClickListener(this);
        btnResetToco.setOnClickListener(this);
        btnFm.setOnClickListener(this);
    }


    /**
     * A SecurityException from getName shows the failed status and skips the connection. With no
     * device extra, the status stays on loading and nothing connects.
     */
    protected void initData() {
        try {
            mBtDevice = getIntent().getParcelableExtra(KEY_DEVICE);
            if (mBtDevice != null) {
                deviceName = mBtDevice.getName();
            }
            SdkInfo.API_KEY = "YOUR_API_KEY";
            SdkInfo.API_SECRET = "YOUR_API_SECRET";
            initFhrConnect();
        } catch (SecurityException e) {
            e.printStackTrace();
            changeStatus(1);
        }
    }

    // 更新连接状态提示
    private void changeStatus(int status) {
        Timber.d("changeStatus: %s ", status);
        switch (status) {
            case 1:
                tvDeviceTip.setText(getString(R.string.fhr_connect_failed));
                break;
            case 2:
                tvDeviceTip.setText(getString(R.string.fhr_connect_loading));
                break;
            case 3:
                tvDeviceTip.setText(getString(R.string.fhr_connect_success) + deviceName);
                break;
        }
    }

    /**
     * Out-of-range values show "---": heart rate 45 gives "---", while 140 gives "140", and toco
     * 120 gives "---".
     */
    private void refreshView(Listener.TimeData timeData) {
        // 胎心率:
        if (timeData.heartRate < 50 || timeData.heartRate > 240) {
            txtFhrVal.setText("---");
        } else {
            txtFhrVal.setText(String.valueOf(timeData.heartRate));
        }

        // 宫腔压力
        if (timeData.tocoWave > 100 || timeData.tocoWave < 0) {
            txtTocoVal.setText("---");
        } else {
            txtTocoVal.setText(String.valueOf(timeData.tocoWave));
        }
    }

    // 初始化F瓜连接
    private void initFhrConnect() {
        changeStatus(2);
        if (mBtDevice != null) {
            mFhrConnectUtil = new FhrConnectUtil(this, mBtDevice);
            mFhrConnectUtil.initSdk(new FhrConnectUtil.SdkCall() {
                @Override
                public void onResult(boolean b, String msg) {
                    // When the first argument is false the chain stops here, with no service
                    // started and the status left on loading.
                    if (!b) {
                        return;
                    }
                    mFhrConnectUtil.initService(new FhrConnectUtil.OnListener() {
                        @Override
                        public void onServiceConnected() {
                            ToastUtils.show("连接成功");
                        }

                        @Override
                        public void onRecordConnected() {
                            // Polling starts before recording, so readings appear even if the
                            // recording setup fails.
                            changeStatus(3);
                            setDataThread();
                            if (mFhrConnectUtil != null) {
                                // 开启录音
                                String sdCache = MyApp.getInstance().getCacheDir() + "/fhrTmp";
                                File file = new File(sdCache);
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                                // A UUID's 36-character text minus its four dashes gives a
                                // 32-character name that is unique per session.
                                String audioName = String.valueOf(UUID.randomUUID()).replace("-", "");
                                mFhrConnectUtil.startRecordVoice(audioName, file);
                            }
                        }

                        @Override
                        public void onRecordDisconnected() {
                            ToastUtils.show("连接断开");
                            changeStatus(1);
                        }

                        @Override
                        public void onReceive(Listener.TimeData timeData) {
                            mCurrData = timeData;
                            hasNewData = true;
                        }
                    });
                }
            });
        }
    }

    // 宫腔压力归零
    private void addTocoReset() {
        if (mFhrConnectUtil != null) {
            mFhrConnectUtil.setTocoReset(1);
        }
    }

    // 胎动
    private void addSelfBeat() {
        // The lock starts before the connection check, so a tap before polling begins sends
        // nothing but still disables marking for BEAT_DELAY seconds.
        if (!canSelfBeat) {
            return;
        }
        // 6S内无法打点
        setSelfBeatDelay();
        if (mDataRecordDis != null) {
            mFhrConnectUtil.setFM();
            selfBeatCount += 1;
            txtFmVal.setText(String.valueOf(selfBeatCount));
        }
    }

    // 延迟
    private void setSelfBeatDelay() {
        canSelfBeat = false;
        Observable.timer(BEAT_DELAY, TimeUnit.SECONDS).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                mBeatDelayDis = d;
            }

            @Override
            public void onNext(@NonNull Long aLong) {
                if (mBeatDelayDis != null) {
                    mBeatDelayDis.dispose();
                }
                canSelfBeat = true;
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    // 设置数据绘制
    private void setDataThread() {
        if (mDataRecordDis != null) {
            return;
        }
        // Ticks every 100 ms off the main thread. Because of redrawToggle, the views are
        // redrawn at most once per 200 ms, on every second new sample.
        Observable.interval(0, 100, TimeUnit.MILLISECONDS).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                mDataRecordDis = d;
            }

            @Override
            public void onNext(@NonNull Long aLong) {
                if (hasNewData) {
                    hasNewData = false;
                    // 交替数据
                    if (redrawToggle == 0) {
                        redrawToggle = 1;
                    } else {
                        redrawToggle = 0;
                    }
                    if (redrawToggle == 0) {
                        // Captures the sample, so the runnable draws exactly this one even if
                        // onReceive replaces mCurrData before it runs.
                        final Listener.TimeData data = mCurrData;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // UI主线程， 刷新数据
                                if (data != null) {
                                    refreshView(data);
                                }
                                // Clears only when no newer sample has arrived, so a pending
                                // sample is not lost.
                                if (mCurrData == data) {
                                    mCurrData = null;
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Null checks are needed because either subscription may never have started, for example when
     * the record link never connected.
     */
    private void clearDispose() {
        if (mDataRecordDis != null) {
            mDataRecordDis.dispose();
        }
        if (mBeatDelayDis != null) {
            mBeatDelayDis.dispose();
        }
    }


}
