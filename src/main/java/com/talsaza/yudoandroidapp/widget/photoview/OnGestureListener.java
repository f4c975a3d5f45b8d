package com.talsaza.yudoandroidapp.widget.photoview;

/**
 * Package-private, so only classes in this package can implement or call these gesture callbacks.
 */
interface OnGestureListener {

    /**
     * Responsible for pinch (zoom) and double tap operations
     *
     * @param scaleFactor scale的因子
     * @param focusX      the focal point X co-ordinate
     * @param focusY      the focal point Y co-ordinate
     */
    void onScale(float scaleFactor, float focusX, float focusY);

    /**
     * Responsible for drag events.
     *
     * @param dx the change in the X position of the drag event
     * @param dy the change in the Y position of the drag event
     */
    void onDrag(float dx, float dy);

    /**
     * Receives the start point and the fling velocity on each axis.
     */
    void onFling(float startX, float startY, float velocityX, float velocityY);
}
