package com.talsaza.yudoandroidapp.ui.home.fragment.car;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarAllStatus;
import com.talsaza.yudoandroidapp.ui.userinfo.car.model.DefaultCarRespModel;

/**
 * Home car tab: the default car and its current status.
 */
public class HomeCarContract {

    public interface View extends BaseView {

        /**
         * Null means the user has no default car.
         */
        void onPreGetDefaultCarSuccess(DefaultCarRespModel defaultCarRespModel);

        /**
         * Status of lights, air, sunroof, windows and doors, plus the online label.
         */
        void onPreGetCarStatusSuccess(CarAllStatus allStatus);

        void onPreGetCarStatusFail();

        /**
         * The car's TU sleeps, so fresh data needs a wake-up first.
         */
        void onPreCarNeedWakeUp();
    }

    public interface Presenter extends BasePresenter {

        void getDefaultCar();

        void getCarStatus();

        /**
         * Asks whether the car is awake: an awake car gets its status read again, a sleeping one
         * is reported through onPreCarNeedWakeUp.
         */
        void isCarAwake();
    }
}
