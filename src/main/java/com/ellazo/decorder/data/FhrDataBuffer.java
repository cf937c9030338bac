/*
 * Ring queue of up to 1024 FhrData objects: add writes at inIndex and get reads at outIndex. When
 * the queue is full, the oldest entry is dropped by moving outIndex on.
 */
package com.ellazo.decorder.data;

public class FhrDataBuffer {

    private static final int BUFFER_LEN = 1024 ;

    public FhrData[] buffer = new FhrData[BUFFER_LEN] ;
    public int inIndex = 0 ;
    public int outIndex = 0 ;
    public int count = 0 ;

    public synchronized void add(FhrData data){
        buffer[inIndex++] = data ;
        count ++ ;

        if (inIndex >= BUFFER_LEN){
            inIndex = inIndex % BUFFER_LEN ;
        }

        if (count > BUFFER_LEN){
            count = BUFFER_LEN ;
            outIndex ++ ;
            outIndex = outIndex % BUFFER_LEN ;
        }
    }

    /**
     * Each element takes the lock separately, so another thread's add or get can interleave
     * between elements.
     */
    public void add(FhrData[] data){
        for (int i = 0 ; i < data.length ; i ++){
            add(data[i]);
        }
    }

    public synchronized void clean(){
        inIndex = 0 ;
        outIndex = 0 ;
        count = 0 ;
    }

    /**
     * Does not test count itself; callers check isEmpty first.
     */
    public synchronized FhrData get(){
        FhrData data = buffer[outIndex] ;
        count -- ;
        outIndex ++ ;

        if (outIndex >= BUFFER_LEN){
            outIndex = outIndex % BUFFER_LEN ;
        }

        return data ;
    }

    public synchronized boolean isEmpty(){
        return count == 0 ;
    }
}
