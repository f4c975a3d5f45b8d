/*
 * A Glide bitmap transformation that draws the source's centred square as an anti-aliased disc on
 * a square bitmap taken from the pool. The bitmap's side is the smaller of the requested sides.
 * Because the transformation has no parameters, every instance is equal and shares the same hash
 * and disk cache key. That lets Glide reuse cached results across instances.
 */
package com.talsaza.yudoandroidapp.widget.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that crops the image to a circle: the largest centered circle of the
 * source, scaled to the smaller side of the target, on a transparent square bitmap.
 */
public class GlideCircleTransform extends BitmapTransformation {

    private static final String ID = "com.talsaza.yudoandroidapp.widget.glide.GlideCircleTransform";
    /**
     * Fixed bytes fed to the disk cache key; they are the same for every instance.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    public GlideCircleTransform(Context context) {
        super();
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Side of the largest centred square in the source, e.g. 300 for a 400 x 300 image.
        int sourceSize = Math.min(toTransform.getWidth(), toTransform.getHeight());
        int size = Math.min(outWidth, outHeight);
        // A request without a usable size, zero or negative, keeps the source square's side
        // instead.
        if (size <= 0) {
            size = sourceSize;
        }
        // RGB_565 has no alpha channel and a null config gives no format to copy, so both fall
        // back to ARGB_8888 to keep the corners outside the circle transparent.
        Bitmap.Config config = toTransform.getConfig() != null && toTransform.getConfig() != Bitmap.Config.RGB_565
                ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = pool.get(size, size, config);
        result.setHasAlpha(true);

        // Centers the source square on the result and scales it to fill it.
        float scale = (float) size / sourceSize;
        Matrix matrix = new Matrix();
        // Example: a 400 x 300 source with a 100 px target gives sourceSize 300, a shift of -50 on
        // x and a scale of 1/3. Source columns 50 to 350 then fill 0 to 100.
        matrix.setTranslate(-(toTransform.getWidth() - sourceSize) / 2f, -(toTransform.getHeight() - sourceSize) / 2f);
        matrix.postScale(scale, scale);
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setShader(shader);
        Canvas canvas = new Canvas(result);
        float radius = size / 2f;
        // Only pixels inside the circle are painted; the rest of the bitmap stays as the pool gave
        // it.
        canvas.drawCircle(radius, radius, radius, paint);
        // Detaches the canvas from the result before the bitmap is handed back.
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // With no parameters, any two instances produce the same output.
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
