/*
 * Bound service that links to one BLE device over GATT and turns its notifications into decoded
 * FhrData readings. start() opens the GATT connection and a pipe, then posts MSG_CONNECT_FINISHED
 * so that mHandler launches ReadThread. Once services are discovered, connectCharacter enables
 * notifications and captures the write characteristic. Each notified value is written into the
 * pipe on the GATT callback thread; ReadThread reads it back in fixed-size chunks and feeds
 * mLMTPDecoder. The decoder reports through LMTPDListener, which formats readings for mCallback
 * and writes the decoder's commands back to the device. setBluetoothDevice must precede start(),
 * and cancel() ends the reader, closes the link and stops the decoder.
 */
package com.ellazo.lib.fhr.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.dallafen.drmtx.service.BluetoothBaseService;
import com.ellazo.decorder.LMTPDecoderListener;
import com.ellazo.decorder.data.FhrData;
import com.ellazo.decorder.help.Utils;
import com.ellazo.lib.fhr.GGBLMTPDecoder;
import com.ellazo.lib.fhr.data.Uuids;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.List;
import java.util.UUID;

public class BLEBluetoothService extends BluetoothBaseService {

    /**
     * The only message mHandler acts on; start() sends it once the pipe is ready.
     */
    public static final int MSG_CONNECT_FINISHED = 10;
    public static final String ACTION_DATA_AVAILABLE = "com.example.bluetooth.le.ACTION_DATA_AVAILABLE";
    /** Name of the current recording, read by the monitor screens (recordStart() here writes no file). */
    public static String fname;
    /**
     * Write end, fed from onCharacteristicChanged; both pipe ends are replaced on every start().
     */
    public PipedOutputStream po;
    /**
     * Read end, connected to po in start() and consumed by ReadThread.
     */
    public PipedInputStream pi;
    public BluetoothBaseService.Callback mCallback = null;
    public BluetoothAdapter mAdapter = null;
    /**
     * Set and cleared by recordStart and recordFinished, and reported only through
     * getRecordStatus.
     */
    public boolean isRecord = false;
    public LMTPDListener mLMTPDListener = null;
    /**
     * Cleared after every successful pipe read in ReadThread; otherwise changed only through
     * setDataLostFlag.
     */
    private boolean dataLostFlag = false;
    public BluetoothDevice mBtDevice;
    public BluetoothGatt mBluetoothGatt;
    /**
     * Null until connectCharacter finds a writable characteristic matching Uuids.BLE_WRITE_UUID;
     * until then sendCommand and writeCharacteristic drop their bytes.
     */
    private BluetoothGattCharacteristic write_characteristic;

