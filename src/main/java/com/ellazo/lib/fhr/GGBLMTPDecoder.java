/*
 * Turns a raw byte stream from a fetal-heart monitor into decoded packets, then plays them,
 * records them and passes them on. putData writes incoming bytes into a pipe. InputThread reads
 * the pipe into a shared FhrByteDataBuffer, and DecodeThread takes whole packets from that buffer
 * and hands them to dataAnalyze. dataAnalyze decodes ADPCM sound for playback and recording,
 * builds FhrData for the listener and tracks monitor indexes and start/stop echoes. The expected
 * call order is prepare, then startWork, then putData, and stopWork or release to finish. Nothing
 * is analyzed until the asynchronous auth check in init succeeds.
 */
package com.ellazo.lib.fhr;

import com.ellazo.decorder.Constant;
import com.ellazo.decorder.LMTPDecoderListener;
import com.ellazo.decorder.data.BluetoothData;
import com.ellazo.decorder.data.FhrByteDataBuffer;
import com.ellazo.decorder.data.FhrCommandMaker;
import com.ellazo.decorder.data.FhrData;
import com.ellazo.decorder.help.CycleThread;
import com.ellazo.decorder.record.FileRecord;
import com.ellazo.decorder.record.FileRecord16;
import com.ellazo.lib.fhr.data.SdkInfo;
import com.ellazo.lib.fhr.dts.DtsManager;
import com.ellazo.lib.fhr.dts.ResultCallBack;
import com.ellazo.decorder.help.ADPCM;

import java.io.File;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Timer;
import java.util.TimerTask;

public class GGBLMTPDecoder{
    /**
     * Milliseconds passed to Thread.sleep by both worker threads: the decode loop's idle wait and
     * the pause after each pipe read.
     */
    private final static int READ_SLEEP_TIME = 10;

    /**
     * Static, so every instance shares one playback switch; decodeData checks it before both
     * playback and recording.
     */
    private static boolean isOpenAudio = false;                         // 是否播放声音
    /**
     * Static and written only by the auth callback in init; while it is false, dataAnalyze
     * discards every packet, and with several instances the last callback decides for all.
     */
    private static boolean readFlag;
    private PipedInputStream mPipedInputStream = null;                 // PipeInputStream
    private PipedOutputStream mPipedOutputStream = null;               // PipeOutputStream
    private InputThread mInputThread = null;                           // 读取线程
    private FhrByteDataBuffer mByteDataBuffer = null;                  // byte类型数据缓存
    private DecodeThread mDecodeThread = null;                         // 数据包解码
    private GgbAudioTrack16Bit mMyAudioTrack16BitLocal = null;         // 播放声音
    private LMTPDecoderListener mLMTPDecoderListener = null;           // listener
    /*
     * 其他变量
     */
    private boolean isWorking = false;                                  // 是否已经准备好读取蓝牙数据
    private boolean isRecording = false;                                // 是否可以录音了

    /**
     * Pending-mark counters: each setter adds one mark, and each FHR packet built afterwards uses
     * up one mark per counter and sets the matching flag.
     */
    private int fmCounter = 0;
    private int tocoCounter = 0;
    private int docMark = 0;                                            // doctor doing something

    /**
     * Next monitor index expected from TYPE_FHR2 packets; reset to 0 whenever a start or stop
     * command is sent or echoed.
     */
    private int monCount = 0;                                           // 用来计算比较监护序号，计算 丢包

    /**
     * Set true when the device echoes a start command and false when it echoes a stop command.
     */
    private boolean needLoopTranslate = false;

    private FileRecord mFileRecord = null;                              // 录音
    private FileRecord16 mFileRecord16 = null;                          // 录音

    /**
     * Set only by sendStartOrStopCmd and fetalMoitorSDKIntoMonMode; while false, each valid
     * TYPE_FHR2 packet causes a stop command to be sent again instead of an ack.
     */
    public boolean monState = false;                                    // 监护状态

    /**
     * sendStartOrStopCmd sets the matching flag and zeroes this count; clearStartOrStopCmd resets
     * all four when the device echoes START or STOP.
     */
    public int startCmdLostCount =0;
    public int stopCmdLostCount =0;
    public boolean startCmdLost = false;
    public boolean stopCmdLost = false;
    public Timer timer = null;
    public TimerTask task = null;

    public GGBLMTPDecoder() {
        init();
    }

