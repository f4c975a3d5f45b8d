/*
 * Fetches the car's location for the view, turns the coordinates into an address with a reverse
 * geocode, and checks whether the car's unit is awake before refreshing. getCarCurrentLocation
 * first passes the location response to the view, then geocodes it and passes the resulting place,
 * so the view gets the two callbacks in that order. A failed geocode starts the geocode again for
 * the same point. Polling repeats the location request on a fixed timer until its subscription is
 * disposed. The view must be an Activity, because it is cast to one for the clipboard and for each
 * repository call.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.location;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.remote.AMapRepository;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.service.car.ICarControlFunction;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationReqBean;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationResBean;
import com.talsaza.yudoandroidapp.ui.carstatus.model.CarTuStatusModel;
import com.talsaza.yudoandroidapp.util.LoggerUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LocationTrackPresenter implements LocationTrackContract.Presenter, ICarControlFunction {

    private LocationTrackContract.View mView;
    private AMapRepository aMapRepository;
    private NetRepository netRepository;

    private String mVin;

    private Disposable mDisposable;

    /**
     * Seconds between polls; Flowable.interval also waits this long before its first tick, so
     * polling does not fetch at once.
     */
    public static final int POLLING_GAP = 10;

    public LocationTrackPresenter(LocationTrackContract.View view, NetRepository netRepository, AMapRepository aMapRepository) {
        this.mView = view;
        this.netRepository = netRepository;
        this.aMapRepository = aMapRepository;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void copyLocation(String poiTitle) {
        ClipboardManager cm = (ClipboardManager) ((Activity) mView).getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is null; only the plain text of the address is put on the clipboard.
        ClipData mClipData = ClipData.newPlainText(null, poiTitle);
        cm.setPrimaryClip(mClipData);
        ToastUtils.showShortToast(R.string.car_location_success_copy);
    }


    @Override
    public void startPolling(String vin) {
        this.mVin = vin;
        // The timer ticks on the IO scheduler but is observed on the main thread, so each request
        // starts from the UI thread; the lambda uses the vin argument rather than the field.
        mDisposable = Flowable.interval(POLLING_GAP, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    getCarCurrentLocation(vin);
                });
    }

    @Override
    public void stopPolling() {
        mDisposable.dispose();
        LoggerUtil.log("结束轮询");
    }

    @Override
    public void getCarCurrentLocation(String vin) {
        VehicleLocationReqBean req = new VehicleLocationReqBean();
        req.setVin(vin);
        netRepository.getCarLocation((Activity) mView, req, new OnNextListener<VehicleLocationResBean>() {
            @Override
            public void onNext(VehicleLocationResBean data) {
                // A null response ends the chain: the view gets no callback and no geocoding is
                // done.
                if (data == null) {
                    return;
                }
                // The view is given the data before geocoding starts, so it already holds the
                // coordinates and trace time when the address arrives.
                mView.onPreGetCarLocationSuccessful(data);
                LatLng carPoint = new LatLng(data.getAmapLatitude(),
                        data.getAmapLongtitude());
                geoCarLocation(carPoint);
            }
        });
    }

    /**
     * carPoint is captured by the failure lambda, so every further attempt geocodes the same
     * coordinates.
     */
    private void geoCarLocation(LatLng carPoint) {
        // retries the reverse geocoding whenever the request fails
        aMapRepository.getSingleReGeoResult((Activity) mView, new LatLonPoint(carPoint.latitude, carPoint.longitude), new OnNextListener<PoiItem>() {
            @Override
            public void onNext(PoiItem data) {
                mView.onPreGetCarPositionSuccessful(data);
            }
        }, () -> geoCarLocation(carPoint));
    }

    @Override
    public void isCarAwake(String vin) {
        String loginName = UserManager.getInstance().getNevUserId();
        // A pending control request already stored for this user blocks the status check and only
        // shows a toast.
        if (isCarControlExistDb(loginName)) {
            ToastUtils.showShortToast(R.string.car_control_tx_already_issue_psg);
        } else {
            netRepository.getCarTuStatus((Activity) mView, vin, new OnNextListener<CarTuStatusModel>() {
                @Override
                public void onNext(CarTuStatusModel data) {
                    // An awake TU can report fresh data at once; otherwise (or with no status, as
                    // for a car that must be woken) the view has to ask for a wake-up first.
                    if (data != null && data.isTuAwake()) {
                        LoggerUtil.log("tu当前已经唤醒，直接获取tsp最新数据");
                        getCarCurrentLocation(vin);
                    } else {
                        mView.onPreCarNeedWakeUp();
                    }
                }
            });
        }
    }
}
