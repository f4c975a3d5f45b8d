/*
 * Pairs view callbacks with presenter requests for the notice screens. setUseCarNotice answers
 * through onSetUseCarNoticeSuccess with a URL string, and getVehicleModle answers through
 * onGetVehicleModleSuccess with a list of beans.
 */
package com.talsaza.yudoandroidapp.ui.setting.usecarnotice;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.ui.setting.usecarnotice.modle.VehicleSelectResBean;

import java.util.List;

/**
 * contract of use car notice activity contains UseCarNoticeView and UseCarNoticePresenter.
 */
public class UseCarNoticeContract {

    interface View extends BaseView {
        void onSetUseCarNoticeSuccess(String urlString);
        void onGetVehicleModleSuccess(List<VehicleSelectResBean> vehicleSelectResBeen);
    }

    interface Presenter extends BasePresenter {
        void setUseCarNotice();
        void getVehicleModle();
    }
}
