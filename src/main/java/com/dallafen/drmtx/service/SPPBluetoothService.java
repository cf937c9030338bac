/*
 * Bound service that opens an insecure RFCOMM socket to a chosen Bluetooth device, feeds the
 * incoming bytes into a GGBLMTPDecoder and passes decoded readings to a registered Callback. A
 * caller sets the device and then calls connectDevice or start. ConnectThread creates and connects
 * the socket off the main thread, then posts MSG_CONNECT_FINISHED to mHandler, which starts
 * ReadThread. ReadThread hands each chunk it reads to the decoder until isReading is cleared or a
 * read fails. The decoder reports through LMTPDListener, which also writes outgoing commands to
 * mOutputStream; cancel, run on unbind, clears isReading, closes the socket and stops the decoder.
 */
package com.dallafen.drmtx.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.dl.common.utils.LogUtil;
import com.dallafen.drmtx.util.TimeUtil;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.utils.FileUtil;
import com.dallafen.drmtx.utils.UserInfoUtils;
import com.ellazo.lib.fhr.GGBLMTPDecoder;
import com.ellazo.decorder.LMTPDecoderListener;
import com.ellazo.decorder.data.FhrData;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 *   蓝牙服务SPP
 */

public class SPPBluetoothService extends BluetoothBaseService{

    public static final int MSG_CONNECT_FINISHED = 10;
    /**
     * UUID of the RFCOMM service record that ConnectThread asks the remote device for when it
     * creates the socket.
     */
    public static final UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public BluetoothAdapter mAdapter = null;
    public BluetoothSocket mSocket = null;
    public OutputStream mOutputStream = null;
    public BluetoothDevice mBtDevice;
    /**
     * Static and public, so the base name of the most recent recording stays readable after the
     * service instance that set it in recordStart is gone.
     */
    public static String fname;
    public boolean isRecord = false;

    public LMTPDListener mLMTPDListener = null;

    public Callback mCallback = null;
    /**
     * Every onBind returns this same binder, so all bound clients reach the one service instance
     * through getService.
     */
    public SPPBluetoothService.BluetoothBinder mBinder = new SPPBluetoothService.BluetoothBinder();

    @Override
    public BluetoothSocket getSocket() {
        return mSocket;
    }

    @Override
    public void onCreate() {
        // The listener is attached and prepare is called once, before any data can arrive;
        // startWork and stopWork are then driven by start and cancel.
        mLMTPDecoder = new GGBLMTPDecoder();
        mLMTPDListener = new LMTPDListener();
        mLMTPDecoder.setLMTPDecoderListener(mLMTPDListener);
        mLMTPDecoder.prepare();
        // The adapter is used only to cancel discovery before connecting; if it is null, that step
        // is skipped.
        mAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        cancel();
        return super.onUnbind(intent);
    }

    public class BluetoothBinder extends Binder {
        public SPPBluetoothService getService() {
            return SPPBluetoothService.this;
        }
    }

    @Override
    public void setBluetoothDevice(BluetoothDevice btDevice) {
        mBtDevice = btDevice;
    }

    @Override
    public void connectDevice() {
        // A new thread object is made only when none is held; cancel and stop clear the field, so
        // the next call after them builds a fresh one.
        if (mConnectThread == null) {
            mConnectThread = new ConnectThread(mBtDevice);
        }
        mConnectThread.start();
    }

    /** A caller that has not connected (the older monitor screen) is connected here first. */
    @Override
    public void start() {
        // connectDevice runs only when no connect thread is held, while the decoder is started in
        // either case.
        if (mConnectThread == null) {
            connectDevice();
        }
        mLMTPDecoder.startWork();
    }

