package com.dallafen.drmtx.gbb.util;

import android.os.Build;

import timber.log.Timber;

/**
 * A debug tree that tags each log line with the source file name and line number.
 */
public final class DebugLoggerTree extends Timber.DebugTree {

    private static final int MAX_TAG_LENGTH = 23;

    /**
     * Builds the tag as "(FileName:line)". Before API 26 tags are limited to
     * {@link #MAX_TAG_LENGTH} characters, so longer tags are truncated there.
     */
    @Override
    protected String createStackElementTag(StackTraceElement element) {
        // For example, "(Main.java:42)" is 14 characters and passes through unchanged.
        String tag = "("+element.getFileName()+":"+element.getLineNumber()+")";
        // "(BluetoothService.java:120)" has 27 characters and is cut to 23,
        // "(BluetoothService.java:", which loses the line number.
        if (tag.length() > MAX_TAG_LENGTH && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return tag.substring(0, MAX_TAG_LENGTH);
        }
        return tag;
    }
}
