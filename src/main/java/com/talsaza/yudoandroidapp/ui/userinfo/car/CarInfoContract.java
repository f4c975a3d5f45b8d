/*
 * Pairs the car-list screen with its presenter. Each of the presenter's three requests reports
 * back through the view's single list callback.
 */
package com.talsaza.yudoandroidapp.ui.userinfo.car;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.ui.userinfo.car.model.CarListRespModel;

import java.util.List;

public class CarInfoContract {
    interface View extends BaseView {
        void onPreGetCarListSuccessful(List<CarListRespModel> carList);
    }

    interface Presenter extends BasePresenter {
        void getCarList();

        void setDefaultCar(CarListRespModel carListRespModel);

        void changeCarPlate(CarListRespModel carListRespModel, String newPlate);
    }
}
