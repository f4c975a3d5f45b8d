/*
 * Defines the car-list contract between view and presenter: getBindCarList on the presenter
 * reports back through onGetBindCarListSuccess on the view.
 */
package com.talsaza.yudoandroidapp.ui.dcim.dicmhome;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.ui.userinfo.car.model.CarListRespModel;

import java.util.List;

public class DcimContract {

    interface View extends BaseView {

        void onGetBindCarListSuccess(List<CarListRespModel> carListRespModels);

    }


    interface Presenter extends BasePresenter {

        void getBindCarList();

    }

}
