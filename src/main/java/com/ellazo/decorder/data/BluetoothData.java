/*
 * Carries one packet cut from the byte stream: dataType records which frame kind was found, and
 * mValue holds the raw frame, sized for the longest kind (sound).
 */
package com.ellazo.decorder.data;

import com.ellazo.decorder.Constant;

public class BluetoothData {

    public class DataType{
        public static final int TYPE_NONE = 0 ;
        public static final int TYPE_SOUND = 1 ;
        public static final int TYPE_FHR = 2 ;
        public static final int TYPE_FHR2 = 3 ;
        public static final int TYPE_SOUND2 = 4 ;
        public static final int TYPE_START_CMD = 5 ;
        public static final int TYPE_STOP_CMD = 6 ;
    }

    public int dataType = DataType.TYPE_NONE ;

    public byte[] mValue = new byte[Constant.SOUND_LENGTH] ;
}
