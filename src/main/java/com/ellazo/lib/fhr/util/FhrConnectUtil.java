/*
 * Connects an activity to a Bluetooth device through a bound SPPBluetoothService and passes its
 * readings and status changes to an OnListener. Call initSdk first. It authorizes the device name
 * through DtsManager and stores the returned token and model prefix in static fields. initService
 * then binds the service only when that prefix is known and the device name starts with it. Once
 * bound, onServiceConnected configures and starts the service and registers mCallback, which packs
 * each FhrData sample into two status bytes and maps status strings onto listener events. The
 * other public methods forward recording and audio commands only while a service reference is
 * held, and stopConnect ends recording, cancels the link and unbinds.
 */
package com.ellazo.lib.fhr.util;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.ellazo.decorder.data.FhrData;
import com.ellazo.lib.fhr.data.Listener;
import com.ellazo.lib.fhr.data.SdkInfo;
import com.ellazo.lib.fhr.dts.DtsManager;
import com.ellazo.lib.fhr.dts.ResultCallBack;
import com.dallafen.drmtx.service.BluetoothBaseService;
import com.dallafen.drmtx.service.SPPBluetoothService;

import java.io.File;
import java.util.Calendar;

public class FhrConnectUtil {
    private OnListener mListener;
    /**
     * Handler on the main looper, so service status events reach the listener on the UI thread.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Passed to the service as its dc type on connect; nothing in this class changes it from 0.
     */
    private int dcType = 0;
    public Activity mActivity;
    /**
     * status1 and status2 hold the bit-packed flags of the latest sample and are overwritten by
     * every sample dispData accepts.
     */
    public byte status1 = 0;
    public byte status2 = 0;
    private int heartRate;
    private int tocoWave;
    private int afmWave;
    public byte afmFlag = 0x00;
    private long curId;
    public int afmCount = 0;
    private int devicePower = 0;
    private boolean isConnecting = false;
    private BluetoothDevice mBtDevice = null;
    private BluetoothBaseService mBluetoothBaseService = null;
    /**
     * True between onServiceConnected and either stopConnect or onServiceDisconnected; every
     * callback method returns early while it is false, so anything the service reports after a
     * stop is dropped.
     */
    private boolean serviceBindFlag = false;
    /**
     * Set once bindService has been called, so stopConnect unbinds only when a bind was made and
     * only once.
     */
    private boolean serviceBound = false;
    /**
     * Static, so the model prefix stored by any instance's initSdk is what every instance's
     * initService checks against.
     */
    private static String DEV_MODEL;

    public FhrConnectUtil(Activity mActivity, BluetoothDevice mBtDevice) {
        this.mActivity = mActivity;
        this.mBtDevice = mBtDevice;
        this.curId = Calendar.getInstance().getTimeInMillis();
    }

    private boolean isRecordData() {
        return mBluetoothBaseService != null && mBluetoothBaseService.getRecordStatus();
    }

    /**
     * With no device this does nothing and sdkCall is never called. Success needs a non-null
     * SdkInfo with a non-empty token; any other result, or onFail, reports false.
     */
    public void initSdk(SdkCall sdkCall) {
        if (mBtDevice != null) {
            String para = mBtDevice.getName();
            DtsManager.get().sdkFhrAuth(para, new ResultCallBack<SdkInfo>() {
                @Override
                public void onFail(Exception e) {
                    sdkCall.onResult(false, "SDK初始化失败");
                }

                @Override
                public void onSuccess(SdkInfo sdkInfo) {
                    if (sdkInfo != null && !TextUtils.isEmpty(sdkInfo.getSdkToken())) {
                        // The token goes into a static field of SdkInfo, so it is shared across
                        // the whole process.
                        SdkInfo.MY_SDK_TOKEN = sdkInfo.getSdkToken();
                        DEV_MODEL = sdkInfo.getDevModel();
                        sdkCall.onResult(true, "SDK初始化成功");
                    } else {
                        sdkCall.onResult(false, "SDK初始化失败");
                    }
                }
            });
        }
    }

    /**
     * 初始化服务
     */
    public void initService(OnListener listener) {
        this.mListener = listener;
        // Without a model from a successful initSdk the service is never bound, although the
        // listener has already been stored.
        if (TextUtils.isEmpty(DEV_MODEL)) {
            return;
        }
        // A device whose name does not start with the model prefix is not bound; when no device
        // was given, this check is skipped and binding goes ahead.
        if (mBtDevice != null) {
            String devName = mBtDevice.getName();
            if (!devName.startsWith(DEV_MODEL)) {
                return;
            }
        }
        Intent intent = new Intent(mActivity, SPPBluetoothService.class);
        mActivity.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        serviceBound = true;
    }

    public void setFM() {
        if (mBluetoothBaseService != null)
            mBluetoothBaseService.setFM();
    }

    public void setTocoReset(int tocoReset) {
        if (mBluetoothBaseService != null)
            mBluetoothBaseService.setTocoReset(tocoReset);
    }

    public void stopConnect() {
        if (mBluetoothBaseService != null) {
            mBluetoothBaseService.recordFinished();
            mBluetoothBaseService.cancel();
        }
        if (serviceBound) {
            mActivity.unbindService(mConnection);
            serviceBound = false;
        }
        // Clearing the flag makes mCallback ignore anything the service still reports.
        serviceBindFlag = false;
    }

    public void startRecord() {
        if (mBluetoothBaseService != null)
            mBluetoothBaseService.recordStart();
    }

