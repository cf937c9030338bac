/*
 * Fills each FHR ring to just before its end, then adds data that crosses the end and checks that
 * it comes out whole and in the order added.
 */
package com.ellazo.decorder.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

public class FhrBuffersTest {

    /** Frames that straddle the end of the 4096-byte ring come out whole and in order. */
    @Test
    public void byteBufferCutsFramesAcrossTheWrap() {
        FhrByteDataBuffer b = new FhrByteDataBuffer();
        // Draining 4090 zero bytes, none of which form a frame, leaves the next write 6 bytes
        // before the 4096-byte end.
        b.addDatas(new byte[4090], 0, 4090);
        while (b.canRead()) assertNull(b.getBag());
        byte[] fhr = {0x55, (byte) 0xAA, 0x03, (byte) 140, 0, 20, 0, 2, 0x15, 0};
        byte[] start = {0x55, (byte) 0xAA, 0x30, 0, 0, 0, 0, 0x2F};
        // A 10-byte FHR frame, an 8-byte start command and 107 zero bytes: the FHR frame's first 6
        // bytes fit before the end and its last 4 wrap to the front.
        byte[] stream = new byte[10 + 8 + 107];
        System.arraycopy(fhr, 0, stream, 0, 10);
        System.arraycopy(start, 0, stream, 10, 8);
        b.addDatas(stream, 0, stream.length);

        BluetoothData d = null;
        while (d == null) d = b.getBag();
        assertEquals(BluetoothData.DataType.TYPE_FHR, d.dataType);
        assertArrayEquals(fhr, Arrays.copyOf(d.mValue, 10));
        d = b.getBag();
        assertEquals(BluetoothData.DataType.TYPE_START_CMD, d.dataType);
        assertArrayEquals(start, Arrays.copyOf(d.mValue, 8));
        assertFalse(b.canRead());
    }

    /** Entries added after the 1024-entry ring wraps come out in order, and the count follows. */
    @Test
    public void dataBufferKeepsOrderAcrossTheWrap() {
        FhrDataBuffer b = new FhrDataBuffer();
        // Adding 1000 entries and taking them all moves the ring to position 1000, so the 100
        // later entries cross the 1024 end after 24.
        for (int i = 0; i < 1000; i++) b.add(new FhrData());
        for (int i = 0; i < 1000; i++) b.get();
        FhrData[] later = new FhrData[100];
        for (int i = 0; i < later.length; i++) later[i] = new FhrData();
        b.add(later);
        assertEquals(100, b.count);
        // assertSame checks identity, so each entry must come back as the very object that was
        // added.
        for (FhrData e : later) assertSame(e, b.get());
        assertTrue(b.isEmpty());
    }
}
