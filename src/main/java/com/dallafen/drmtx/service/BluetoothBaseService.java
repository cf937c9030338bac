package com.dallafen.drmtx.service;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.ellazo.decorder.data.FhrData;
import com.ellazo.lib.fhr.GGBLMTPDecoder;

import java.io.File;

/**
 * The monitor's Bluetooth link: SPPBluetoothService (RFCOMM socket) and the GATT
 * com.ellazo.lib.fhr.service.BLEBluetoothService. Each feeds the bytes it reads to its decoder,
 * mLMTPDecoder, and reports through a Callback.
 */
public abstract class BluetoothBaseService extends Service {

    /** 0: the default transport; otherwise the GATT link is forced to LE. */
    protected int dcType = 0;
    private boolean dataLostFlag = false;
    /** The subclass's decoder; null before it is made and once released. */
    public GGBLMTPDecoder mLMTPDecoder = null;

    /**
     * The app's screens implement the show* methods, the SDK's FhrConnectUtil the disp* ones; each
     * name passes to its twin, so either service reaches either listener. An implementation must
     * override one of each pair.
     */
    public interface Callback {
        default void showData(FhrData data) { dispData(data); }

        default void showInfo(String info) { dispInfor(info); }

        default void showServiceStatus(String status) { dispServiceStatus(status); }

        default void dispData(FhrData data) { showData(data); }

        default void dispInfor(String info) { showInfo(info); }

        default void dispServiceStatus(String status) { showServiceStatus(status); }
    }

    public abstract void setBluetoothDevice(BluetoothDevice device);

    public abstract void setCallback(Callback callback);

    /** Opens the link to the device. */
    public abstract void connectDevice();

    /** Starts decoding what the link delivers. */
    public abstract void start();

    /** Closes the link. */
    public abstract void stop();

    /** Stops reading and decoding. */
    public abstract void cancel();

    /** The RFCOMM socket, or null when there is none. */
    public abstract BluetoothSocket getSocket();

    public abstract boolean getReadingStatus();

    public abstract void recordStart();

    public abstract void recordFinished();

    public abstract boolean getRecordStatus();

    public abstract void setFM();

    public abstract void setFhrVolume(int volume);

    public abstract void setTocoResetSpp(int mode);

    public void setTocoReset(int mode) {
        setTocoResetSpp(mode);
    }

    public void setDcType(int dcType) {
        this.dcType = dcType;
    }

    public boolean isDataLostFlag() {
        return dataLostFlag;
    }

    public void setDataLostFlag(boolean flag) {
        dataLostFlag = flag;
    }

    /** Only a GATT link can be re-opened in place; a socket link does nothing. */
    public void reconnectBluetoothBLE() {
    }

    public void setOpenAudio(boolean open) {
        GGBLMTPDecoder decoder = mLMTPDecoder;
        if (decoder == null) {
            return;
        }
        if (open) {
            decoder.openAudio();
        } else {
            decoder.closeAudio();
        }
    }

    /** Records the sound into the wave file path + ".wav". */
    public void recordWaveStart(String path) {
        File file = new File(path);
        recordWave(file.getParentFile(), file.getName());
    }

    /** Records the sound into dir, in a file named pre, "_" and the time in milliseconds. */
    public void recordWaveStart(String pre, File dir) {
        recordWave(dir, pre + "_" + System.currentTimeMillis());
    }

    public void recordWaveStop() {
        GGBLMTPDecoder decoder = mLMTPDecoder;
        if (decoder != null) {
            decoder.finishRecordWave();
        }
    }

    private void recordWave(File dir, String name) {
        GGBLMTPDecoder decoder = mLMTPDecoder;
        if (decoder != null) {
            decoder.beginRecordWave(dir, name);
        }
    }
}
