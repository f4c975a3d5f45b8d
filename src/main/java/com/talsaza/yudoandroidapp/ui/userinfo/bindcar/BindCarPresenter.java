/*
 * Validates a bind-car request and, if it passes, sends it to NetRepository. It rejects an empty
 * VIN and a VIN that does not match the car record's VIN, ignoring case. It also refuses a default
 * bind when isCarControlExistDb reports a record for the user. Each failed check shows a toast and
 * stops. A true server result is passed back to the view.
 */
package com.talsaza.yudoandroidapp.ui.userinfo.bindcar;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.service.car.ICarControlFunction;
import com.talsaza.yudoandroidapp.ui.userinfo.car.model.CarListRespModel;

public class BindCarPresenter implements BindCarContract.Presenter, ICarControlFunction {

    private BindCarContract.View mView;
    private NetRepository mNetRepository;

    public BindCarPresenter(BindCarContract.View mView, NetRepository mNetRepository) {
        this.mView = mView;
        this.mNetRepository = mNetRepository;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void bindCar(String vin, String plateNum, boolean isDefault, CarListRespModel mCardData) {
        if(TextUtils.isEmpty(vin))   {
            ToastUtils.showShortToast(R.string.bind_car_error_input_vin);
            return;
        }

        // The server receives the stored VIN with its original case, not the typed one: typing
        // "abc123" against a stored "ABC123" passes the check and "ABC123" is sent.
        String orgVin = mCardData.getVin();

        if(!vin.toLowerCase().equals(mCardData.getVin().toLowerCase())) {
            ToastUtils.showShortToast(R.string.bind_car_error_vin_wrong);
            return;
        }
        // 1. default, 2.have psg control record in db
        if(isDefault && isCarControlExistDb(getUserId())) {
            ToastUtils.showShortToast(R.string.bind_car_error_already_issue_psg);
            return;
        }


        String userId = UserManager.getInstance().getNevUserId();
        // The view is cast to Activity, so it has to be an Activity such as BindCarActivity.
        mNetRepository.bindCar((Activity)mView, userId, orgVin, plateNum, isDefault, new OnNextListener<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                // A false result does nothing here: no toast is shown and the screen stays open.
                if(aBoolean)    {
                    mView.onPreBindCarSuccessful();
                }
            }
        });
    }
}
