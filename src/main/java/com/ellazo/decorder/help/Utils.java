package com.ellazo.decorder.help;

import android.os.Environment;

import java.io.File;

public class Utils {

    /** The folder for recordings on external storage, created when missing. */
    public static String getRecordFilePath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "fhr/record");
        dir.mkdirs();
        return dir.getPath();
    }
}
