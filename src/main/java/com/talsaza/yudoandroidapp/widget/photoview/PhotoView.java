package com.talsaza.yudoandroidapp.widget.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that can be zoomed and moved with gestures. It creates its own PhotoViewAttacher; a
 * PhotoViewAttacher created later for it takes over from that one. setScaleType sets how the
 * unzoomed image is fitted (the view itself always draws with a matrix).
 */
public class PhotoView extends ImageView {

    private PhotoViewAttacher mAttacher;
    /** Scale type set while the attacher does not exist yet (from the XML, during construction). */
    private ScaleType mPendingScaleType;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The constructor of the attacher registers it here through replaceAttacher.
        new PhotoViewAttacher(this);
        if (mPendingScaleType != null) {
            mAttacher.setScaleType(mPendingScaleType);
            mPendingScaleType = null;
        }
    }

    /**
     * Makes attacher the one that handles this view; the previous one stops listening.
     */
    void replaceAttacher(PhotoViewAttacher attacher) {
        if (mAttacher != null && mAttacher != attacher) {
            mAttacher.cleanup();
        }
        mAttacher = attacher;
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override
    public ScaleType getScaleType() {
        if (mAttacher != null) {
            return mAttacher.getScaleType();
        }
        return mPendingScaleType != null ? mPendingScaleType : super.getScaleType();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (mAttacher == null) {
            mPendingScaleType = scaleType;
        } else {
            mAttacher.setScaleType(scaleType);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (mAttacher != null) {
            mAttacher.onDrawableChanged();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (mAttacher != null) {
            mAttacher.onDrawableChanged();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (mAttacher != null) {
            mAttacher.onDrawableChanged();
        }
    }
}
