/*
 * Handles the route-planning screen's requests. Start and end coordinates go to a map repository,
 * and a vehicle-location lookup goes to a network repository; each result is passed back to the
 * view. Every request casts the view to Activity, so the view given to the constructor must be an
 * Activity. The three map requests also pass a retry listener that repeats the same call with the
 * same arguments, while the vehicle lookup has none. Apart from the references set in the
 * constructor, no state is kept between calls.
 */
package com.talsaza.yudoandroidapp.ui.navigation.route;

import android.app.Activity;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapNaviGuide;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DriveRouteResult;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.remote.AMapRepository;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationReqBean;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationResBean;
import com.talsaza.yudoandroidapp.ui.navigation.entrance.model.NaviPlanResult;
import com.talsaza.yudoandroidapp.ui.userinfo.car.model.DefaultCarRespModel;
import com.talsaza.yudoandroidapp.widget.dialog.NetworkErrorDialog;

import java.util.List;

public class RoutePlanPresenter implements RoutePlanContract.Presenter {

    /**
     * Used both as the callback target and, cast to Activity, as the context handed to the
     * repositories.
     */
    private RoutePlanContract.View mView;

    private NetRepository netRepository;
    private AMapRepository aMapRepository;

    public RoutePlanPresenter(RoutePlanContract.View view,
                              NetRepository netRepository,
                              AMapRepository aMapRepository) {
        mView = view;
        this.netRepository = netRepository;
        this.aMapRepository = aMapRepository;
    }

    @Override
    public void initialize() {

    }

    /*********************************Map Relative*******************************/
    @Override
    public void calDrivingRouteList(final LatLng startLatLng,final LatLng endLatLng) {
        // This route call takes LatLonPoint rather than the map's LatLng, so the coordinates are
        // copied field by field; a null LatLng throws here.
        LatLonPoint startPoint = new LatLonPoint(startLatLng.latitude,startLatLng.longitude);
        LatLonPoint endPoint = new LatLonPoint(endLatLng.latitude,endLatLng.longitude);
        aMapRepository.getThreeDriverRouteResult((Activity) mView, startPoint, endPoint, new OnNextListener<List<DriveRouteResult>>() {
            @Override
            public void onNext(List<DriveRouteResult> driverRouteResultList) {
                RoutePlanPresenter.this.mView.onPreGetDrivingRouteListSuccessful(driverRouteResultList);
            }
        }, new NetworkErrorDialog.OnNetRefreshClickListener() {
            @Override
            public void onRefreshClicked() {
                // The retry reuses the captured start and end, so it plans the same trip even if
                // the view has changed its points since.
                calDrivingRouteList(startLatLng,endLatLng);
            }
        });

    }

    @Override
    public void getAllNavigationGuideList(final LatLng startLatLng,final LatLng endLatLng) {
        // This navigation call takes LatLng directly, so no conversion is needed here.
        aMapRepository.geThreeNaviPlanRouteResult((Activity) mView, startLatLng, endLatLng, new OnNextListener<List<List<AMapNaviGuide>>>() {
            @Override
            public void onNext(List<List<AMapNaviGuide>> navigationGuideList) {
                RoutePlanPresenter.this.mView.onPreGetNavigationGuideListSuccessful(navigationGuideList);
            }
        }, new NetworkErrorDialog.OnNetRefreshClickListener() {
            @Override
            public void onRefreshClicked() {
                getAllNavigationGuideList(startLatLng,endLatLng);
            }
        });
    }

    @Override
    public void startNavigation(final LatLng startLatLng, final LatLng endLatLng, final int selectedRouteIndex) {
        // selectedRouteIndex is forwarded unchecked, and the result itself is not passed on: the
        // view learns only that planning succeeded.
        aMapRepository.getNaviPlanRouteResult((Activity) mView, startLatLng, endLatLng, selectedRouteIndex, new OnNextListener<NaviPlanResult>() {
            @Override
            public void onNext(NaviPlanResult naviPlanResult) {
                RoutePlanPresenter.this.mView.onPreOnNavigationPlanSuccessful();
            }
        }, new NetworkErrorDialog.OnNetRefreshClickListener() {
            @Override
            public void onRefreshClicked() {
                startNavigation(startLatLng,endLatLng,selectedRouteIndex);
            }
        });

    }

    @Override
    public void getCarCurrentLocation(final boolean isCarInCurrentLocation) {
        // The car comes from the default car held by the UserManager singleton.
        DefaultCarRespModel defaultCarRespModel = UserManager.getInstance().getmDefaultCar();
        // With no default car or an empty VIN, nothing is requested and the view is never called
        // back.
        if (defaultCarRespModel != null) {
            String vin = defaultCarRespModel.getVin();
            VehicleLocationReqBean vehicleLocationReqBean = new VehicleLocationReqBean();
            vehicleLocationReqBean.setVin(vin);
            if (!TextUtils.isEmpty(vin)) {
                // Unlike the map calls, no retry listener is passed here.
                netRepository.getCarLocation((Activity) mView, vehicleLocationReqBean, new OnNextListener<VehicleLocationResBean>() {
                    @Override
                    public void onNext(VehicleLocationResBean vehicleLocationResBean) {
                        // The caller's flag is passed back untouched alongside the location.
                        RoutePlanPresenter.this.mView.onPreGetCarLocationSuccessful(vehicleLocationResBean, isCarInCurrentLocation);
                    }
                });
            }
        }
    }
}
