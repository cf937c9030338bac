/*
 * Collects raw device bytes in a 4096-byte ring and cuts them into typed packets. Producers push
 * through addData or addDatas, and a consumer polls getBag, usually after canRead. inIndex is the
 * next write slot, outIndex the next unread byte and count the unread total; these change only in
 * synchronized methods, so writers and the reader may run on different threads. When the ring is
 * full, new bytes push out the oldest unread ones.
 */
package com.ellazo.decorder.data;

import com.ellazo.decorder.Constant;

public class FhrByteDataBuffer {

    private static final int BUFFER_LENGTH = 4096 ;

    private byte[] buffer = new byte[BUFFER_LENGTH] ;
    private int inIndex = 0 ;
    private int outIndex = 0 ;
    private int count = 0 ;

    /**
     * Wraps a position that may run past the array end, so 4097 reads slot 1; getBag uses it to
     * peek at header bytes.
     */
    private byte testBuffer(int i){
        int index = i % BUFFER_LENGTH ;
        return buffer[index] ;
    }

    public synchronized void addData(byte data){
        buffer[inIndex++] = data ;
        if (inIndex >= BUFFER_LENGTH){
            inIndex = 0 ;
        }

        // count stops growing once it reaches BUFFER_LENGTH. After that, each write moves outIndex
        // forward, so the oldest unread byte is overwritten and the write is never refused.
        if (count < BUFFER_LENGTH){
            count ++ ;
        }else {
            outIndex ++ ;
            if (outIndex >= BUFFER_LENGTH){
                outIndex = 0 ;
            }
        }
    }

    /**
     * Appends data[pos] up to but not including data[end] with the same wrap and overwrite rules
     * as addData; pos equal to end adds nothing.
     */
    public synchronized void addDatas(byte[] data,int pos,int end){
        int l = end - pos ;
        for (int i = 0 ; i < l ; i ++){
            buffer[inIndex++] = data[pos+i] ;
            if (inIndex >= BUFFER_LENGTH){
                inIndex = 0 ;
            }

            if (count < BUFFER_LENGTH){
                count ++ ;
            }else {
                outIndex ++ ;
                if (outIndex >= BUFFER_LENGTH){
                    outIndex = 0 ;
                }
            }
        }
    }

    /**
     * Same threshold as getBag: at least 108 bytes (more than SOUND_LENGTH) must be buffered
     * before any frame is parsed, even a short one.
     */
    public synchronized boolean canRead(){
        return count > Constant.SOUND_LENGTH ;
    }

    /**
     * Resets indices only; old bytes stay in the array but are unreadable.
     */
    public synchronized void clean(){
        inIndex = 0 ;
        outIndex = 0 ;
        count = 0 ;
    }


