/*
 * Glide passes the target size to transform(), which centre-crops the source to that aspect ratio
 * and shrinks it only when the longer side exceeds maxSide. equals(), hashCode() and
 * updateDiskCacheKey() all combine ID with maxSide, so transforms made at the same density share
 * cache entries and others do not.
 */
package com.galtetec.rjutv.util;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation for the editor's video thumbnails: centre-crops the frame to the target's
 * shape, at most THUMB_DP on its longer side.
 */
public class ThumbnailTransform extends BitmapTransformation {
    private static final String ID = "com.galtetec.rjutv.util.ThumbnailTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));
    private static final int THUMB_DP = 160;

    /** Longest side of a thumbnail in pixels. */
    private final int maxSide;

    public ThumbnailTransform(Context context) {
        // At density 2.0 this comes to 320 pixels.
        maxSide = Math.round(THUMB_DP * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The scale never exceeds 1, so small targets are never enlarged. With maxSide 320, a
        // 640x480 target gives a scale of 0.5 and a 320x240 crop, while a 200x100 target stays
        // 200x100.
        float scale = Math.min(1f, (float) maxSide / Math.max(outWidth, outHeight));
        // Taking the max with 1 keeps each side at least one pixel after rounding.
        int width = Math.max(1, Math.round(outWidth * scale));
        int height = Math.max(1, Math.round(outHeight * scale));
        return TransformationUtils.centerCrop(pool, toTransform, width, height);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ThumbnailTransform && ((ThumbnailTransform) o).maxSide == maxSide;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + maxSide;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        messageDigest.update(ByteBuffer.allocate(4).putInt(maxSide).array());
    }
}
