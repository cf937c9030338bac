/*
 * Holds the wire-protocol values shared by the decoder: the two header bytes that open every
 * frame, the type bytes after them, and the frame lengths used to cut packets. soundSum and
 * playCount are mutable statics, so every user shares one copy.
 */
package com.ellazo.decorder;

public class Constant {
    public static final byte HEADER1 = (byte) 0x55 ;
    public static final byte HEADER2 = (byte) 0xAA ;

    public static final int START_STOP_CMD_LENGTH = 8 ;

    public static final byte START_CMD = (byte) 0x30 ;
    public static final byte STOP_CMD = (byte) 0x31 ;

    public static final byte FHR_1 = (byte) 0x01 ;
    public static final byte FHR2 = (byte) 0x13 ;
    public static final byte FHR = (byte) 0x03 ;
    public static final int FHR_LENGTH = 10 ;
    public static final int FHR_ACK_LENGTH =12 ;

    public static final byte CMD = (byte) 0x0A ;

    //sound
    public static final byte SOUND_1 = (byte) 0x08 ;
    public static final byte SOUND = (byte) 0x09 ;
    public static final byte SOUND2 = (byte) 0x19 ;
    public static final int SOUND_LENGTH = 107 ;
    public static int soundSum ;
    public static int playCount = 0 ;
}