    public void startPlay() {
        // Audio is already switched on in onServiceConnected; startPlay and stopPlay only toggle
        // it after that.
        if (mBluetoothBaseService != null)
            mBluetoothBaseService.setOpenAudio(true);
    }

    public void startRecordVoice(String path) {
        if (mBluetoothBaseService != null)
            mBluetoothBaseService.recordWaveStart(path);
    }

    /**
     * Passes a prefix and a cache directory instead of a full path; the service decides the file
     * name.
     */
    public void startRecordVoice(String pre, File cacheDir) {
        if (mBluetoothBaseService != null)
            mBluetoothBaseService.recordWaveStart(pre, cacheDir);
    }

    public void stopRecordVVoice() {
        if (mBluetoothBaseService != null)
            this.mBluetoothBaseService.recordWaveStop();
    }

    public void stopPlay() {
        if (mBluetoothBaseService != null)
            mBluetoothBaseService.setOpenAudio(false);
    }

    /**
     * 对接进行接受数据
     */
    private final BluetoothBaseService.Callback mCallback = new BluetoothBaseService.Callback() {
        @Override
        public void dispData(FhrData data) {
            // Samples are dropped until the service is bound and after stopConnect. Unlike
            // dispServiceStatus, this method calls onReceive on whatever thread the service uses,
            // not through mMainHandler.
            if (!serviceBindFlag) {
                return;
            }
            // Bits 0-1 hold the signal and bits 2, 3 and 4 hold the afm, fm and toco flags. For
            // example, signal 3, afm 1, fm 1 and toco 0 give 3+4+8+0 = 15.
            status1 = (byte) ((data.fhrSignal & 0x03) + ((data.afmFlag << 2) & 0x04)
                    + ((data.fmFlag << 3) & 0x08) + ((data.tocoFlag << 4) & 0x010));
            // Bits 0-2 hold the power and bits 4-7 hold the four presence flags; bit 3 stays 0.
            // For example, power 5 with fhr1, toco and afm present gives 5+16+64+128 = 213, which
            // the cast turns into byte -43.
            status2 = (byte) ((data.devicePower & 0x07) + ((data.isHaveFhr1 << 4) & 0x10)
                    + ((data.isHaveFhr2 << 5) & 0x20) + ((data.isHaveToco << 6) & 0x40)
                    + ((data.isHaveAfm << 7) & 0x80));
            heartRate = data.fhr1;
            tocoWave = data.toco;
            afmWave = data.afm;
            // The full power value is kept here, while status2 holds only its low three bits.
            devicePower = data.devicePower;
            isConnecting = true;
            Listener.TimeData timeData = new Listener.TimeData(heartRate, tocoWave, afmWave, status1,
                    status2, 0);
            if (mListener != null) mListener.onReceive(timeData);
        }

        @Override
        public void dispInfor(String info) {
            if (!serviceBindFlag) {
                return;
            }
        }

        @Override
        public void dispServiceStatus(String status) {
            if (!serviceBindFlag) {
                return;
            }
            // Posted to the main thread, so listener events and isConnecting updates happen on the
            // UI thread.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Only the six strings checked below have any effect; null or any other value
                    // changes nothing.
                    if (status == null) return;
                    if ("0".equals(status)) {
                        isConnecting = true;
                        if (mListener != null) {
                            mListener.onRecordConnected();
                        }
                    } else if ("-1".equals(status)) {
                        isConnecting = false;
                        if (mListener != null) mListener.onRecordDisconnected();
                    } else if ("-2".equals(status)) {
                        isConnecting = false;
                        if (mListener != null) mListener.onRecordDisconnected();
                    } else if ("-3".equals(status)) {
                        isConnecting = false;
                    } else if ("11".equals(status)) {
                        if (mListener != null) mListener.onRecordStart();
                    } else if ("88".equals(status)) {
                        isConnecting = false;
                        mBluetoothBaseService.getRecordStatus();
                        if (mListener != null) mListener.onRecordEnd();
                    }
                }
            });
        }
    };

    /**
     * 蓝牙服务连接监听
     */
    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Turns on callback handling before the callback is registered below.
            serviceBindFlag = true;
            // The cast relies on initService binding only to SPPBluetoothService.
            mBluetoothBaseService = ((SPPBluetoothService.BluetoothBinder) iBinder).getService();
            // The dc type and the device are handed over before start(), and the callback is
            // attached just after it.
            mBluetoothBaseService.setDcType(dcType);
            mBluetoothBaseService.setBluetoothDevice(mBtDevice);
            mBluetoothBaseService.start();
            mBluetoothBaseService.setCallback(mCallback);
            // Audio playback is on by default once the service is connected.
            mBluetoothBaseService.setOpenAudio(true);
            if (mListener != null) {
                mListener.onServiceConnected();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Android calls this when the connection to the service is lost; with the reference
            // cleared, every command method does nothing until a new bind.
            mBluetoothBaseService = null;
            serviceBindFlag = false;
            if (mListener != null) {
                mListener.onServiceDisconnected();
            }
        }
    };

    public interface SdkCall {
        void onResult(boolean res, String msg);
    }

    /**
     * Only onReceive must be implemented, and the other methods default to empty; onRecordRetry is
     * never called by this class.
     */
    public interface OnListener {
        default void onServiceConnected() {

        }

        default void onRecordStart() {
        }

        default void onRecordRetry() {

        }

        default void onRecordConnected() {
        }

        default void onRecordDisconnected() {
        }

        default void onRecordEnd() {
        }

        default void onServiceDisconnected() {

        }

        void onReceive(Listener.TimeData timeData);
    }
}
