/*
 * Turns the energy screen's requests into calls on the network repository and passes each result
 * back to the view through the contract callbacks. Every request takes its context from the view,
 * so the view given to the constructor must be a HomeEnergyFragment; any other view type fails
 * with a ClassCastException on the first request. Results arrive through listener objects, and the
 * presenter keeps no state besides the view and repository references.
 */
package com.talsaza.yudoandroidapp.ui.home.fragment.energy;

import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNetRespListener;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.carstatus.model.CarTuStatusModel;
import com.talsaza.yudoandroidapp.ui.userinfo.car.model.DefaultCarRespModel;

public class EnergyFragmentPresenter implements EnergyFragmentContract.Presenter {

    private EnergyFragmentContract.View                 mView;

    private NetRepository                               mNetRepository;

    public EnergyFragmentPresenter(EnergyFragmentContract.View view, NetRepository netRepository) {
        this.mView          = view;
        this.mNetRepository = netRepository;
    }

    /**
     * Nothing to set up, so requests can be made straight after construction.
     */
    @Override
    public void initialize() {

    }

    @Override
    public void getChargeAppointAndEnergyStatus(String vin) {
        // The view is called once per result, or with null on an error.
        mNetRepository.getChargeAppointAndEnergyStatus(((HomeEnergyFragment) mView).getContext(), vin, new OnNextListener<ChargeAppointAndEnergyResBean>() {
            @Override
            public void onNext(ChargeAppointAndEnergyResBean chargeAppointAndEnergyResBean) {
                mView.onGetEnergyStatusSuccess(chargeAppointAndEnergyResBean);
            }

            @Override
            public void onError() {
                super.onError();
                mView.onGetEnergyStatusSuccess(null);
            }
        });
    }

    @Override
    public void getDefaultCar() {
        // The user id comes from the shared UserManager singleton rather than a parameter, so it
        // reflects whoever is logged in when the call is made.
        String userId = UserManager.getInstance().getNevUserId();
        mNetRepository.getDefaultCar(((HomeEnergyFragment) mView).getContext(), userId, new OnNetRespListener<DefaultCarRespModel>() {
            @Override
            public void onNext(DefaultCarRespModel defaultCarRespModel) {
                mView.onPreGetDefaultCarSuccess(defaultCarRespModel);
            }

            // Only onNext reaches the view; completion needs no action here.
            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getAppointCharge(String nevUserId, String vin) {
    }

    @Override
    public void deleteAppointCharge(String nevUserId, String vin) {
        mNetRepository.chargingAppointDeleteNoDialog(((HomeEnergyFragment) mView).getContext(), nevUserId, vin, new OnNextListener<Boolean>() {

            @Override
            public void onNext(Boolean result) {
                // Success means a non-null result arrived, so even Boolean.FALSE reports true.
                mView.onDeleteAppointChargeSuccess(result != null);
            }
        });
    }

    @Override
    public void checkVehicleStatus() {
        // Requires a default car in UserManager; its VIN is read at call time.
        mNetRepository.getCarTuStatus(((HomeEnergyFragment) mView).getContext(), UserManager.getInstance().getmDefaultCar().getVin(), new OnNextListener<CarTuStatusModel>() {
            @Override
            public void onNext(CarTuStatusModel carTuStatusModel) {
                mView.onCheckVehicleStatusSuccess(carTuStatusModel);
            }

            @Override
            public void onError() {
                super.onError();
                mView.onCheckVehicleStatusSuccess(null);
            }

            // This also sends null, so if onComplete follows onNext the view is called twice,
            // first with the model and then with null, and it has to tolerate that trailing null.
            @Override
            public void onComplete() {
                super.onComplete();
                mView.onCheckVehicleStatusSuccess(null);
            }
        });
    }
}
