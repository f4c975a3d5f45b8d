/*
 * Declares the view and presenter interfaces that BindCarActivity and BindCarPresenter implement
 * for the bind-car screen.
 */
package com.talsaza.yudoandroidapp.ui.userinfo.bindcar;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.ui.userinfo.car.model.CarListRespModel;

public class BindCarContract {

    interface View extends BaseView  {
        /**
         * The presenter calls this only when the server returns true.
         */
        void onPreBindCarSuccessful();
    }
    interface Presenter extends BasePresenter {
        void bindCar(String vin, String plateNum, boolean isDefault, CarListRespModel mCardData);
    }
}
