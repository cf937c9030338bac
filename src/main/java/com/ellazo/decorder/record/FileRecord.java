/*
 * Streams PCM bytes into a wave file whose header is written twice. prepareWaveFile writes it with
 * a zero data size, write appends and counts bytes, and finished rewrites it with the real sizes.
 * Calls must come in that order, and a failed open leaves file null so later writes and finished
 * do nothing.
 */
package com.ellazo.decorder.record;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Writes mono PCM samples of the monitor's sound into dir/name.wav. The header's sizes are filled
 * in by finished().
 */
public class FileRecord {
    /** Sample rate of the decoded sound: one 100 ms packet gives 400 samples. */
    public static final int SAMPLE_RATE = 4000;
    /**
     * The canonical 44-byte PCM header, with the sample data starting right after it.
     */
    private static final int HEADER_SIZE = 44;

    private final int bits;
    private RandomAccessFile file = null;
    private int dataSize = 0;

    protected FileRecord(int bits) {
        this.bits = bits;
    }

    public void prepareWaveFile(File dir, String name) {
        try {
            dir.mkdirs();
            file = new RandomAccessFile(new File(dir, name + ".wav"), "rw");
            // Truncates an older recording of the same name, so no stale bytes follow the new
            // data.
            file.setLength(0);
            dataSize = 0;
            file.write(header());
        } catch (IOException e) {
            e.printStackTrace();
            file = null;
        }
    }

    protected void write(byte[] data) {
        if (file == null) {
            return;
        }
        try {
            file.write(data);
            dataSize += data.length;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void finished() {
        if (file == null) {
            return;
        }
        try {
            // Goes back to offset 0 so the header's sizes now cover every byte written.
            file.seek(0);
            file.write(header());
            file.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        file = null;
    }

    private byte[] header() {
        // Mono, so one frame is one sample: 16 bits give 2 bytes, and the byte rate is 4000 * 2 =
        // 8000.
        int blockAlign = bits / 8;
        ByteBuffer b = ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts all bytes after its own 8: 36 + dataSize, for example 8036 for 8000
        // bytes of data.
        b.put("RIFF".getBytes()).putInt(HEADER_SIZE - 8 + dataSize).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1);
        b.putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * blockAlign).putShort((short) blockAlign).putShort((short) bits);
        b.put("data".getBytes()).putInt(dataSize);
        return b.array();
    }
}