    @Override
    public void onCreate() {
        //创建解码器
        mLMTPDecoder = new GGBLMTPDecoder();
        mLMTPDListener = new LMTPDListener();
        mLMTPDecoder.setLMTPDecoderListener(mLMTPDListener);
        mLMTPDecoder.prepare();
        BluetoothManager mBluetoothManager = (BluetoothManager) this.getSystemService(Context.BLUETOOTH_SERVICE);
        // mAdapter serves here only as a guard in setCharacteristicNotification.
        mAdapter = mBluetoothManager.getAdapter();
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Uses the mBluetoothGatt field, assigned from connectGatt's return in start(), rather
            // than the gatt argument.
            switch (newState) {
                case BluetoothProfile.STATE_CONNECTED:
                    // Discovery is requested before the callback check, so services are found even
                    // when no UI callback is registered.
                    mBluetoothGatt.discoverServices();
                    if (mCallback == null) {
                        return;
                    }
                    // Status strings sent to mCallback: "0" on connect, "-1" on disconnect, "11"
                    // and "88" on recording start and finish.
                    mCallback.dispServiceStatus("0");
                    break;
                case BluetoothProfile.STATE_DISCONNECTED:
                    if (mCallback == null) {
                        return;
                    }
                    mCallback.dispServiceStatus("-1");
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Services are scanned only on success; a failed discovery leaves write_characteristic
            // null and notifications off.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                List<BluetoothGattService> bluetoothGattServices = mBluetoothGatt.getServices();
                connectCharacter(bluetoothGattServices);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] b = characteristic.getValue();
            // Only forwards the raw bytes; decoding happens later on ReadThread.
            broadcastUpdate(ACTION_DATA_AVAILABLE, characteristic);

        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        }

    };

    public BLEBluetoothService() {

    }

    private void broadcastUpdate(final String action, final BluetoothGattCharacteristic characteristic) {
        byte[] b = characteristic.getValue();
        try {
            // If the pipe's buffer is full this write blocks the GATT callback thread until
            // ReadThread reads; an IOException, for example after cancel() closed po, loses these
            // bytes.
            po.write(b);
            po.flush();
        } catch (IOException e1) {
            e1.printStackTrace();

        }
    }

    private void connectCharacter(List<BluetoothGattService> mGattServices) {
        if (null == mGattServices)
            return;
        String uuid = null;
        // Every characteristic of every service is visited; if several services expose the write
        // UUID, the last one found is kept.
        for (BluetoothGattService gattService : mGattServices) {
            // 从服务服务中取出对应的特征值
            List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();

            for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                // UUID.toString() yields lowercase text, so the literals compared below must stay
                // lowercase.
                uuid = gattCharacteristic.getUuid().toString();
                Log.e("UUID: ", uuid);

                // 看看此特征值是支持READ or NOTIFY or WRITE 之类的属性，也有这些属性兼备的特征值
                if ((gattCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
                    uuid = gattCharacteristic.getUuid().toString();
                }

                if ((gattCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
                    uuid = gattCharacteristic.getUuid().toString();
                    Log.e("connectCharacter", "ble uuid========" + uuid);
                    if (uuid.equals(Uuids.BLE_WRITE_UUID.toString())) {
                        write_characteristic = gattService.getCharacteristic(Uuids.BLE_WRITE_UUID);
                    }
                }

                // Checked for each characteristic whatever its properties; uuid always holds this
                // characteristic's UUID, since every assignment above reads the same one.
                if (uuid.equals("0000fed6-0000-1000-8000-00805f9b34fb")
                        || uuid.equals("0000fff1-0000-1000-8000-00805f9b34fb")) {//打开通知通道
                    setCharacteristicNotification(gattCharacteristic, true);
                }
            }
        }
    }

    @Override
    public void setBluetoothDevice(BluetoothDevice btDevice) {
        mBtDevice = btDevice;
    }

    @Override
    public void setDataLostFlag(boolean dataFlag) {
        dataLostFlag = dataFlag;
    }

    /**
     * Local binder: clients in this process call getService to use this instance directly.
     */
    public class BluetoothBinder extends Binder {
        public BLEBluetoothService getService() {
            return BLEBluetoothService.this;
        }
    }

    /**
     * Bluetooth callback
     */
    @Override
    public void setCallback(BluetoothBaseService.Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    public BluetoothBinder mBinder = new BluetoothBinder();

    /**
     * The no-argument constructor ties it to the looper of the thread that creates the service, so
     * ReadThread starts only after start() has returned.
     */
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_CONNECT_FINISHED) {
                // Set before the thread starts so run() enters its loop.
                isReading = true;
                mReadThread = new ReadThread();
                mReadThread.start();

            }
        }
    };

    @Override
    public boolean getReadingStatus() {
        return isReading;
    }

    @Override
    public boolean isDataLostFlag() {
        return dataLostFlag;
    }

    @Override
    public boolean getRecordStatus() {
        return isRecord;
    }

    @Override
    public void reconnectBluetoothBLE() {
        // 重新连接时
        if (mBluetoothGatt != null) {
            // Reuses the existing gatt object; does nothing before start() or after stop() has
            // cleared it.
            mBluetoothGatt.connect();
        }
    }

    public void removeCallBack() {
        mCallback = null;
    }

    public class LMTPDListener implements LMTPDecoderListener {

        @Override
        public void fhrDataChanged(FhrData fhrData) {
            // Each field prints as a left-aligned decimal at least three wide, so fhr1 140 gives
            // "FHR1: 140" and afm 5 gives "AFM: 5  "; %d needs integer fields.
            String str = String.format(
                    "FHR1: %-3d\nTOCO: %-3d\nAFM: %-3d\nSIGN: %-3d\nafmFlag: %-3d\nBATT: %-3d\n"
                            + "isFHR1: %-3d\nisTOCO: %-3d\nisAFM: %-3d\n",
                    fhrData.fhr1, fhrData.toco, fhrData.afm, fhrData.fhrSignal, fhrData.afmFlag,
                    fhrData.devicePower, fhrData.isHaveFhr1, fhrData.isHaveToco, fhrData.isHaveAfm);
            if (mCallback != null) {
                mCallback.dispInfor(str);
            }
            if (mCallback != null) {
                mCallback.dispData(fhrData);
            }
        }

        @Override
        public void fhrDataError(int epos) {
        }

        @Override
        public void sendCommand(byte[] cmd) {
            // Decoder commands are dropped while no link is open and until services have been
            // discovered.
            if (mBluetoothGatt != null && write_characteristic != null) {
                write_characteristic.setValue(cmd);
                mBluetoothGatt.writeCharacteristic(write_characteristic);
            }

        }
    }

    @Override
    public void start() {
        // Cancelling first closes the current mBluetoothGatt and po before they are replaced
        // below; a thread that has already finished is simply dropped.
        if (mReadThread != null) {
            if (mReadThread.isAlive()) {
                mReadThread.cancel();
            }
            mReadThread = null;
        }
        // Without setBluetoothDevice nothing is opened and no reader starts.
        if (mBtDevice == null) {
            Log.e("BLEBluetoothService", "start: no device set");
            return;
        }
        // A nonzero dcType requests the LE transport explicitly; dcType 0 lets the system choose.
        if (dcType != 0) {
            mBluetoothGatt = mBtDevice.connectGatt(this, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            mBluetoothGatt = mBtDevice.connectGatt(this, false, mGattCallback);
        }
        pi = new PipedInputStream();
        po = new PipedOutputStream();
        try {
            // connect fails only if either end is already connected, which these new objects are
            // not.
            pi.connect(po);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The reader thread starts later, when mHandler handles this message.
        mHandler.sendEmptyMessage(MSG_CONNECT_FINISHED);

        mLMTPDecoder.startWork();
    }

    public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (mAdapter == null || mBluetoothGatt == null) {
            return;
        }
        // Enables delivery on the phone only; the descriptor write below asks the device itself to
        // send notifications.
        mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);
        BluetoothGattDescriptor descriptor = characteristic
                .getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            mBluetoothGatt.writeDescriptor(descriptor);
        }
    }

    @Override
    public void cancel() {
        // Cleared first so run() leaves its loop once its read returns after po is closed.
        isReading = false;
        if (mReadThread != null) {
            mReadThread.cancel();
            mReadThread = null;
        }
        // The decoder is stopped even when no reader was running.
        mLMTPDecoder.stopWork();
    }

    @Override
    public void recordStart() {
        long currentTime = System.currentTimeMillis();
        String recordFilePath = Utils.getRecordFilePath();
        isRecord = true;
        if (mCallback != null) {
            mCallback.dispServiceStatus("11");
        }
    }

    @Override
    public void recordFinished() {
        isRecord = false;
        if (mCallback != null) {
            mCallback.dispServiceStatus("88");
        }
    }

    private boolean isReading = false;
    public ReadThread mReadThread = null;

    public class ReadThread extends Thread {
        private ReadThread() {}

        @Override
        public void run() {
            // Reads take at most 214 bytes when dcType is 0 and 107 otherwise; read() may return
            // fewer, and only iLength bytes reach the decoder.
            byte[] readBuff = dcType == 0 ? new byte[214] :
                    new byte[107];
            int iLength = 0;
            // The local copy keeps this thread on the pipe it started with even if start()
            // replaces pi.
            PipedInputStream in = pi;
            while (isReading) {
                try {
                    // Blocks until bytes arrive, and returns -1 once po is closed and the buffer
                    // is empty, which ends the loop.
                    iLength = in.read(readBuff);//read buff
                    if (iLength < 0) {
                        break;
                    }
                    // Read once into a local so that the null check and putData use the same
                    // object.
                    GGBLMTPDecoder decoder = mLMTPDecoder;//write data
                    if (decoder != null) {
                        decoder.putData(readBuff, 0, iLength);
                    }
                    try {//delay
                        // Pauses 5 ms between reads when dcType is 1, and 10 ms for any other
                        // value.
                        if (dcType == 1) {
                            sleep(5);
                        } else {
                            sleep(10);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Each successful chunk clears the lost-data flag.
                    setDataLostFlag(false);
                } catch (IOException e) {
                    // A read error stops the loop just as end of stream does.
                    isReading = false;
                }
            }
            try {
                // Closing the read end finishes this pipe; the next start() builds a new one.
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * This closes the gatt and the pipe's write end, so a read() blocked in run() returns.
         */
        public void cancel() {
            // Both closes share one try, so an exception from the gatt close skips po.close().
            try {
                if (mBluetoothGatt != null) {
                    mBluetoothGatt.close();
                }
                if (po != null) {
                    po.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void setOpenAudio(boolean audioFlag) {
        if (audioFlag) {
            mLMTPDecoder.openAudio();
        } else {
            mLMTPDecoder.closeAudio();
        }
    }

    @Override
    public void setFM() {
        mLMTPDecoder.setFM();
    }

    @Override
    public void setFhrVolume(int value) {
        // Passed through unchanged to the decoder.
        mLMTPDecoder.sendFhrVolue(value);
    }

    @Override
    public void setTocoReset(int value) {
        mLMTPDecoder.sendTocoReset(value);
    }

    /**
     * Same guard as sendCommand: bytes are dropped until both the link and the write
     * characteristic exist.
     */
    public void writeCharacteristic(byte[] data){
        if (mBluetoothGatt != null && write_characteristic != null) {
            write_characteristic.setValue(data);
            mBluetoothGatt.writeCharacteristic(write_characteristic);
        }
    }

    /** The GATT link is opened by start(). */
    @Override
    public void connectDevice() {
        start();
    }

    @Override
    public void stop() {
        // Closes only the link; the reader thread and decoder keep running until cancel().
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
    }

    /** A GATT link has no socket. */
    @Override
    public BluetoothSocket getSocket() {
        return null;
    }

    @Override
    public void setTocoResetSpp(int value) {
        // Routed to the same decoder call as setTocoReset.
        setTocoReset(value);
    }
}
