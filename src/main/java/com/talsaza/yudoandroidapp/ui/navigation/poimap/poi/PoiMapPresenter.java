/*
 * Drives the POI map screen's data: keyword searches and reverse geocoding go through the map
 * repository, car location goes through the network repository, and each result is handed back to
 * the view through its matching success callback. The view must also be an Activity, because every
 * repository request casts it to one. Search and reverse-geocode requests pass a retry listener
 * that repeats the same call with the captured arguments, while the car location request passes
 * none. Marker placement runs directly on the given map and hands the created markers to the view.
 */
package com.talsaza.yudoandroidapp.ui.navigation.poimap.poi;

import android.app.Activity;
import android.text.TextUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.LocationManager;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.remote.AMapRepository;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationReqBean;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationResBean;
import com.talsaza.yudoandroidapp.ui.navigation.poimap.poi.adapter.PoiMapItemModel;
import com.talsaza.yudoandroidapp.ui.userinfo.car.model.DefaultCarRespModel;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.talsaza.yudoandroidapp.util.PoiSearchUtil;
import com.talsaza.yudoandroidapp.widget.dialog.NetworkErrorDialog;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * presenter
 */
public class PoiMapPresenter implements PoiMapContract.Presenter {

    public static final int DEFAULT_PAGE_SIZE = 10;
    private PoiMapContract.View mView;
    private NetRepository netRepository;
    private AMapRepository aMapRepository;

    public PoiMapPresenter(PoiMapContract.View mView, NetRepository netRepository, AMapRepository aMapRepository) {
        this.mView = mView;
        this.netRepository = netRepository;
        this.aMapRepository = aMapRepository;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void getPoiListByKeyword(final String keyword, final int page) {

        // Search is scoped to the located city once LocationManager reports ready; before that a
        // fixed default city name is used instead.
        String city;
        if (LocationManager.getInstance().isReady()) {
            city = LocationManager.getInstance().getCity();
            LoggerUtil.log("当前定位城市为" + city);
        } else {
            city = "上海";
        }

        // The retry listener below calls this method again with the same keyword and page, so a
        // retry reissues exactly the failed request.
        aMapRepository.getPoiListByKeyword(((Activity) mView), page, keyword, city, new OnNextListener<PoiSearchUtil.PoiRe>() {
            @Override
            public void onNext(PoiSearchUtil.PoiRe data) {
                // Each PoiItem is wrapped with selected set to false, so a fresh result list
                // starts with no highlighted entry, and the view receives the wrapped list rather
                // than the raw PoiRe.
                List<PoiMapItemModel> list = Lists.newArrayListWithCapacity(data.getPoiList().size()); // 这里重新封装PoiItem
                for (PoiItem poiItem : data.getPoiList()) {
                    PoiMapItemModel model = new PoiMapItemModel(poiItem, false);
                    list.add(model);
                }

                mView.onPreGetPoiListSuccessful(list);
            }
        }, new NetworkErrorDialog.OnNetRefreshClickListener() {
            @Override
            public void onRefreshClicked() {
                getPoiListByKeyword(keyword, page);
            }
        });
    }

    @Override
    public void showPoiMarker(AMap mapView, List<PoiMapItemModel> poiList) {
        // Every POI position is added to these bounds so the camera can later be fitted to show
        // all markers at once.
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        List<Marker> markerList = Lists.newArrayListWithCapacity(poiList.size());
        Marker marker;
        LatLng latLng;
        for (PoiMapItemModel poiItem : poiList) {
            latLng = new LatLng(poiItem.getItem().getLatLonPoint().getLatitude(), poiItem.getItem().getLatLonPoint().getLongitude());
            bounds.include(latLng);

            marker = mapView.addMarker(new MarkerOptions().position(latLng).title(poiItem.getItem().getTitle()).snippet(poiItem.getItem().getSnippet())
                    .icon((BitmapDescriptorFactory.fromResource(R.mipmap.icon_navigation_poi))));
            // Storing the model on the marker ties each marker to its list entry, so code handling
            // a marker can read the model back with getObject.
            marker.setObject(poiItem);
            marker.setInfoWindowEnable(false); //隐藏info window
            markerList.add(marker);
        }
        // The camera is animated to the combined bounds of all placed markers, with 100 pixels of
        // padding around the edge.
        mapView.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100));
        mView.onPreAddMarkerSuccessful(markerList);
    }

    @Override
    public void getMylocationPoiItem(final LatLng latLng) {
        // Reverse geocodes the coordinate into a single PoiItem for the user's own position; a
        // retry repeats the call with the same LatLng.
        aMapRepository.getSingleReGeoResult((Activity) mView, new LatLonPoint(latLng.latitude, latLng.longitude), new OnNextListener<PoiItem>() {
            @Override
            public void onNext(PoiItem data) {
                mView.onPreGetMyLocationPoiSuccessful(data);
            }
        }, new NetworkErrorDialog.OnNetRefreshClickListener() {
            @Override
            public void onRefreshClicked() {
                getMylocationPoiItem(latLng);
            }
        });

    }
    @Override
    public void getCarCurrentLocation(final boolean isFirst) {
        // No request is made, and the view gets no callback, when there is no default car or when
        // its VIN is empty.
        DefaultCarRespModel defaultCarRespModel = UserManager.getInstance().getmDefaultCar();

        if (null != defaultCarRespModel) {
            String mVin = defaultCarRespModel.getVin();
            VehicleLocationReqBean body = new VehicleLocationReqBean();
            body.setVin(mVin);

            if (!TextUtils.isEmpty(mVin)) {
                netRepository.getCarLocation((Activity) mView, body, new OnNextListener<VehicleLocationResBean>() {
                    @Override
                    public void onNext(VehicleLocationResBean data) {
                        // isFirst is not used here; it is passed back with the result so the
                        // view's handler receives it alongside the location data.
                        mView.onPreGetCarLocationSuccessful(data, isFirst);
                    }
                });
            }
        }
    }
}
