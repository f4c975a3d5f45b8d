package com.talsaza.yudoandroidapp.widget.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {

    /**
     * 当照片被OnMatrixChangedListener移动或缩放时，这个函数会被触发。
     * <p>
     * 要获得当前应用于此照片的矩阵，请使用此处传递的矩形。
     * 矩形不能保证是照片的边界，因为显示的边缘和返回边之间的关系取决于图像 的大小。
     *
     * @param rect
     */
    void onMatrixChanged(RectF rect);
}
