/*
 * Runs a time-limited Bluetooth LE scan on the default adapter and reports each new device whose
 * name starts with "PLS01" to an OnListener. start toggles between two methods. startScanDevices
 * creates the scan callback, schedules an automatic stop after DURATION through the shared
 * HandlerAction handler and begins the scan. stopScanDevices stops the scan, cancels that timer
 * and notifies the listener. mScanning gates both the scan callback and the timer, and mScanList
 * prevents a device from being reported twice. When registered with a LifecycleOwner, ON_DESTROY
 * calls stop, which also releases the adapter.
 */
package com.ellazo.lib.fhr.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public class FhrScanUtils implements HandlerAction, LifecycleEventObserver {
    private final static String TAG = FhrScanUtils.class.getSimpleName();

    // 默认扫描时长
    public static final int DURATION = 20000;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothAdapter.LeScanCallback mLeScanCallback;
    private boolean mScanning = false;
    private OnListener mListener;
    private Runnable mStopRunnable;
    /**
     * Devices already reported. Only stop() clears this list, so a device seen in one scan is not
     * reported again in later scans.
     */
    private List<BluetoothDevice> mScanList = new ArrayList<>();

    public FhrScanUtils() {
        init();
    }

    private void init() {
        mLeScanCallback = null;
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
    }

    private void setScanCallback() {
        try {
            // The callback is built once and reused across scans until stop() clears it.
            if (mLeScanCallback == null) {
                mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
                    @Override
                    public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
                        // Results that arrive after stopScanDevices has cleared the flag are
                        // ignored.
                        if (!mScanning) return;
                        String name = bluetoothDevice.getName();
                        String address = bluetoothDevice.getAddress();
                        if (name != null && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(address)) {
                            if (!name.startsWith("PLS01")) {
                                return;
                            }
                            // A device is recorded only when a listener is set, so with no
                            // listener the list stays empty.
                            if (mListener != null && !mScanList.contains(bluetoothDevice)) {
                                mScanList.add(bluetoothDevice);
                                mListener.onScan(bluetoothDevice);
                            }
                        }
                    }
                };
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始扫描
     */
    private void startScanDevices() {
        try {
            setScanCallback();
            // Each start replaces the earlier timer; when it fires, it stops only a scan that is
            // still running.
            mStopRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mScanning) {
                        stopScanDevices();
                    }
                }
            };
            // The timer is posted before the enabled check. If Bluetooth is off, the method
            // returns with mScanning false and without calling onStartScan, and the timer later
            // finds nothing to stop.
            postDelayed(mStopRunnable, DURATION);
            if (mLeScanCallback != null) {
                if (!mBluetoothAdapter.isEnabled()) {
                    return;
                }
                mScanning = true;
                mBluetoothAdapter.startLeScan(mLeScanCallback);
            }
            if (mListener != null) {
                mListener.onStartScan();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }


    /**
     * 停止扫描
     */
    private void stopScanDevices() {
        try {
            if (mBluetoothAdapter != null) {
                mScanning = false;
                mBluetoothAdapter.stopLeScan(mLeScanCallback);
            }
            if (mStopRunnable != null) {
                // Cancels the pending automatic stop, so an earlier timer cannot end a later scan.
                removeCallbacks(mStopRunnable);
                mStopRunnable = null;
            }
            // onStopScan fires on every call, including from the timer and from stop() when no
            // scan was running.
            if (mListener != null) {
                mListener.onStopScan();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * 生命周期销毁时回调
     */
    public void onDestroy() {
        stop();
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (event) {
            case ON_DESTROY: {
                onDestroy();
                break;
            }
        }
    }

    /**
     * 设置生命周期绑定
     *
     * @param owner
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        // Adds this object as an observer of the owner's lifecycle, so ON_DESTROY runs stop().
        owner.getLifecycle().addObserver(this);
    }

    public void setListener(OnListener listener) {
        this.mListener = listener;
    }

    public interface OnListener {
        void onScan(BluetoothDevice device);

        default void onStartScan() {
        }

        default void onStopScan() {
        }
    }

    /**
     * 开始或停止扫描
     */
    public void start() {
        // A running scan is stopped and an idle one is started. With no adapter, as after stop()
        // or on a device without Bluetooth, only stopScanDevices runs, so the listener gets
        // onStopScan and no scan begins.
        if (mBluetoothAdapter != null)
            if (mScanning) {
                stopScanDevices();
            } else {
                startScanDevices();
            }
        else {
            stopScanDevices();
        }
    }

    /**
     * 结束扫描
     */
    public void stop() {
        mScanList.clear();
        stopScanDevices();
        // The adapter is fetched only in the constructor, so once this field is cleared the
        // instance can no longer scan.
        mBluetoothAdapter = null;
        mLeScanCallback = null;
        mStopRunnable = null;
    }
}
