package com.ellazo.lib.fhr.data;

import java.util.UUID;

public class Uuids {
    /** The write characteristic beside the 0xfff1 notify characteristic. */
    public static final UUID BLE_WRITE_UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
}
