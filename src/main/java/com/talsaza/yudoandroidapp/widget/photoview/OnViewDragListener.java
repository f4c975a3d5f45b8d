package com.talsaza.yudoandroidapp.widget.photoview;

/**
 * Same signature as OnGestureListener.onDrag, but public so code outside the package can implement
 * it.
 */
public interface OnViewDragListener {

    /**
     * 回调函数  当视图发生拖动事件中触发
     *
     * @param dx 视图的移动组 在水平方向
     * @param dy 视图的移动组 在垂直方向
     */
    void onDrag(float dx, float dy);
}
