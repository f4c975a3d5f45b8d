/*
 * Blurs a bitmap cheaply. It shrinks the image by the radius, averages each pixel with its
 * neighbours along x and then along y, and scales the result back to the original size; the
 * filtered upscaling spreads the blur further.
 */
package com.talsaza.yudoandroidapp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 图片工具
 */
public class ImageUtils {

    /**
     * A blurred copy of the bitmap: it is scaled down and up again by the radius, then box-blurred
     * once horizontally and vertically.
     */
    public static Drawable createBlurredImageFromBitmap(Bitmap bitmap, Context context, int radius) {
        // E.g. 1080x720 with radius 8 gives 135x90; Math.max keeps at least one pixel when the
        // image is smaller than the radius.
        int width = Math.max(1, bitmap.getWidth() / radius);
        int height = Math.max(1, bitmap.getHeight() / radius);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] blurred = boxBlur(pixels, width, height, 1, 0);
        blurred = boxBlur(blurred, width, height, 0, 1);
        Bitmap out = Bitmap.createBitmap(blurred, width, height, Bitmap.Config.ARGB_8888);
        return new BitmapDrawable(context.getResources(),
                Bitmap.createScaledBitmap(out, bitmap.getWidth(), bitmap.getHeight(), true));
    }

    /**
     * dx and dy pick the direction, (1, 0) horizontal and (0, 1) vertical; each output pixel is
     * the channel-wise mean of itself and its two neighbours on that axis.
     */
    private static int[] boxBlur(int[] in, int width, int height, int dx, int dy) {
        int[] out = new int[in.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = -1; k <= 1; k++) {
                    int xx = x + k * dx, yy = y + k * dy;
                    // Neighbours outside the image are skipped, so n is 2 at an edge and 3 inside;
                    // it never reaches 0, because k = 0 is always inside.
                    if (xx < 0 || yy < 0 || xx >= width || yy >= height) {
                        continue;
                    }
                    int c = in[yy * width + xx];
                    // The unsigned shift keeps alpha in 0..255; a signed shift would give -1 for a
                    // fully opaque pixel.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                // Integer division rounds down; e.g. red values 30, 60 and 91 give 181 / 3 = 60.
                out[y * width + x] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
        return out;
    }
}
