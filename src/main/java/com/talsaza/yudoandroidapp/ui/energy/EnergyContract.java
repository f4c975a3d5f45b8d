/*
 * Declares the two sides of the energy screen's presenter pattern. The view receives one callback
 * per presenter request. For several requests, EnergyPresenter reports failure by passing null or
 * false to the same callback instead of a separate error method.
 */
package com.talsaza.yudoandroidapp.ui.energy;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.ui.carstatus.model.CarTuStatusModel;
import com.talsaza.yudoandroidapp.ui.energy.model.ChargeAppointReqBean;
import com.talsaza.yudoandroidapp.ui.energy.model.ChargeAppointResBean;
import com.talsaza.yudoandroidapp.ui.home.fragment.energy.ChargeAppointAndEnergyResBean;

public class EnergyContract {
    public interface View extends BaseView {
        void onGetEnergyStatusSuccess(ChargeAppointAndEnergyResBean bean);

        /**
         * In EnergyPresenter the save, update and delete callbacks are only ever called with true,
         * and only when a response arrives.
         */
        void onChargingAppointSaveSuccess(boolean b);

        void onChargingAppointUpdateSuccess(boolean b);

        void onChargingAppointDeleteSuccess(boolean b);

        /**
         * The bean reaches this callback only when non-null, after its dates are processed.
         */
        void onChargingAppointGetSuccess(ChargeAppointResBean appointResBean);

        /**
         * Receives true only when the check returned Boolean TRUE; false, null or an error give
         * false.
         */
        void onCheckIsCanCommondDownSuccess(boolean b);

        /**
         * The result string of a command whose status was "0000", or null for any other status,
         * null data, or an error.
         */
        void onChargeAppointDeleteAndCommondDownSuccess(String result);

        void onChargeAppointSaveAndCommondDownSuccess(String result);

        void onChargeAppointUpdateAndCommondDownSuccess(String result);

        void onChargeCommondDownSuccess(String result);

        /**
         * Receives null on error, or when the request completes without data.
         */
        void onCheckVehicleStatusSuccess(CarTuStatusModel result);
    }

    public interface Presenter extends BasePresenter {

        void chargingAppointGet(String userId, String vin);

        void checkIsCanCommondDown(String userId, String vin);

        /**
         * When isChargingFull is true, the appointment's duration and start time are ignored and
         * fixed full-charge values are sent.
         */
        void chargintAppointDeleteAndCommondDwon(String userId, String vin, String commondType, boolean isChargingFull, ChargeAppointReqBean reqBean);

        void chargintAppointSaveAndCommondDwon(String userId, String vin, ChargeAppointReqBean reqBean);

        void chargintAppointUpdateAndCommondDwon(String userId, String vin, ChargeAppointReqBean reqBean);

        void chargintAppointDelete(String userId, String vin);

        void chargintAppointSave(String userId, String vin, ChargeAppointReqBean reqBean);

        void chargintAppointUpdate(String userId, String vin, ChargeAppointReqBean reqBean);

        /**
         * The reqBean must be non-null, since its duration and start time are read before sending.
         */
        void chargeCommondDown(String userId, String vin, String commondType, ChargeAppointReqBean reqBean);

        void checkVehicleStatus(String vin);

        void getChargeAppointAndEnergyStatus(String vin);
    }
}
