/*
 * Stand-in for TImage of the TakePhoto library (com.jph.takephoto, not served).
 */
package com.jph.takephoto.model;

public class TImage {
    private final String mPath;

    public TImage(String path) {
        mPath = path;
    }

    /** The path of the local copy of the picked image. */
    public String getCompressPath() {
        return mPath;
    }
}
