package com.ellazo.decorder.help;

/**
 * IMA ADPCM decoding of the monitor's sound packets. Each byte holds two 4-bit codes, low nibble
 * first. The state at the start of a block comes in three bytes: the predictor (low byte, high
 * byte) and the step index.
 */
public class ADPCM {
    private static final int[] INDEX_TABLE = {-1, -1, -1, -1, 2, 4, 6, 8, -1, -1, -1, -1, 2, 4, 6, 8};
    private static final int[] STEP_TABLE = {7, 8, 9, 10, 11, 12, 13, 14, 16, 17, 19, 21, 23, 25, 28,
            31, 34, 37, 41, 45, 50, 55, 60, 66, 73, 80, 88, 97, 107, 118, 130, 143, 157, 173, 190, 209,
            230, 253, 279, 307, 337, 371, 408, 449, 494, 544, 598, 658, 724, 796, 876, 963, 1060, 1166,
            1282, 1411, 1552, 1707, 1878, 2066, 2272, 2499, 2749, 3024, 3327, 3660, 4026, 4428, 4871,
            5358, 5894, 6484, 7132, 7845, 8630, 9493, 10442, 11487, 12635, 13899, 15289, 16818, 18500,
            20350, 22385, 24623, 27086, 29794, 32767};

    /** Decodes len bytes of in from inOff into 2 * len 16-bit samples of out from outOff. */
    public static void decodeAdpcm(short[] out, int outOff, byte[] in, int inOff, int len,
                                   byte predLow, byte predHigh, byte index) {
        decode(out, outOff, in, inOff, len, predLow, predHigh, index, 16);
    }

    /**
     * A 100 ms packet of 10- or 12-bit sound: the 2 * len codes are decoded in the range of bits,
     * scaled to 16 bits, and each sample is followed by the mean of it and the next one (the last
     * is repeated), giving 4 * len samples.
     */
    public static void decodeAdpcmFor10Or12BitAnd100ms(short[] out, int outOff, byte[] in, int inOff, int len,
                                                       byte predLow, byte predHigh, byte index, byte bits) {
        short[] s = new short[2 * len];
        decode(s, 0, in, inOff, len, predLow, predHigh, index, bits);
        int shift = 16 - bits;
        for (int i = 0; i < s.length; i++) {
            int a = s[i] << shift;
            int b = (i + 1 < s.length ? s[i + 1] : s[i]) << shift;
            out[outOff + 2 * i] = (short) a;
            out[outOff + 2 * i + 1] = (short) ((a + b) / 2);
        }
    }

    private static void decode(short[] out, int outOff, byte[] in, int inOff, int len,
                               byte predLow, byte predHigh, byte index, int bits) {
        int max = (1 << (bits - 1)) - 1;
        int pred = Math.max(-max - 1, Math.min(max, (short) ((predLow & 0xFF) | (predHigh << 8))));
        int idx = Math.max(0, Math.min(88, index));
        for (int i = 0; i < 2 * len; i++) {
            int code = (in[inOff + i / 2] >> ((i & 1) * 4)) & 0x0F;
            int step = STEP_TABLE[idx];
            int diff = step >> 3;
            if ((code & 4) != 0) diff += step;
            if ((code & 2) != 0) diff += step >> 1;
            if ((code & 1) != 0) diff += step >> 2;
            pred = (code & 8) != 0 ? pred - diff : pred + diff;
            pred = Math.max(-max - 1, Math.min(max, pred));
            idx = Math.max(0, Math.min(88, idx + INDEX_TABLE[code]));
            out[outOff + i] = (short) pred;
        }
    }
}
