/*
 * Defines both sides of the energy screen's model-view-presenter pair: the view exposes one
 * callback per request, and the presenter exposes the requests that end in those callbacks.
 */
package com.talsaza.yudoandroidapp.ui.home.fragment.energy;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.ui.carstatus.model.CarTuStatusModel;
import com.talsaza.yudoandroidapp.ui.energy.model.ChargeAppointResBean;
import com.talsaza.yudoandroidapp.ui.userinfo.car.model.DefaultCarRespModel;

public class EnergyFragmentContract {

    public interface View extends BaseView {

        /**
         * May receive null when the request fails, as the presenter shows.
         */
        void onGetEnergyStatusSuccess(ChargeAppointAndEnergyResBean chargeAppointAndEnergyResBean);

        void onPreGetDefaultCarSuccess(DefaultCarRespModel defaultCarRespModel);

        void onGetAppointChargeSuccess(ChargeAppointResBean chargeAppointResBean);

        void onDeleteAppointChargeSuccess(boolean isSuccess);

        void onCheckVehicleStatusSuccess(CarTuStatusModel carTuStatusModel);

    }

    public interface Presenter extends BasePresenter {

        void getChargeAppointAndEnergyStatus(String vin);

        void getDefaultCar();

        void getAppointCharge(String nevUserId, String vin);

        void deleteAppointCharge(String id, String vin);

        /**
         * Takes no VIN; the implementation reads it from the user's default car.
         */
        void checkVehicleStatus();

    }
}
