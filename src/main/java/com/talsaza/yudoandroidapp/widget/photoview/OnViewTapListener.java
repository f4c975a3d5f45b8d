package com.talsaza.yudoandroidapp.widget.photoview;

import android.view.View;

/**
 * For example, a tap at 540,960 in a 1080x1920 view reports 0.5, 0.5.
 */
public interface OnViewTapListener {

    /**
     * 回到函数 当用户点击了监听视图
     *
     * @param view - 操作的视图
     * @param x    位于操作视图的X轴的0到1的浮点值，0,0表示左上角，1,1表示右下角
     * @param y    位于操作视图的Y轴的0到1的浮点值，0,0表示左上角，1,1表示右下角
     */
    void onViewTap(View view, float x, float y);
}
