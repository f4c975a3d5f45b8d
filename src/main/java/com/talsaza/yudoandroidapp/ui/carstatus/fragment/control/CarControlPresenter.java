/*
 * Fetches the status of the user's default car through the network layer and reports the result to
 * the view as one success or one failure callback.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control;

import android.support.v4.app.Fragment;

import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNetRespListener;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarAllStatus;
import com.talsaza.yudoandroidapp.ui.userinfo.car.model.DefaultCarRespModel;

public class CarControlPresenter implements CarControlContract.Presenter {

    private CarControlContract.View mView;
    private NetRepository mNetRepository;

    public CarControlPresenter(CarControlContract.View view) {
        this.mView = view;
    }

    @Override
    public void initialize() {
        // Must run before getCarStatus, which uses mNetRepository without a null check.
        mNetRepository = NetRepository.getInstance();
    }

    @Override
    public void getCarStatus() {
        DefaultCarRespModel defaultCarRespModel = UserManager.getInstance().getmDefaultCar();
        String vin;
        if (defaultCarRespModel != null) {
            vin = defaultCarRespModel.getVin();
        } else {
            // Fallback VIN used when no default car is stored, so a request is still sent.
            vin = "NNXA2A301CE004444";
        }

        // The view must be a support Fragment; any other implementation fails this cast.
        mNetRepository.getCarStatus(((Fragment) mView).getContext(), vin, new OnNetRespListener<CarAllStatus>() {

            // Created fresh for each request, so an earlier request's success cannot mask a later
            // failure.
            private boolean mHasStatus = false;

            @Override
            public void onNext(CarAllStatus carAllStatus) {
                mHasStatus = true;
                mView.onPreGetCarStatusSuccess(carAllStatus);
            }

            @Override
            public void onComplete() {
                // Called after a success too; only a call without status is a failure.
                if (!mHasStatus) {
                    mView.onPreGetCarStatusFail();
                }
            }
        });
    }
}
