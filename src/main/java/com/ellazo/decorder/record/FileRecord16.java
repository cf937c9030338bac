package com.ellazo.decorder.record;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 16-bit wave recording of the decoded sound.
 */
public class FileRecord16 extends FileRecord {

    public FileRecord16() {
        super(16);
    }

    /** Appends samples[offset .. offset+length) as little-endian 16-bit PCM. */
    public void encodeMp3(short[] samples, int offset, int length) {
        ByteBuffer b = ByteBuffer.allocate(length * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.asShortBuffer().put(samples, offset, length);
        write(b.array());
    }
}
