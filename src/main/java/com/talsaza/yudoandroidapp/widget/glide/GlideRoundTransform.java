/*
 * A Glide bitmap transformation that first centre-crops to the requested size with Glide's helper.
 * It then paints the crop as a rounded rectangle onto a fresh ARGB_8888 bitmap from the pool. The
 * radius is part of equality, the hash and the disk cache key. Because of that, results with
 * different radii never share cache entries.
 */
package com.talsaza.yudoandroidapp.widget.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that center-crops the image to the target size and rounds its corners
 * with the given radius in px.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.talsaza.yudoandroidapp.widget.glide.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    /**
     * Corner radius in pixels of the cropped bitmap, applied the same on x and y.
     */
    private final float mRadius;

    public GlideRoundTransform(Context context, float radius) {
        super();
        this.mRadius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The helper may hand back the input itself when it already has the target size, which is
        // why the recycling check below compares references.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // ARGB_8888 is always used so that the cut-off corners can be transparent.
        Bitmap result = pool.get(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        RectF rect = new RectF(0, 0, cropped.getWidth(), cropped.getHeight());
        // Example: with radius 8 on a 200 x 200 crop, each corner is rounded off along an 8 px
        // arc; everything else is copied as is.
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);
        canvas.setBitmap(null);
        // The cropped copy is only an intermediate; the original belongs to Glide.
        if (cropped != toTransform) {
            pool.put(cropped);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).mRadius == mRadius;
    }

    @Override
    public int hashCode() {
        // Mixes the radius's bit pattern into the class hash, so transforms with different radii
        // hash differently.
        return ID.hashCode() * 31 + Float.floatToIntBits(mRadius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Appends the radius as four bytes, so a change of radius also changes the disk cache key.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(mRadius).array());
    }
}
