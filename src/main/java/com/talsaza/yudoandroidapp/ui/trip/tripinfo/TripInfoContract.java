/*
 * Declares two package-private interfaces for the trip-info screen: a View of success callbacks
 * and a Presenter of requests. They have seven methods each and pair up by name, for example
 * editTrip with onEditTripSuccess and getLableList with onGetLableListSuccess.
 */
package com.talsaza.yudoandroidapp.ui.trip.tripinfo;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationReqBean;
import com.talsaza.yudoandroidapp.ui.trip.modle.LableResBean;
import com.talsaza.yudoandroidapp.ui.trip.modle.TripAddReqBean;

import java.text.ParseException;
import java.util.List;

public class TripInfoContract {
    interface View extends BaseView {
        /**
         * onEditTripSuccess and onAddTripSuccess declare ParseException, so any caller must catch
         * or declare it.
         */
        void onEditTripSuccess(boolean b) throws ParseException;

        void onGetLableListSuccess(List<LableResBean> dataBeans);

        void onAddTripSuccess(String body) throws ParseException;

        void onGetIsHaveReltimeDataSuccess(boolean data);

        void onDeleteTripSuccess(boolean data);

        void onAddLableSuccess(LableResBean body);

        void onDeleteLableSuccess(boolean data);
    }

    interface Presenter extends BasePresenter {
        void editTrip(TripAddReqBean vehicleReltimeReqBeanVehicleReltimeReqBean);

        void getLableList();

        void addTrip(TripAddReqBean vehicleReltimeReqBeanVehicleReltimeReqBean);

        void getIsHaveReltimeData(VehicleLocationReqBean reqBean);

        void deleteTrip(String id);

        void addLable(String tag);

        /**
         * Deleting a label takes both its id and its tag text, while addLable takes only the tag.
         */
        void deleteLable(String id, String tag);
    }
}
