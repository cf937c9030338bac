/*
 * Stand-in for TResult of the TakePhoto library (com.jph.takephoto, not served).
 */
package com.jph.takephoto.model;

import java.util.ArrayList;

public class TResult {
    private final ArrayList<TImage> mImages;

    public TResult(ArrayList<TImage> images) {
        mImages = images;
    }

    public TImage getImage() {
        return mImages.get(0);
    }

    public ArrayList<TImage> getImages() {
        return mImages;
    }
}
