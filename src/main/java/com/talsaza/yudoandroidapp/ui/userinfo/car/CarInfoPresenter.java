/*
 * Turns the screen's requests into NetRepository calls keyed by the user id from UserManager, and
 * hands any car list returned straight to the view. The view is cast to Activity for every call,
 * so it must be an Activity.
 */
package com.talsaza.yudoandroidapp.ui.userinfo.car;

import android.app.Activity;

import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNetRespListener;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.userinfo.car.model.CarListRespModel;

import java.util.List;

public class CarInfoPresenter implements CarInfoContract.Presenter {
    private CarInfoContract.View mView;
    private NetRepository mNetRepository;


    public CarInfoPresenter(CarInfoContract.View mView, NetRepository netRepository) {
        this.mView = mView;
        this.mNetRepository = netRepository;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void getCarList() {
        String userId = UserManager.getInstance().getNevUserId();

        // onNext delivers the list. onComplete then sends null, which the view treats only as a
        // signal to stop the refresh spinner.
        mNetRepository.getCarList((Activity) mView, userId, new OnNetRespListener<List<CarListRespModel>>() {
            @Override
            public void onNext(List<CarListRespModel> result) {
                mView.onPreGetCarListSuccessful(result);
            }

            @Override
            public void onComplete() {
                mView.onPreGetCarListSuccessful(null);
            }
        });
    }

    @Override
    public void setDefaultCar(CarListRespModel carListRespModel) {
        String userId = UserManager.getInstance().getNevUserId();
        // The car is identified by its VIN. Only onNext is overridden here, so the view is updated
        // only when a list comes back.
        mNetRepository.setDefaultCar((Activity) mView, userId, carListRespModel.getVin(), new OnNextListener<List<CarListRespModel>>() {
            @Override
            public void onNext(List<CarListRespModel> result) {
                mView.onPreGetCarListSuccessful(result);
            }
        });
    }

    @Override
    public void changeCarPlate(CarListRespModel carListRespModel, String newPlate) {
        String userId = UserManager.getInstance().getNevUserId();
        // The new plate text is sent exactly as entered, and the reply list replaces what the
        // screen shows.
        mNetRepository.changeCarPlate((Activity) mView, userId, carListRespModel.getVin(), newPlate, new OnNextListener<List<CarListRespModel>>() {
            @Override
            public void onNext(List<CarListRespModel> result) {
                mView.onPreGetCarListSuccessful(result);
            }
        });
    }
}