    /**
     * data analyze
     *
     * @param  btd byte data
     * */
    private void dataAnalyze(BluetoothData btd) {
        // Until the auth callback sets readFlag, every packet is dropped, sound included.
        if (!readFlag) {
            return;
        }
        switch (btd.dataType) {
            case BluetoothData.DataType.TYPE_SOUND2:
                // 10位音频数据
                short[] samples10Bit = new short[200*2];
                // Decodes 100 ADPCM bytes starting at index 3, with the bytes at 104 to 106 as
                // further decoder arguments, into a 400-sample buffer, which decodeData writes as
                // two 200-sample chunks.
                ADPCM.decodeAdpcmFor10Or12BitAnd100ms(samples10Bit, 0, btd.mValue, 3, 100,
                        btd.mValue[100 + 4], btd.mValue[100 + 5], btd.mValue[100 + 6], (byte) 10);
                decodeData(samples10Bit);
                Constant.playCount++;
                Constant.soundSum++;
                break;
            case BluetoothData.DataType.TYPE_FHR:
                // 胎心数据
                FhrData data1 = new FhrData();
                // Heart rates are masked to read as unsigned 0–255, while toco and afm are copied
                // as signed bytes.
                data1.fhr1 = (btd.mValue[3] & 0xFF);
                data1.fhr2 = (btd.mValue[4] & 0xFF);
                data1.toco = btd.mValue[5];
                data1.afm = btd.mValue[6];
                // Byte 7 holds signal strength in bits 0–1 and the AFM flag in bit 2; byte 8 holds
                // power in its low nibble and four presence bits (fhr1, fhr2, toco, afm) in bits
                // 4–7.
                data1.fhrSignal = (byte) (btd.mValue[7] & 0x03);            // 后两位标识胎心信号强度
                data1.afmFlag = (byte) ((btd.mValue[7] & 0x04) != 0 ? 1 : 0);  //AFM有无
                data1.devicePower = (byte) (btd.mValue[8] & 0x0F);              //电量
                data1.isHaveFhr1 = (byte) ((btd.mValue[8] & 0x10) != 0 ? 1 : 0);
                data1.isHaveFhr2 = (byte) ((btd.mValue[8] & 0x20) != 0 ? 1 : 0);
                data1.isHaveToco = (byte) ((btd.mValue[8] & 0x40) != 0 ? 1 : 0);
                data1.isHaveAfm = (byte) ((btd.mValue[8] & 0x80) != 0 ? 1 : 0);
                // Each getter uses up at most one pending mark, so a mark set once flags exactly
                // one later packet.
                if (getFM()) {
                    data1.fmFlag = 1;
                }
                if (getToco()) {
                    data1.tocoFlag = 1;
                }
                if (getDocMark()) {
                    data1.docFlag = 1;
                }
                if(null != mLMTPDecoderListener){
                    mLMTPDecoderListener.fhrDataChanged(data1);
                }
                break;
            case BluetoothData.DataType.TYPE_SOUND:
                // 音频数据
                short[] samples = new short[100*2];
                // Standard sound packet: the same layout as TYPE_SOUND2 but decoded into 200
                // samples, so decodeData writes one chunk.
                ADPCM.decodeAdpcm(samples, 0, btd.mValue, 3, 100,
                        btd.mValue[100 + 4], btd.mValue[100 + 5], btd.mValue[100 + 6]);
                decodeData(samples);
                Constant.playCount++;
                Constant.soundSum++;
                break;
            case BluetoothData.DataType.TYPE_FHR2:
                // 带监护序号和校验和的胎心数据
                byte sum = 0;
                for (int i = 0; i < 11; i++) {
                    sum += btd.mValue[i];
                }
                if (sum == btd.mValue[11]) {
                    // Little-endian 16-bit index: bytes 0x05 and 0x01 give 5 + 256 = 261.
                    int monIndex = (btd.mValue[3] & 0xFF) + ((btd.mValue[4] & 0xFF) << 8);
                    // When not monitoring, the device is still streaming, so the stop command is
                    // sent again; otherwise this index is acknowledged, including packets the gap
                    // check below then drops.
                    if (!monState) {                //  监护状态变化
                        reSendStartOrStopCmd(false);
                    } else {
                        rePlyAckMonIndex(monIndex);
                    }
                    // On a gap the packet is not delivered, but the expected index moves past it.
                    // If 10 is expected and 12 arrives, 12 is dropped and monCount becomes 13, so
                    // a following 13 is delivered.
                    if (monCount != monIndex) {    //  丢包了
                        monCount = monIndex + 1;
                    } else {
                        monCount = monIndex + 1;
                        data1 = new FhrData();
                        data1.fhr1 = (btd.mValue[5] & 0xFF);
                        data1.fhr2 = (btd.mValue[6] & 0xFF);
                        data1.toco = btd.mValue[7];
                        data1.afm = btd.mValue[8];
                        data1.fhrSignal = (byte) (btd.mValue[9] & 0x03);            // 后两位标识胎心信号强度
                        data1.afmFlag = (byte) ((btd.mValue[9] & 0x04) != 0 ? 1 : 0);  //AFM有无
                        data1.devicePower = (byte) (btd.mValue[10] & 0x0F);              //电量
                        data1.isHaveFhr1 = (byte) ((btd.mValue[10] & 0x10) != 0 ? 1 : 0);
                        data1.isHaveFhr2 = (byte) ((btd.mValue[10] & 0x20) != 0 ? 1 : 0);
                        data1.isHaveToco = (byte) ((btd.mValue[10] & 0x40) != 0 ? 1 : 0);
                        data1.isHaveAfm = (byte) ((btd.mValue[10] & 0x80) != 0 ? 1 : 0);

                        if (getFM()) {
                            data1.fmFlag = 1;
                        }
                        if (getToco()) {
                            data1.tocoFlag = 1;
                        }
                        if (getDocMark()) {
                            data1.docFlag = 1;
                        }
                        if(null != mLMTPDecoderListener){
                            mLMTPDecoderListener.fhrDataChanged(data1);
                        }
                    }

                }
                break;
            case BluetoothData.DataType.TYPE_START_CMD:
                // 开始监护
                clearStartOrStopCmd();
                needLoopTranslate = true;
                monCount = 0;
                break;
            case BluetoothData.DataType.TYPE_STOP_CMD:
                // 停止监护
                clearStartOrStopCmd();
                needLoopTranslate = false;
                monCount = 0;
                break;
            default:
                break;
        }
    }

