/*
 * Defines the presenter and view roles for the trip list screen. The presenter fetches pages of
 * trips, deletes a trip and checks for live vehicle location. The view receives the formatted
 * groups, the delete result and the location result, or an error.
 */
package com.talsaza.yudoandroidapp.ui.trip.triplist;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationReqBean;
import com.talsaza.yudoandroidapp.ui.trip.modle.TripListAdapterBean;
import com.talsaza.yudoandroidapp.ui.trip.modle.TripListResBean;

import java.util.List;

public class TripListContract {

  interface Presenter extends BasePresenter {

    /**
     * curPage equal to 1 tells the presenter to start the month grouping over.
     */
    void getTripList(int curPage, int pageNum, boolean isFromCreateOrEdit);

    void deleteTrip(String scheduleSn);

    void getIsHaveReltimeData(VehicleLocationReqBean vehicleLocationReqBean);
  }

  interface View extends BaseView {

    void onGetTripListSuccess(List<TripListAdapterBean> tripListAdapterBeenList);

    void onError();

    void onDeleteTripSuccess(boolean isHaveTrip, TripListResBean tripListResBean);

    void onGetIsHaveReltimeDataSuccess(boolean isHaveReltimeData);
  }
}
