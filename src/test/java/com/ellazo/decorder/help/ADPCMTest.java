package com.ellazo.decorder.help;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class ADPCMTest {

    /**
     * Start 1000 (0xE8, 0x03), index 0. Codes 4, 3, 9, 15 (low nibble first): step 7 gives +7 and
     * index 2; step 9 gives +(1+4+2) and index 1; step 8 gives -(1+2) and index 0; step 7 gives
     * -(0+7+3+1).
     */
    @Test
    public void decodesImaCodesLowNibbleFirst() {
        short[] out = new short[6];
        ADPCM.decodeAdpcm(out, 1, new byte[]{0x11, 0x34, (byte) 0xF9}, 1, 2, (byte) 0xE8, (byte) 0x03, (byte) 0);
        assertArrayEquals(new short[]{0, 1007, 1014, 1011, 1000, 0}, out);
    }

    /** Codes 4, 3 from 0 give 7, 14; at 10 bits they scale by 64 and a mean follows each one. */
    @Test
    public void tenBitBlockIsScaledAndInterpolated() {
        short[] out = new short[4];
        ADPCM.decodeAdpcmFor10Or12BitAnd100ms(out, 0, new byte[]{0x34}, 0, 1, (byte) 0, (byte) 0, (byte) 0, (byte) 10);
        assertArrayEquals(new short[]{448, 672, 896, 896}, out);
    }
}
