/*
 * Presenter for the circle screen; its constructor and initialize both do nothing.
 */
package com.talsaza.yudoandroidapp.ui.community.circle;

/**
 * @内容：官方 我的 主页 presenter
 */

public class CirclePresenter implements CircleContract.Presenter {

    public CirclePresenter(){

    }

    @Override
    public void initialize() {

    }
}