    @Override
    public void stop() {
        // Unlike cancel, this leaves isReading set and the decoder working; closing the socket
        // makes a blocked read in ReadThread throw, and its catch clears isReading.
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }
    }

    @Override
    public void cancel() {
        // Cleared first so ReadThread leaves its loop after the current read; the thread reference
        // is dropped but the thread is neither joined nor interrupted.
        isReading = false;
        if (mReadThread != null) {
            mReadThread = null;
            LogUtil.e("dalang结束时候执行了吗");
        }
        if (mConnectThread != null) {
            // The socket is closed even if the connect thread has already finished, so a blocked
            // read in ReadThread throws and its loop ends.
            mConnectThread.cancel();
            mConnectThread = null;
        }
        mLMTPDecoder.stopWork();
    }

    public boolean getReadingStatus(){
        return isReading;
    }

    //开始录音
    @Override
    public void recordStart(){
        File recordDir = FileUtil.getRecordDir();
        // The name is the user's mobile plus the start time at minute resolution in the pattern
        // yyyyMMdd_HHmm, so two recordings begun in the same minute get the same name.
        fname = UserInfoUtils.getMobile() + "_" + TimeUtil.timeFormat(System.currentTimeMillis(),"yyyyMMdd_HHmm");
        mLMTPDecoder.beginRecordWave(recordDir,fname);
        isRecord = true;

    }

    @Override
    public void recordFinished(){
        // isRecord is cleared before finishRecordWave runs, so getRecordStatus already reports
        // false while the wave file is being finished.
        isRecord = false;
        mLMTPDecoder.finishRecordWave();
        if (mCallback != null) {
            mCallback.showServiceStatus(getResources().getString(R.string.record_finished));
        }
    }

    @Override
    public boolean getRecordStatus(){
        return isRecord;
    }

    /**
     * Device settings are handed to the decoder; any bytes it passes to LMTPDListener.sendCommand
     * reach the device only once ConnectThread has set mOutputStream.
     */
    @Override
    public void setTocoResetSpp(int data){
        mLMTPDecoder.sendTocoReset(data);
    }
    @Override
    public void setFM(){
        mLMTPDecoder.setFM();
    }
    @Override
    public void setFhrVolume(int data){
        mLMTPDecoder.sendFhrVolue( data);
    }

    @Override
    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * Created on the thread that builds the service, so MSG_CONNECT_FINISHED is handled there and
     * ReadThread is started from that thread rather than from ConnectThread.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CONNECT_FINISHED:
                    if (mCallback != null) {
                        mCallback.showServiceStatus(getResources().getString(R.string.read_data_start));
                    }
                    // isReading must be true before the thread starts, or its while loop would
                    // exit at once.
                    isReading = true;
                    mReadThread = new ReadThread();
                    mReadThread.start();
                    break;

                default:
                    break;
            }
        }
    };

    ConnectThread mConnectThread = null;
    private boolean isReading = false;

    private class ConnectThread extends Thread {
        private BluetoothDevice mDevice;
        BluetoothSocket tmp = null;

        public ConnectThread(BluetoothDevice device) {
            mDevice = mBtDevice;
        }

        public void run() {
            try {
                // If this throws, tmp stays null, mSocket becomes null and the branch below
                // reports an error instead of connecting.
                tmp = mDevice.createInsecureRfcommSocketToServiceRecord(MY_UUID);
            } catch (IOException e) {
                if (mCallback != null) {
                    mCallback.showServiceStatus(getResources().getString(R.string.service_get_socket_fail));
                }
            }
            mSocket = tmp;

            if (mAdapter != null) {
                // Any running discovery is stopped first, since an active scan slows an RFCOMM
                // connection.
                mAdapter.cancelDiscovery();
            }

            try {
                if(mSocket!=null){
                    // connect blocks this thread until the link is made or fails;
                    // MSG_CONNECT_FINISHED is posted only on success.
                    mSocket.connect();
                    mHandler.sendEmptyMessage(MSG_CONNECT_FINISHED);
                }else if (mCallback != null) {
                    mCallback.showServiceStatus("蓝牙连接出现异常");
                }

            } catch (IOException e) {
                if (mCallback != null) {
                    mCallback.showServiceStatus(getResources().getString(R.string.service_get_socket_fail));
                }
                try {
                    mSocket.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }

            try {
                // Reached after both success and failure; if getOutputStream throws, mOutputStream
                // stays null and sendCommand writes nothing.
                mOutputStream = mSocket != null ? mSocket.getOutputStream() : null;

            } catch (IOException e) {
                mOutputStream = null;
                e.printStackTrace();
            }
        }

        /**
         * Closes the shared mSocket, which also ends a ReadThread blocked on it, and clears the
         * service's mConnectThread field.
         */
        public void cancel() {
            if (mSocket != null) {
                try {
                    mSocket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    mConnectThread = null;
                }
            }
        }
    }

    ReadThread mReadThread = null;

    private class ReadThread extends Thread {
        private InputStream mIs = null;

        public void run() {
            try {
                // Uses the socket ConnectThread stored in mSocket, which must already be connected
                // when this runs.
                mIs = mSocket.getInputStream();
                if (mCallback != null) {
                    mCallback.showServiceStatus(getResources().getString(R.string.service_get_socket_ok));
                }
            } catch (IOException e) {
                if (mCallback != null) {
                    mCallback.showServiceStatus(getResources().getString(R.string.service_get_socket_fail));
                }
                isReading = false;
            }

            // A read returns at most 2048 bytes, and only the first bytes entries are passed to
            // putData.
            byte[] buffer = new byte[2048];
            int bytes;
            while (isReading) {
                try {
                    // read blocks until data arrives, so isReading is only checked between reads.
                    bytes = mIs.read(buffer);
                    if (mLMTPDecoder != null) {
                        mLMTPDecoder.putData(buffer, 0, bytes);
                    } else {
                        // The decoder is nulled in onDestroy; seeing null here ends the thread at
                        // once, skipping the socket close below.
                        return;
                    }
                    try {
                        // While the thread sleeps 30 ms, incoming bytes queue in the socket, so
                        // the next read can return a larger chunk.
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    if (mCallback != null) {
                        mCallback.showServiceStatus(getResources().getString(R.string.service_read_data_fail));
                    }
                    isReading = false;
                }
            }
            // The socket is closed once the loop ends, whether through cancel or a read error.
            if (mSocket != null) {
                try {
                    mSocket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    class LMTPDListener implements LMTPDecoderListener{

        @Override
        public void fhrDataError(int type) {
        }

        @Override
        public void fhrDataChanged(FhrData fhrData) {
            
            // Each value is left-aligned in a field of three characters, e.g. fhr1 140 gives
            // "FHR1: 140" and toco 5 gives "TOCO: 5  ".
            String formatString = "FHR1: %-3d\n" +
                    "TOCO: %-3d\n" +
                    "AFM: %-3d\n" +
                    "SIGN: %-3d\n" +
                    "afmFlag: %-3d\n" +
                    "BATT: %-3d\n"+
                    "isFHR1: %-3d\n" +
                    "isTOCO: %-3d\n" +
                    "isAFM: %-3d\n";
            final String infoText = String.format(
                    formatString,
                    fhrData.fhr1,
                    fhrData.toco,
                    fhrData.afm,
                    fhrData.fhrSignal,
                    fhrData.afmFlag,
                    fhrData.devicePower,

                    fhrData.isHaveFhr1,
                    fhrData.isHaveToco,
                    fhrData.isHaveAfm

            );

            Log.e("LMTPD","fhrData.afmFlag="+fhrData.afmFlag +",fmFlag="+fhrData.fmFlag);
            if(fhrData.fmFlag != 0){
                Log.v("LMTPD", "LMTPD...1...fm");
            }

            if(fhrData.tocoFlag != 0){
                Log.v("LMTPD", "LMTPD...2...toco");
            }

            // The callback gets the formatted text first and then the FhrData object itself.
            if(mCallback != null){
                mCallback.showInfo(infoText);
            }

            if(mCallback != null){
                mCallback.showData(fhrData);
            }
        }

        @Override
        public void sendCommand(byte[] serialCommand) {
            // With no output stream, before connect or after getOutputStream failed, commands are
            // dropped without notice; write errors are only printed.
            if (mOutputStream != null) {
                try {
                    mOutputStream.write(serialCommand);
                    mOutputStream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, ReadThread sees a null decoder on its next chunk and stops.
        if(mLMTPDecoder != null) {
            mLMTPDecoder.release();
            mLMTPDecoder = null;
        }
        mLMTPDListener = null;
    }
}
