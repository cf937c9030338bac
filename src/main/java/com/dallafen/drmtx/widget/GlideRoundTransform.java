/*
 * Centre-crops the source to the requested size through the inherited CenterCrop, then rounds the
 * corners of that result with a radius fixed at construction. equals, hashCode and
 * updateDiskCacheKey are all built from the class name and the radius. Two instances with the same
 * radius therefore share Glide's memory and disk cache entries, and a different radius gives a
 * different key.
 */
package com.dallafen.drmtx.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Glide: centre crop, then corners rounded by the given dp. */
public class GlideRoundTransform extends CenterCrop {
    private final int radius;

    public GlideRoundTransform(int dp) {
        // dp becomes px through the system display density and is truncated, e.g. density 2.75 and
        // dp 4 give 11 px.
        radius = (int) (Resources.getSystem().getDisplayMetrics().density * dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = super.transform(pool, toTransform, outWidth, outHeight);
        // Rounding runs on the already cropped bitmap, so the radius applies to the corners of the
        // outWidth×outHeight output, not of the source.
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return GlideRoundTransform.class.getName().hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(GlideRoundTransform.class.getName().getBytes(StandardCharsets.UTF_8));
        // The radius is written as 4 bytes in ByteBuffer's default big-endian order, so any change
        // of radius changes the disk cache key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
