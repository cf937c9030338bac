/*
 * Builds the command frames sent to the device as byte arrays. The 9-byte frames hold the two
 * header bytes, the CMD type byte (0x0A), and five setting slots, where one slot carries the value
 * and the rest hold 0xFF, followed by a makeSum checksum. Start/stop and the index reply are
 * 8-byte frames that carry a 16-bit value and a checksum over all seven earlier bytes.
 * Out-of-range arguments are sent as 0.
 */
package com.ellazo.decorder.data;

import android.util.Log;

import com.ellazo.decorder.Constant;

public class FhrCommandMaker {

    /**
     * Adds the bytes from index 3 through length-2, skipping the header, the type byte and the
     * last slot where the result goes. The byte cast keeps only the low 8 bits, so the sum wraps
     * modulo 256. For a 9-byte frame this covers indices 3 to 7.
     */
    private static byte makeSum(byte[] tmp){
        byte bSum = (byte) 0x00 ;
        for (int i = 0 ; i < (tmp.length - 4) ; i ++){
            bSum = (byte) (bSum + tmp[3+i]) ;
        }
        return (byte) (bSum & 0xFF);
    }

    public static byte[] alarmLevel(int level){
        byte[] data = new byte[9] ;

        byte d = 0 ;

        if (level > 0 || level < 0){
            d = 0 ;
        }else {
            d = (byte) level ;
        }

        data[0] = Constant.HEADER1 ;
        data[1] = Constant.HEADER2 ;
        data[2] = 0x0A ;
        data[3] = (byte) 0xFF ;
        data[4] = (byte) 0xFF ;
        data[5] = (byte) 0xFF ;
        data[6] = (byte) 0xFF ;
        data[7] = d ;

        data[8] = makeSum(data);

        return data ;
    }

    public static byte[] alarmVolume(int l){

        byte[] data = new byte[9] ;

        byte d = 0 ;

        // Volumes 0 to 7 pass through; any other value is sent as 0.
        if (l > 7 || l < 0){
            d = 0 ;

        }else {
            d = (byte) l ;

        }

        data[0] = Constant.HEADER1 ;
        data[1] = Constant.HEADER2 ;
        data[2] = 0x0A ;
        data[3] = (byte) 0xFF ;
        data[4] = (byte) 0xFF ;
        data[5] = (byte) 0xFF ;
        data[6] = d ;
        data[7] = (byte) 0xFF ;
        data[8] = makeSum(data);

        return data ;
    }

    public static byte[] fhrVolume(int l){
        byte[] data = new byte[9] ;

        byte d = 0 ;

        if (l > 7 || l < 0){
            d = 0 ;
        }else {
            d = (byte) l ;
        }

        data[0] = Constant.HEADER1 ;
        data[1] = Constant.HEADER2 ;
        data[2] = 0x0A ;
        data[3] = d ;
        data[4] = (byte) 0xFF ;
        data[5] = (byte) 0xFF ;
        data[6] = (byte) 0xFF ;
        data[7] = (byte) 0xFF ;
        data[8]  = makeSum(data);
        return data ;
    }

    // 开始或停止监护命令
    public static byte[] makeSatrtOrStopCmd(boolean isStart,int curTime){
        byte[] datas = new byte[8] ;

        datas[0] = Constant.HEADER1 ;
        datas[1] = Constant.HEADER2 ;

        if (!isStart){
            datas[2] = Constant.STOP_CMD ;
            Log.e("TAG", "start or stop----->stop");
        }else {
            Log.e("TAG", "start or stop------>start");
            datas[2] = Constant.START_CMD ;
        }

        // curTime is split little-endian, so 300 (0x012C) gives 0x2C in byte 3 and 0x01 in byte 4;
        // any higher bits are dropped.
        datas[3] = (byte) (curTime & 0xFF) ;
        datas[4] = (byte) ((curTime>>8 & 0xFF)) ;
        datas[5] = (byte) 0x00 ;
        datas[6] = (byte) 0x00 ;

        // Unlike makeSum, this checksum includes the header and type bytes, keeping only the low 8
        // bits.
        datas[7] = (byte) (datas[0] + datas[1] + datas[2] + datas[3] + datas[4]
                + datas[5] + datas[6]) ;

        return datas ;
    }

    public static byte[] tocoReset(int mode){
        byte[] data = new byte[9] ;
        byte d = 0 ;

        // Modes 0 to 3 are kept and other values become 0; byte 5 is always set to 1 in this
        // frame.
        if (mode > 3 || mode < 0){
            d = 0 ;
        }else {
            d = (byte) mode ;
        }

        data[0] = Constant.HEADER1 ;
        data[1] = Constant.HEADER2 ;
        data[2] = 0x0A ;
        data[3] = (byte) 0xFF ;
        data[4] = d ;
        data[5] = (byte)1 ;
        data[6] = (byte) 0xFF ;
        data[7] = (byte) 0xFF ;
        data[8]  = makeSum(data);

        return data ;
    }

    public static byte[] replyMonIndexAckCmd(int mIndex){
        byte[] datas = new byte[8] ;

        datas[0] = Constant.HEADER1 ;
        datas[1] = Constant.HEADER2 ;
        datas[2] = (byte) 0x52 ;

        // Uses the same 8-byte layout as the start/stop frame, with mIndex in little-endian bytes
        // 3 and 4.
        datas[3] = (byte) (mIndex & 0xFF) ;
        datas[4] = (byte) ((mIndex>>8 & 0xFF)) ;
        datas[5] = (byte) 0x00 ;
        datas[6] = (byte) 0x00 ;

        datas[7] = (byte) (datas[0] + datas[1] + datas[2] + datas[3] + datas[4]
                + datas[5] + datas[6]) ;

        return datas ;
    }
}
