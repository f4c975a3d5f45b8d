package com.talsaza.yudoandroidapp.widget.photoview;

/**
 * Public counterpart of OnGestureListener.onScale, with the same three arguments.
 */
public interface OnScaleChangedListener {

    /**
     * 回调函数 当缩放尺寸发生改变的时候
     *
     * @param scaleFactor scale的因子
     * @param focusX      中心的X点
     * @param focusY      中心的Y点
     */
    void onScaleChange(float scaleFactor, float focusX,
                       float focusY);
}
