/*
 * Plays 16-bit mono PCM at FileRecord's sample rate through a streaming AudioTrack.
 * prepareAudioTrack opens and starts it, writeAudioTrack feeds it, and releaseAudioTrack stops and
 * frees it.
 */
package com.ellazo.lib.fhr;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.ellazo.decorder.record.FileRecord;

/**
 * Plays the decoded 16-bit mono sound as it arrives.
 */
public class GgbAudioTrack16Bit {
    private AudioTrack mAudioTrack = null;

    public void prepareAudioTrack() {
        int size = AudioTrack.getMinBufferSize(FileRecord.SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, FileRecord.SAMPLE_RATE,
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
                Math.max(size, FileRecord.SAMPLE_RATE), AudioTrack.MODE_STREAM);
        // Started before any write, so in stream mode the samples play as they are written.
        mAudioTrack.play();
    }

    /** Does nothing before prepareAudioTrack() or after releaseAudioTrack(). */
    public synchronized void writeAudioTrack(short[] data, int offset, int length) {
        if (mAudioTrack != null) {
            mAudioTrack.write(data, offset, length);
        }
    }

    /**
     * Synchronized with writeAudioTrack, so a release never falls between the null check and the
     * write; clearing the field turns later writes into no-ops.
     */
    public synchronized void releaseAudioTrack() {
        if (mAudioTrack != null) {
            mAudioTrack.stop();
            mAudioTrack.release();
            mAudioTrack = null;
        }
    }
}
