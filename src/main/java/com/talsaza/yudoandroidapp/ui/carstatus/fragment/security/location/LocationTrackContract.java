/*
 * Defines the contract between the location track screen and its presenter: the presenter exposes
 * location requests, polling, copying and the wake-up check, and the view receives the stored
 * location, its geocoded address, or a wake-up prompt.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.location;

import com.amap.api.services.core.PoiItem;
import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationResBean;

public class LocationTrackContract {

    interface View extends BaseView {

        /**
         * Called with the raw location before any address is known.
         */
        void onPreGetCarLocationSuccessful(VehicleLocationResBean data);

        /**
         * Called after reverse geocoding of the coordinates from the previous callback.
         */
        void onPreGetCarPositionSuccessful(PoiItem carPoi);

        /**
         * Called when the vehicle unit is not awake and a wake-up is needed before fresh data.
         */
        void onPreCarNeedWakeUp();

    }

    interface Presenter extends BasePresenter {

        void copyLocation(String poiTitle);

        void startPolling(String vin);

        void stopPolling();

        void getCarCurrentLocation(String vin);

        void isCarAwake(String vin);

    }

}
