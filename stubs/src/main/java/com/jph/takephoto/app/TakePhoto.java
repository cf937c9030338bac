/*
 * Stand-in for TakePhoto of the TakePhoto library (com.jph.takephoto, not served): picks images from
 * the gallery and reports them to its TakeResultListener.
 */
package com.jph.takephoto.app;

import com.jph.takephoto.model.TResult;

public interface TakePhoto {
    void onPickFromGallery();

    void onPickMultiple(int limit);

    interface TakeResultListener {
        void takeSuccess(TResult result);
    }
}
