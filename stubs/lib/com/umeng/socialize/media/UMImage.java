/** Stand-in for the Umeng share SDK's UMImage (not served by Maven Central): only the members this app calls. */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * An image to share, given as a bitmap or as a URL.
 */
public class UMImage extends BaseMediaObject {

    private final Context mContext;
    private final Bitmap mBitmap;
    private final String mUrl;

    public UMImage(Context context, Bitmap bitmap) {
        mContext = context;
        mBitmap = bitmap;
        mUrl = null;
    }

    public UMImage(Context context, String url) {
        mContext = context;
        mBitmap = null;
        mUrl = url;
    }

    public Context getContext() {
        return mContext;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public String asUrlImage() {
        return mUrl;
    }
}
