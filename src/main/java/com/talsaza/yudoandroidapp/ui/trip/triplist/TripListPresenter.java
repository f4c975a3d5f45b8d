/*
 * Runs the trip list screen's network calls through NetRepository and passes the results to the
 * view. Fetched pages are formatted into adapter groups by TripUtils, using a category list kept
 * across pages. The last response is kept and handed back to the view after a successful delete.
 * The view must also be a Context, because each call casts it to one.
 */
package com.talsaza.yudoandroidapp.ui.trip.triplist;

import android.content.Context;

import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNetStandardListener;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationReqBean;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationResBean;
import com.talsaza.yudoandroidapp.ui.trip.TripUtils;
import com.talsaza.yudoandroidapp.ui.trip.modle.TripListAdapterBean;
import com.talsaza.yudoandroidapp.ui.trip.modle.TripListResBean;

import java.util.ArrayList;
import java.util.List;

public class TripListPresenter implements TripListContract.Presenter {

  private NetRepository mNetRepository;
  private TripListContract.View mView;
  /**
   * Passed to the formatter on every page and emptied only when page 1 is requested, so it carries
   * over across the later pages of one listing.
   */
  private List<String> mCategoryList = new ArrayList<>();
  private TripListResBean mTripListResBean;

  public TripListPresenter(TripListContract.View view, NetRepository netRepository) {
    mView = view;
    mNetRepository = netRepository;
  }

  @Override
  public void initialize() {

  }

  @Override
  public void getTripList(int curPage, int pageNum, final boolean isFromCreateOrEdit) {
    if (curPage == 1) {
      mCategoryList.clear();
    }
    // Every request is made for the current user from UserManager.
    mNetRepository.getTripList((Context) mView, UserManager.getInstance().getNevUserId(), curPage,
        pageNum, new OnNetStandardListener<TripListResBean>() {
          @Override
          public void onNext(TripListResBean data) {
            // Stored so that onDeleteTripSuccess can hand back the most recent page response.
            mTripListResBean = data;
            ArrayList<TripListAdapterBean> tripListAdapterBeen =
                TripUtils.formatTripListData(mTripListResBean, mCategoryList, isFromCreateOrEdit,
                    (Context) mView);

            mView.onGetTripListSuccess(tripListAdapterBeen);
          }

          @Override
          public void onError() {
            mView.onError();
          }

          @Override
          public void onComplete() {

          }
        });
  }

  @Override
  public void deleteTrip(String scheduleSn) {
    mNetRepository.deleteTrip((Context) mView, UserManager.getInstance().getNevUserId(), scheduleSn,
        new OnNextListener<Boolean>() {
          @Override
          public void onNext(Boolean data) {
            // Only a true result reaches the view. A false result, and any failure, produce no
            // callback here.
            if (data) {
              mView.onDeleteTripSuccess(data, mTripListResBean);
            }
          }
        });
  }

  @Override
  public void getIsHaveReltimeData(VehicleLocationReqBean vehicleLocationReqBean) {
    mNetRepository.getVehicleLocation((Context) mView, vehicleLocationReqBean,
        new OnNextListener<VehicleLocationResBean>() {
          @Override
          public void onNext(VehicleLocationResBean data) {
            // The view is told there is live data whenever the response body is non-null.
            mView.onGetIsHaveReltimeDataSuccess(data != null);
          }
        });
  }
}