    /**
     * prepare for get data
     */
    private void init() {
        // Asynchronous check: readFlag becomes true only when success reports true, and a failure
        // is only printed, leaving readFlag as it was.
        DtsManager.get().checkAuth(SdkInfo.MY_SDK_TOKEN, new ResultCallBack<Boolean>() {
            @Override
            public void onFail(Exception e) {
                System.out.println("SDK校验异常：" + e);
            }
            @Override
            public void onSuccess(Boolean obj) {
                readFlag = obj.equals(true);
            }
        });
    }

    /**
     * 开始记录录音
     *
     * @param audioDir audio dir
     * @param audioName audio name*/
    public boolean beginRecordWave(File audioDir, String audioName) {
        // Recording starts only after startWork has set isWorking; the return value tells the
        // caller whether it began.
        isRecording = isWorking;
        if (isRecording) {
            mFileRecord16 = new FileRecord16();
            mFileRecord16.prepareWaveFile(audioDir, audioName);
        }
        return isRecording;
    }

    public void clearStartOrStopCmd() {
        stopCmdLost = false;
        stopCmdLostCount = 0;
        startCmdLost = false;
        startCmdLostCount = 0;
    }

    /**
     * 关掉播放声音
     */
    public void closeAudio() {
        isOpenAudio = false;
    }

    /**
     * decode data
     *
     * @param  datas to decode
     * */
    public void decodeData(short datas[]) {
        if(!isOpenAudio){
            return;
        }
        // Writes the first 200 samples, then the second 200 when the buffer holds 400; the
        // recorder always gets the whole array.
        int length = datas.length; // 200 或 400
        if (null != mMyAudioTrack16BitLocal) {
            mMyAudioTrack16BitLocal.writeAudioTrack(datas, 0, 200);
            if (400 == length) {
                mMyAudioTrack16BitLocal.writeAudioTrack(datas, 200, 200);
            }
        }
        if (isRecording) {
            if (null != mFileRecord16) {
                mFileRecord16.encodeMp3(datas, 0, datas.length);
            }
        }
    }

    public void fetalMoitorSDKIntoMonMode(){
        // Returns to the non-monitoring state, in which incoming TYPE_FHR2 packets trigger stop
        // resends and the next delivered index must be 0.
        monState = false;
        monCount = 0;
    }

