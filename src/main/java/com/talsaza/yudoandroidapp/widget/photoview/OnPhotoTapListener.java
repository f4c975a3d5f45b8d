/*
 * Interface for a callback when a tap lands on the photo in an ImageView.
 */
package com.talsaza.yudoandroidapp.widget.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
