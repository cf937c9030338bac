/*
 * Checks the command frames GGBLMTPDecoder hands to its LMTPDecoderListener, and the WAV file it
 * writes while recording. The recording test calls prepare, startWork, beginRecordWave, openAudio,
 * decodeData twice and the matching close calls in that order, then reads every header field back.
 */
package com.ellazo.lib.fhr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ellazo.decorder.LMTPDecoderListener;
import com.ellazo.decorder.data.FhrData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GGBLMTPDecoderTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private final List<byte[]> commands = new ArrayList<>();
    private final LMTPDecoderListener listener = new LMTPDecoderListener() {
        @Override public void sendCommand(byte[] cmd) { commands.add(cmd); }
        @Override public void fhrDataChanged(FhrData fhrData) { }
        @Override public void fhrDataError(int index) { }
    };

    @Test
    public void startStopAndVolumeCommandsGoToTheDevice() {
        GGBLMTPDecoder decoder = new GGBLMTPDecoder();
        decoder.setLMTPDecoderListener(listener);
        decoder.sendStartOrStopCmd(true);
        decoder.sendStartOrStopCmd(false);
        decoder.sendFhrVolue(5);
        decoder.sendFhrVolue(9);
        assertEquals(4, commands.size());
        // Start and stop differ only in the command byte, 0x30 against 0x31, and the last byte
        // differs by the same 1.
        assertArrayEquals(new int[]{0x55, 0xAA, 0x30, 0, 0, 0, 0, 0x2F}, commands.get(0));
        assertArrayEquals(new int[]{0x55, 0xAA, 0x31, 0, 0, 0, 0, 0x30}, commands.get(1));
        // The last bytes of the two volume frames, 0x01 and 0xFC, differ by 5 mod 256, as the
        // volume bytes do.
        assertArrayEquals(new int[]{0x55, 0xAA, 0x0A, 5, 0xFF, 0xFF, 0xFF, 0xFF, 0x01}, commands.get(2));
        // A volume outside 0..7 is sent as 0.
        assertArrayEquals(new int[]{0x55, 0xAA, 0x0A, 0, 0xFF, 0xFF, 0xFF, 0xFF, 0xFC}, commands.get(3));
    }

    @Test
    public void recordedWaveHeaderMatchesTheSamples() throws Exception {
        File dir = tmp.newFolder();
        GGBLMTPDecoder decoder = new GGBLMTPDecoder();
        decoder.prepare();
        decoder.startWork();
        assertTrue(decoder.beginRecordWave(dir, "rec"));
        decoder.openAudio();
        short[] a = new short[200];
        a[0] = 1000;
        a[199] = -2;
        decoder.decodeData(a);
        decoder.decodeData(new short[400]);
        decoder.finishRecordWave();
        decoder.closeAudio();
        decoder.stopWork();

        byte[] wav = Files.readAllBytes(new File(dir, "rec.wav").toPath());
        // 200 plus 400 samples at 2 bytes each give 1200 data bytes after the 44-byte header.
        assertEquals(44 + 1200, wav.length);
        ByteBuffer b = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(wav, 0, 4));
        // The RIFF size leaves out the first 8 bytes: 36 more header bytes plus the 1200 data
        // bytes.
        assertEquals(36 + 1200, b.getInt(4));
        assertEquals("WAVEfmt ", new String(wav, 8, 8));
        assertEquals(1, b.getShort(20));
        assertEquals(1, b.getShort(22));
        assertEquals(4000, b.getInt(24));
        // One channel of 16-bit samples at 4000 per second gives 4000 × 2 = 8000 bytes per second
        // and a 2-byte block.
        assertEquals(8000, b.getInt(28));
        assertEquals(2, b.getShort(32));
        assertEquals(16, b.getShort(34));
        assertEquals("data", new String(wav, 36, 4));
        assertEquals(1200, b.getInt(40));
        assertEquals(1000, b.getShort(44));
        // Sample 199 starts at byte 44 + 2 × 199 = 442, stored little-endian like the header.
        assertEquals(-2, b.getShort(44 + 2 * 199));
    }

    /**
     * Masks each actual byte with 0xFF because Java bytes are signed, so 0xAA would otherwise read
     * as -86.
     */
    private static void assertArrayEquals(int[] expected, byte[] actual) {
        assertEquals(expected.length, actual.length);
        for (int i = 0; i < expected.length; i++) {
            assertEquals("byte " + i, expected[i], actual[i] & 0xFF);
        }
    }
}
