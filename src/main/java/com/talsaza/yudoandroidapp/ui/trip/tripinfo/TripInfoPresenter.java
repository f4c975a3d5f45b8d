/*
 * Sends the trip-info screen's requests to NetRepository and hands each result back to the
 * matching view callback. Every request passes the view cast to Context, so the view must also be
 * a Context or the cast throws ClassCastException. Each call gets its own OnNextListener, and no
 * results are kept between calls. Listing and adding labels and deleting trips read the user id
 * from the UserManager singleton, while deleteLable takes the id as an argument.
 */
package com.talsaza.yudoandroidapp.ui.trip.tripinfo;

import android.content.Context;

import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationReqBean;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationResBean;
import com.talsaza.yudoandroidapp.ui.trip.modle.LableAddReqBean;
import com.talsaza.yudoandroidapp.ui.trip.modle.LableResBean;
import com.talsaza.yudoandroidapp.ui.trip.modle.TripAddReqBean;

import java.text.ParseException;
import java.util.List;

public class TripInfoPresenter implements TripInfoContract.Presenter {

    private TripInfoContract.View mView;

    private NetRepository mNetRepository;

    public TripInfoPresenter(TripInfoContract.View view, NetRepository netRepository) {
        this.mView = view;
        this.mNetRepository = netRepository;
    }

    /**
     * Empty, so no setup has to run before the request methods are called.
     */
    @Override
    public void initialize() {

    }

    @Override
    public void addTrip(TripAddReqBean tripAddReqBean) {

        mNetRepository.addTrip((Context) mView, tripAddReqBean, new OnNextListener<String>() {
            @Override
            public void onNext(String tripSn) {
                // A null trip serial number is dropped, and the view then gets no callback at all.
                if (tripSn != null) {
                    try {
                        // onAddTripSuccess can throw ParseException; it is caught and only
                        // printed, so the screen hears nothing more about that failure.
                        mView.onAddTripSuccess(tripSn);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }


    @Override
    public void editTrip(TripAddReqBean tripAddReqBean) {
        mNetRepository.editTrip((Context) mView, tripAddReqBean, new OnNextListener<Boolean>() {
            @Override
            public void onNext(Boolean data) {
                // Unlike addTrip, the result is passed through unchecked, so a false or null
                // result still reaches onEditTripSuccess.
                try {
                    mView.onEditTripSuccess(data);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    @Override
    public void getLableList() {
        mNetRepository.getLableList((Context) mView, UserManager.getInstance().getNevUserId(), new OnNextListener<List<LableResBean>>() {
            @Override
            public void onNext(List<LableResBean> data) {
                mView.onGetLableListSuccess(data);
            }
        });
    }

    @Override
    public void addLable(String lable) {
        LableAddReqBean lableAddReqBean = new LableAddReqBean();
        lableAddReqBean.setLabel(lable);
        lableAddReqBean.setNevUserId(UserManager.getInstance().getNevUserId());
        mNetRepository.addLable((Context) mView, lableAddReqBean, new OnNextListener<LableResBean>() {
            @Override
            public void onNext(LableResBean data) {
                mView.onAddLableSuccess(data);
            }
        });

    }

    @Override
    public void deleteLable(String nevUserId, String lableSn) {
        mNetRepository.deleteLable((Context) mView, nevUserId, lableSn, new OnNextListener<Boolean>() {
            @Override
            public void onNext(Boolean data) {
                mView.onDeleteLableSuccess(data);
            }
        });
    }


    @Override
    public void deleteTrip(String scheduleSn) {
        mNetRepository.deleteTrip((Context) mView, UserManager.getInstance().getNevUserId(), scheduleSn, new OnNextListener<Boolean>() {
            @Override
            public void onNext(Boolean data) {
                // Only a true result reaches the view; a false result ends with no callback.
                if (data) {
                    mView.onDeleteTripSuccess(data);
                }
            }
        });
    }

    @Override
    public void getIsHaveReltimeData(VehicleLocationReqBean vehicleLocationReqBean) {
        mNetRepository.getVehicleLocation((Context) mView, vehicleLocationReqBean, new OnNextListener<VehicleLocationResBean>() {
            @Override
            public void onNext(VehicleLocationResBean data) {
                // Real-time data counts as present whenever a location response object arrives,
                // whatever it holds.
                boolean isHaveData = data != null;
                mView.onGetIsHaveReltimeDataSuccess(isHaveData);
            }
        });
    }
}
