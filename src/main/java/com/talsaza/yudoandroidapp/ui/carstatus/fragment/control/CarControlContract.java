/*
 * Defines the two sides of car status loading: the presenter's getCarStatus request, answered
 * through the view's success callback carrying a CarAllStatus or its failure callback carrying
 * nothing.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarAllStatus;

/**
 * 车控 presenter & view
 *
 */
public class CarControlContract {

    /**
     * Package-private, so only types in this package can implement these interfaces.
     */
    interface View extends BaseView {

        /**
         * 预获取车辆状态成功回调
         */
        void onPreGetCarStatusSuccess(CarAllStatus carAllStatus);

        /**
         * 预获取车辆状态失败回调
         */
        void onPreGetCarStatusFail();
    }

    interface Presenter extends BasePresenter {

        /**
         * 获取车辆状态
         */
        void getCarStatus();
    }
}
