/*
 * Interface for a callback when a tap lands outside the photo's bounds.
 */
package com.talsaza.yudoandroidapp.widget.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {

    /**
     * 当用户点击照片之外的边界时，这个回调将被触发
     *
     * @param imageView - ImageView 被应用到这个试图上
     */
    void onOutsidePhotoTap(ImageView imageView);
}
