/*
 * Drives the charging-point map screen. It asks the map repository for a page of charging points
 * near a point and wraps them as unselected list models. It turns a list of those models into map
 * markers and zooms the map to fit them. It also asks the network repository for the default car's
 * location. Each request hands its result to the view through the contract callbacks. The view
 * must be an Activity, because both repositories are called with it cast to one.
 */
package com.talsaza.yudoandroidapp.ui.navigation.poimap.charge;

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
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.remote.AMapRepository;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationReqBean;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationResBean;
import com.talsaza.yudoandroidapp.ui.navigation.poimap.poi.adapter.PoiMapItemModel;
import com.talsaza.yudoandroidapp.ui.userinfo.car.model.DefaultCarRespModel;
import com.talsaza.yudoandroidapp.util.PoiSearchUtil;
import com.talsaza.yudoandroidapp.widget.dialog.NetworkErrorDialog;
import com.google.common.collect.Lists;

import java.util.List;

public class ChargePoiMapPresenter implements ChargePoiMapContract.Presenter {

    public static final int DEFAULT_PAGE_SIZE = 10;

    private ChargePoiMapContract.View mView;
    private AMapRepository aMapRepository;
    private NetRepository netRepository;

    public ChargePoiMapPresenter(ChargePoiMapContract.View mView, NetRepository netRepository, AMapRepository aMapRepository) {
        this.mView = mView;
        this.netRepository = netRepository;
        this.aMapRepository = aMapRepository;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void getChargePoiListByPoint(LatLonPoint latLonPoint, int currentPage) {
        // The cast throws a ClassCastException if the view is not an Activity.
        aMapRepository.getChargePipePoiList((Activity) mView, new OnNextListener<PoiSearchUtil.PoiRe>() {
                    @Override
                    public void onNext(PoiSearchUtil.PoiRe poiRe) {
                        List<PoiMapItemModel> poiMapItemModels = Lists.newArrayListWithCapacity(poiRe.getPoiList().size());
                        for (PoiItem poiItem : poiRe.getPoiList()) {
                            // New models start unselected, so no row is highlighted until the user
                            // taps one.
                            PoiMapItemModel poiMapModel = new PoiMapItemModel(poiItem, false);
                            poiMapItemModels.add(poiMapModel);
                        }
                        mView.onPreGetChargePoiListSuccessful(poiMapItemModels);
                    }
                }, latLonPoint, currentPage,
                new NetworkErrorDialog.OnNetRefreshClickListener() {
                    @Override
                    public void onRefreshClicked() {

                    }
                });
    }


    @Override
    public void showChargePoiMarker(AMap aMap, List<PoiMapItemModel> poiMapModelList) {
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        // Sized to the input: one marker is created per model, in the same order as the list.
        List<Marker> markerList = Lists.newArrayListWithCapacity(poiMapModelList.size());
        for (PoiMapItemModel poiItem : poiMapModelList) {
            LatLng Latlon = new LatLng(poiItem.getItem().getLatLonPoint().getLatitude(), poiItem.getItem().getLatLonPoint().getLongitude());
            boundsBuilder.include(Latlon);
            Marker poiMarker = aMap.addMarker(new MarkerOptions()
                    .position(Latlon)
                    .title(poiItem.getItem().getTitle())
                    .snippet(poiItem.getItem().getSnippet())
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_navigation_charging_position)));
            // Attaching the model lets a later marker event map back to the list item that
            // produced it.
            poiMarker.setObject(poiItem);
            // Info windows are turned off, so tapping a marker does not pop up the title and
            // snippet set above.
            poiMarker.setInfoWindowEnable(false);
            markerList.add(poiMarker);
        }
        // Moves the camera so all new markers fit on screen, with 100 pixels of padding.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 100));

        mView.onPreAddMarkerSuccessful(markerList);
    }


    @Override
    public void getCarCurrentLocation(final boolean isFirst) {
        DefaultCarRespModel defaultCarBean = UserManager.getInstance().getmDefaultCar();
        // Nothing is requested, and the view gets no callback, when there is no default car or its
        // VIN is empty.
        if (defaultCarBean != null) {
            String vin = defaultCarBean.getVin();
            VehicleLocationReqBean mvehicleLocationReqBean = new VehicleLocationReqBean();
            mvehicleLocationReqBean.setVin(vin);
            if (!TextUtils.isEmpty(vin)) {
                netRepository.getCarLocation((Activity) mView, mvehicleLocationReqBean, new OnNextListener<VehicleLocationResBean>() {
                    @Override
                    public void onNext(VehicleLocationResBean vehicleLocationResBean) {
                        // isFirst is captured from the call and passed back, so the view can tell
                        // the first location fix from later refreshes.
                        mView.onPreGetCarLocationSuccessful(vehicleLocationResBean, isFirst);
                    }
                });
            }
        }
    }
}