    /**
     * Returns null while 107 or fewer bytes are held, or when outIndex is not at a header, in
     * which case one byte is dropped so the next call retries one position on.
     */
    public synchronized BluetoothData getBag(){
        BluetoothData data = null ;
        if (count > Constant.SOUND_LENGTH){
            if (Constant.HEADER1 == testBuffer(outIndex) && Constant.HEADER2 == testBuffer(outIndex+1)){
                data = new BluetoothData() ;

                // l is the room before the array end, and a longer frame is copied in two parts.
                // For example, with outIndex 4090 and a 10-byte FHR frame, 6 bytes come from 4090,
                // outIndex wraps to 0, then 4 more are copied, leaving outIndex at 4.
                int l = BUFFER_LENGTH - outIndex ;

                // The third byte fixes the frame length: FHR_1 and FHR take 10 bytes, FHR2 takes
                // 12, and START/STOP take 8.
                byte type = testBuffer(outIndex+2) ;
                switch (type){
                    case Constant.FHR_1:
                    case Constant.FHR:{
                        data.dataType = BluetoothData.DataType.TYPE_FHR ;

                        if (l >= Constant.FHR_LENGTH){
                            System.arraycopy(buffer,outIndex,data.mValue,0,Constant.FHR_LENGTH);
                            outIndex = (outIndex + Constant.FHR_LENGTH) % BUFFER_LENGTH ;
                        }else {
                            System.arraycopy(buffer,outIndex,data.mValue,0,l);
                            outIndex = (outIndex + l) % BUFFER_LENGTH ;

                            System.arraycopy(buffer,outIndex,data.mValue,l,Constant.FHR_LENGTH - l);
                            outIndex = (outIndex + Constant.FHR_LENGTH - l) % BUFFER_LENGTH ;
                        }

                        // With over 107 bytes held and no frame longer than 107, count stays
                        // positive.
                        count -= Constant.FHR_LENGTH ;
                    }
                    break;
                    case Constant.FHR2:{
                        data.dataType = BluetoothData.DataType.TYPE_FHR2 ;

                        if (l >= Constant.FHR_ACK_LENGTH){
                            System.arraycopy(buffer,outIndex,data.mValue,0,Constant.FHR_ACK_LENGTH);
                            outIndex = (outIndex + Constant.FHR_ACK_LENGTH) % BUFFER_LENGTH ;
                        }else {
                            System.arraycopy(buffer,outIndex,data.mValue,0,l);
                            outIndex = (outIndex + l) % BUFFER_LENGTH ;

                            System.arraycopy(buffer,outIndex,data.mValue,l,Constant.FHR_ACK_LENGTH - l);
                            outIndex = (outIndex + Constant.FHR_ACK_LENGTH - l) % BUFFER_LENGTH ;
                        }

                        count -= Constant.FHR_ACK_LENGTH ;
                    }
                    break;
                    case Constant.SOUND:
                    case Constant.SOUND_1:
                    case Constant.SOUND2:{
                        data.dataType = BluetoothData.DataType.TYPE_SOUND ;
                        // All three sound types copy 107 bytes, filling mValue exactly; only
                        // SOUND2 becomes TYPE_SOUND2.
                        if (Constant.SOUND2 == testBuffer(outIndex+2)) data.dataType = BluetoothData.DataType.TYPE_SOUND2 ;

                        if (l >= Constant.SOUND_LENGTH){
                            System.arraycopy(buffer,outIndex,data.mValue,0,Constant.SOUND_LENGTH);
                            outIndex = (outIndex + Constant.SOUND_LENGTH) % BUFFER_LENGTH ;
                        }else {
                            System.arraycopy(buffer,outIndex,data.mValue,0,l);
                            outIndex = (outIndex + l) % BUFFER_LENGTH ;

                            System.arraycopy(buffer,outIndex,data.mValue,l,Constant.SOUND_LENGTH - l);
                            outIndex = (outIndex + Constant.SOUND_LENGTH - l) % BUFFER_LENGTH ;
                        }

                        count -= Constant.SOUND_LENGTH ;
                    }
                    break;
                    case Constant.START_CMD:
                    case Constant.STOP_CMD:{
                        if (type == Constant.START_CMD) data.dataType = BluetoothData.DataType.TYPE_START_CMD ;
                        else data.dataType = BluetoothData.DataType.TYPE_STOP_CMD ;

                        if (l >= Constant.START_STOP_CMD_LENGTH){
                            System.arraycopy(buffer,outIndex,data.mValue,0,Constant.START_STOP_CMD_LENGTH);
                            outIndex = (outIndex + Constant.START_STOP_CMD_LENGTH) % BUFFER_LENGTH ;
                        }else {
                            System.arraycopy(buffer,outIndex,data.mValue,0,l);
                            outIndex = (outIndex + l) % BUFFER_LENGTH ;

                            System.arraycopy(buffer,outIndex,data.mValue,l,Constant.START_STOP_CMD_LENGTH - l);
                            outIndex = (outIndex + Constant.START_STOP_CMD_LENGTH - l) % BUFFER_LENGTH ;
                        }

                        count -= Constant.START_STOP_CMD_LENGTH ;
                    }
                    break;
                    // An unknown type skips just the three header bytes yet returns a non-null
                    // object with dataType still TYPE_NONE.
                    default:{
                        outIndex = (outIndex + 3) % BUFFER_LENGTH ;
                        count -= 3 ;
                    }
                }
            }else {
                count -- ;
                outIndex ++ ;
                if (outIndex >= BUFFER_LENGTH){
                    outIndex = outIndex % BUFFER_LENGTH ;
                }
            }
        }

        return data ;
    }
}
