/*
 * Shows the default car's latest position on a map together with its street address and the time
 * of the fix. initView registers for events and builds the presenter, and initData asks it for the
 * location of the default car's VIN. The presenter answers in two steps:
 * onPreGetCarLocationSuccessful stores the coordinates and trace data, then
 * onPreGetCarPositionSuccessful shows the address, moves the camera and places the marker using
 * what the first step stored. The car button asks the presenter whether the car is awake, and a
 * successful control result of type 23 triggers a new location request.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.location;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.service.car.ICarControlFunction;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.event.QueryCarStatusResult;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationResBean;
import com.talsaza.yudoandroidapp.ui.userinfo.car.model.DefaultCarRespModel;
import com.talsaza.yudoandroidapp.util.ParseDateUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LocationTrackActivity extends BaseActivity implements LocationTrackContract.View, ICarControlFunction {

    @BindView(R.id.tv_car_location_track_location)
    TextView tvCarLocationTrackLocation;
    @BindView(R.id.tv_car_location_track_update_time)
    TextView tvCarLocationTrackUpdateTime;
    @BindView(R.id.map_v_location_track_map)
    MapView mapVLocationTrackMap;
    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;

    /**
     * Valid only after initView, which takes it from the map view; the zoom buttons and position
     * callback use it.
     */
    private AMap mAMap;
    /**
     * Created on the first position update and moved on later ones, so repeated updates keep one
     * car icon.
     */
    private Marker mCarMarker;

    /**
     * Stays null when there is no default car, and is then passed as is to the presenter.
     */
    private String mVin;
    /**
     * Set by the location callback and read by the position callback for the update time, so the
     * two callbacks must arrive in that order.
     */
    private VehicleLocationResBean mCarLocationData;
    /**
     * Null until the first reverse geocode returns, so the copy button does nothing before then.
     */
    private PoiItem mCarPoi;
    private LocationTrackContract.Presenter mPresenter;
    private LatLng mCarLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs each host lifecycle event forwarded to it to start and stop its rendering.
        mapVLocationTrackMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapVLocationTrackMap.onPause();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initView so events stop reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
        mapVLocationTrackMap.onDestroy();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_track;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mPresenter = new LocationTrackPresenter(this, mNetRepository, mAMapRepository);
        // The map view must receive onCreate before getMap is used.
        mapVLocationTrackMap.onCreate(savedInstanceState);
        mAMap = mapVLocationTrackMap.getMap();
        tvBaseTitleTitle.setText(R.string.car_location_tx_track_title);
        mAMap.getUiSettings().setZoomControlsEnabled(false);
    }

    @Override
    protected void initData() {
        // Without a default car nothing is requested and the screen keeps its empty layout.
        DefaultCarRespModel defaultCarRespModel = UserManager.getInstance().getmDefaultCar();
        if (defaultCarRespModel != null) {
            mVin = defaultCarRespModel.getVin();
            mPresenter.getCarCurrentLocation(defaultCarRespModel.getVin());
        }
    }

    @OnClick({R.id.iv_car_location_track_back, R.id.btn_car_location_track_copy, R.id.iv_car_location_track_zoom_out, R.id.iv_car_location_track_zoom_in, R.id.iv_car_location_track_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_car_location_track_back:
                finish();
                break;
            case R.id.btn_car_location_track_copy:
                // Copies the address title, not the coordinates.
                if (mCarPoi != null) {
                    mPresenter.copyLocation(mCarPoi.getTitle());
                }
                break;
            case R.id.iv_car_location_track_zoom_out:
                mAMap.animateCamera(CameraUpdateFactory.zoomOut());
                break;
            case R.id.iv_car_location_track_zoom_in:
                mAMap.animateCamera(CameraUpdateFactory.zoomIn());
                break;
            case R.id.iv_car_location_track_car:
                // The presenter either refreshes the location right away or asks this view to show
                // the wake-up dialog.
                mPresenter.isCarAwake(mVin);
                break;
        }
    }

    @Subscribe
    public void onReceiveCarControlResult(QueryCarStatusResult event) {
        if (event.isSuccessful()) {
            // 23: car control type that requests a fresh location
            if (event.getCarControlType() == 23) {
                mPresenter.getCarCurrentLocation(mVin);
            }
        }
    }

    @Override
    public void onPreGetCarLocationSuccessful(VehicleLocationResBean data) {
        mCarLocationData = data;
        ParseDateUtil.injectParseDate(mCarLocationData);
        // Kept for the position callback, which centres the camera and places the marker here.
        mCarLocation = new LatLng(data.getAmapLatitude(), data.getAmapLongtitude());
    }

    @Override
    public void onPreGetCarPositionSuccessful(PoiItem carPoi) {
        mCarPoi = carPoi;
        tvCarLocationTrackLocation.setText(carPoi.getTitle());
        // The time comes from the location response stored earlier, not from the geocoding result.
        tvCarLocationTrackUpdateTime.setText(String.format(getString(R.string.car_location_tx_track_tx_update_time), mCarLocationData.getTraceTime()));
        // Bearing and tilt are reset first so the final view is flat and north-up, then centred on
        // the car at zoom level 15.
        mAMap.moveCamera(CameraUpdateFactory.changeBearing(0));
        mAMap.moveCamera(CameraUpdateFactory.changeTilt(0));
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCarLocation, 15));

        // A missing or hidden marker leads to a new one being added; a visible marker is only
        // moved.
        if (mCarMarker != null && mCarMarker.isVisible()) {
            mCarMarker.setPosition(mCarLocation);
        } else {
            mCarMarker = mAMap.addMarker(new MarkerOptions().
                    icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_navigation_car))
                    .position(new LatLng(mCarLocation.latitude, mCarLocation.longitude))
            );
        }
    }

    @Override
    public void onPreCarNeedWakeUp() {
        // The dialog gets the network repository so it can issue the wake-up request itself.
        showAwakeDialog(this, mNetRepository);
    }

}