    /**
     * 完成录音
     * */
    public void finishRecordWave() {
        // Does nothing unless recording is on and a recorder exists, so repeated calls are
        // harmless.
        if (!isRecording) {
            return;
        }
        if (null == mFileRecord16) {
            return;
        }
        isRecording = false;
        mFileRecord16.finished();
    }

    public boolean isOpenAudio() {
        return isOpenAudio;
    }

    public boolean isRecording() {
        return isRecording;
    }

    public boolean isWorking() {
        return isWorking;
    }

    /**
     * 打开播放声音
     */
    public void openAudio() {
        isOpenAudio = true;
    }

    /**
     * 准备吧接口，线程，存储初始化好
     * */
    public boolean prepare() {
        // Connects putData's writer to InputThread's reader; if connecting fails, both ends are
        // closed and nulled, and false is returned.
        mPipedInputStream = new PipedInputStream();
        mPipedOutputStream = new PipedOutputStream();
        try {
            mPipedOutputStream.connect(mPipedInputStream);
        } catch (IOException e) {
            e.printStackTrace();
            try {
                mPipedInputStream.close();
                mPipedOutputStream.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            mPipedInputStream = null;
            mPipedOutputStream = null;
            isWorking = false;
            return false;
        }
        mByteDataBuffer = new FhrByteDataBuffer();
        mMyAudioTrack16BitLocal = new GgbAudioTrack16Bit();
        mMyAudioTrack16BitLocal.prepareAudioTrack();
        // isWorking stays false until startWork, so putData drops bytes between prepare and
        // startWork.
        isWorking = false;
        return true;
    }

    /**
     * 接收蓝牙返回的数据
     * */
    public void putData(byte _bytes[], int _offset, int _length) {
        // Bytes are written only while working; flush wakes the reading thread. The check is on
        // the array length, not on _length.
        if (isWorking) {
            if (null == mPipedOutputStream) {
                return;
            }
            try {
                if (_bytes.length > 0) {
                    mPipedOutputStream.write(_bytes, _offset, _length);
                    mPipedOutputStream.flush();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void rePlyAckMonIndex(int index){
        if(null != mLMTPDecoderListener){
            mLMTPDecoderListener.sendCommand(FhrCommandMaker.replyMonIndexAckCmd(index));
        }
    }

    public void reSendStartOrStopCmd(boolean isStart){
        if(null != mLMTPDecoderListener){
            // reSendStartOrStopCmd sends the command without changing monState or the loss flags;
            // sendStartOrStopCmd adds that bookkeeping.
            mLMTPDecoderListener.sendCommand(FhrCommandMaker.makeSatrtOrStopCmd(isStart,0));
        }
    }

    /**
     * 完全释放
     * */
    public void release() {
        // Closes the pipe, stops the threads if working, and drops the buffer and listener, after
        // which every send method does nothing.
        try {
            if (null != mPipedInputStream) {
                mPipedInputStream.close();
                mPipedInputStream = null;
            }
            if (null != mPipedOutputStream) {
                mPipedOutputStream.close();
                mPipedOutputStream = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (isWorking) {
            stopWork();
        }
        if (null != mByteDataBuffer) {
            mByteDataBuffer = null;
        }
        if (null != mLMTPDecoderListener) {
            mLMTPDecoderListener = null;
        }
        if (null != mMyAudioTrack16BitLocal) {
            mMyAudioTrack16BitLocal.releaseAudioTrack();
        }
    }

    public void sendFhrAlarmLevel(int alarm) {
        if (null != mLMTPDecoderListener) {
            mLMTPDecoderListener.sendCommand(FhrCommandMaker.alarmLevel(alarm));
        }
    }

    public void sendFhrAlarmVolue(int alarmVolume) {
        if (null != mLMTPDecoderListener) {
            mLMTPDecoderListener.sendCommand(FhrCommandMaker.alarmVolume(alarmVolume));
        }
    }

    public void sendFhrVolue(int volume) {
        if (null != mLMTPDecoderListener) {
            mLMTPDecoderListener.sendCommand(FhrCommandMaker.fhrVolume(volume));
        }
    }

    public void sendStartOrStopCmd(boolean isStart){
        // The command goes out first; the matching loss flag stays set until the device echoes
        // START or STOP and clearStartOrStopCmd runs.
        reSendStartOrStopCmd(isStart);
        if(!isStart){
            monState = false;
            stopCmdLost = true;
            stopCmdLostCount = 0;
        }else {
            monState = true;
            startCmdLost = true;
            startCmdLostCount = 0;
        }
        monCount = 0;
    }

    /**
     * send toco reset
     * */
    public void sendTocoReset(int counter) {
        // Also queues a toco mark, so the next FHR packet carries tocoFlag; sendTocoResetNoCount
        // sends the same command without the mark.
        if (null != mLMTPDecoderListener) {
            mLMTPDecoderListener.sendCommand(FhrCommandMaker.tocoReset(counter));
        }
        setToco();
    }

    public void sendTocoResetNoCount(int counter) {
        if (null != mLMTPDecoderListener) {
            mLMTPDecoderListener.sendCommand(FhrCommandMaker.tocoReset(counter));
        }
    }

    /**
     * 医生需要做一些事情
     * */
    public synchronized void setDocMark() {
        // Synchronized because marks are added from caller threads and used up on the decode
        // thread through getDocMark.
        docMark ++;
    }

    /**
     * fm
     *
     * */
    public synchronized void setFM() {
        fmCounter ++;
    }

    /**
     * set listener
     *
     * @param listener l
     * */
    public void setLMTPDecoderListener(LMTPDecoderListener listener) {
        this.mLMTPDecoderListener = listener;
    }

    public synchronized void setToco() {
        tocoCounter ++;
    }

    /**
     * start to work
     */
    public void startWork() {
        // Replaces any running decode thread. Both threads read mByteDataBuffer and the pipe, so
        // prepare must run first, and again after stopWork, which nulls the pipe.
        if (null != mDecodeThread) {
            mDecodeThread.cancel();
            mDecodeThread = null;
        }
        if (null == mDecodeThread) {
            mDecodeThread = new DecodeThread();
        }
        mInputThread = new InputThread();

        if (null != mDecodeThread) {
            mDecodeThread.start();
        }
        if (null != mInputThread) {
            mInputThread.start();
        }
        isWorking = true;
    }

    /**
     * stop to work
     */
    public void stopWork() {
        // Cleared first so putData stops writing before the pipe is closed below.
        isWorking = false;
        if (null != mInputThread) {
            mInputThread.cancel();
            mInputThread = null;
        }
        if (null != mDecodeThread) {
            mDecodeThread.cancel();
            mDecodeThread = null;
        }
        try {
            if (null != mPipedInputStream) {
                mPipedInputStream.close();
                mPipedInputStream = null;
            }
            if (null != mPipedOutputStream) {
                mPipedOutputStream.close();
                mPipedOutputStream = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(null != mMyAudioTrack16BitLocal){
            // The audio track is released here, so playback after a restart needs the new track
            // that prepare creates.
            mMyAudioTrack16BitLocal.releaseAudioTrack();
        }
    }

    /**
     * 判断是否还有医生标记
     *
     * */
    private synchronized boolean getDocMark() {
        // Uses up one mark: when docMark is above 0, the decrement leaves it at 0 or more, so the
        // call returns true. A count of 2 flags the next two packets.
        return docMark > 0 && (-- docMark >= 0);
    }

    /**
     * 判断是否还有fm
     *
     */
    private synchronized boolean getFM() {
        return fmCounter > 0 && (-- fmCounter >= 0);
    }

    /**
     * 判断是否还有toco标记
     *
     * */
    private synchronized boolean getToco() {
        return tocoCounter > 0 && (-- tocoCounter >= 0);
    }

    public class DecodeThread extends CycleThread {
        @Override
        public void cycle() {
            // Handles at most one packet per call and sleeps READ_SLEEP_TIME when the buffer has
            // nothing to read.
            if (mByteDataBuffer.canRead()) {
                BluetoothData btd = mByteDataBuffer.getBag();
                if (null == btd) {
                    return;
                }
                dataAnalyze(btd);
            } else {
                try {
                    Thread.sleep(READ_SLEEP_TIME);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    public class InputThread extends CycleThread {
        public byte buffer[] = new byte[Constant.SOUND_LENGTH];
        public int len = 0;
        @Override
        public void cycle() {
            try {
                if(null != mPipedInputStream){
                    if (buffer.length > 0) {
                        // Blocks until putData writes, then appends up to SOUND_LENGTH bytes to
                        // the shared buffer.
                        len = mPipedInputStream.read(buffer);
                        mByteDataBuffer.addDatas(buffer, 0, len);
                        try {
                            Thread.sleep(READ_SLEEP_TIME);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
