/*
 * Drives the navigation map screen. Most methods gather input from UserManager, the local DBFlow
 * tables or their arguments, call the net or map repository, and pass the result to the matching
 * View callback. The view is cast to Activity for resources, context and repository calls, so it
 * must be an Activity. Remote calls take a success listener plus a refresh listener that reruns
 * the same method with the same captured arguments, so a retry repeats the original request. No
 * state is kept beyond the injected view and repositories.
 */
package com.talsaza.yudoandroidapp.ui.navigation.entrance;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.db.table.PoiDbModel;
import com.talsaza.yudoandroidapp.data.db.table.PoiDbNavigationModel;
import com.talsaza.yudoandroidapp.data.db.table.PoiDbNavigationModel_Table;
import com.talsaza.yudoandroidapp.data.remote.AMapRepository;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationReqBean;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationResBean;
import com.talsaza.yudoandroidapp.ui.navigation.entrance.model.HomeOfficeResBean;
import com.talsaza.yudoandroidapp.ui.navigation.entrance.model.NaviPlanMutiResult;
import com.talsaza.yudoandroidapp.ui.navigation.entrance.model.NaviPlanResult;
import com.talsaza.yudoandroidapp.ui.navigation.entrance.model.SetHomeOfficeReqBean;
import com.talsaza.yudoandroidapp.ui.userinfo.car.model.DefaultCarRespModel;
import com.talsaza.yudoandroidapp.widget.dialog.NetworkErrorDialog;
import com.google.common.collect.Lists;
import com.raizlabs.android.dbflow.rx2.language.RXSQLite;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;

public class NaviMapPresenter implements NaviMapContract.Presenter {

    /**
     * History page size; page n covers rows n*5 through n*5+4 after sorting.
     */
    public static final int DEFAULT_PAGE_SIZE = 5;
    /**
     * Cast to Activity in several methods, so it must be the Activity that implements the View.
     */
    private NaviMapContract.View mView;

    private NetRepository netRepository;
    private AMapRepository aMapRepository;

    public NaviMapPresenter(NaviMapContract.View mView, NetRepository netRepository, AMapRepository aMapRepository) {
        this.mView = mView;
        this.netRepository = netRepository;
        this.aMapRepository = aMapRepository;
    }


    @Override
    public void initialize() {

    }

    @Override
    public void showLocationMarker(AMap aMap) {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Location updates are requested every 1000 ms.
        myLocationStyle.interval(1000);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_navigation_my_point));
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        myLocationStyle.radiusFillColor(((Activity) mView).getResources().getColor(R.color.blue_10_4287ff));
        myLocationStyle.strokeColor(Color.parseColor("#c5d6e6"));
        // The style is applied before the location layer is enabled, so the layer starts with this
        // icon and these colors.
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
    }

    /**
     * 获取车的当前位置
     */
    @Override
    public void getCarCurrentLocation(final boolean isFirst) {

        // Without a default car the call returns silently, and the view gets no callback.
        DefaultCarRespModel defaultCarRespModel = UserManager.getInstance().getmDefaultCar();
        if (defaultCarRespModel == null) {
            return;
        }

        String vin = defaultCarRespModel.getVin();
        VehicleLocationReqBean locationReqBean = new VehicleLocationReqBean();
        locationReqBean.setVin(vin);
        // An empty or null VIN also ends the call before any network request, leaving the view
        // unnotified.
        if (TextUtils.isEmpty(vin)) {
            return;
        }

        netRepository.getCarLocation((Activity) mView, locationReqBean, new OnNextListener<VehicleLocationResBean>() {
            @Override
            public void onNext(VehicleLocationResBean data) {
                // isFirst is passed through unchanged so the view can treat the first load
                // differently from later refreshes.
                mView.onPreGetCarLocationSuccessful(data, isFirst);
            }
        });
    }

    /**
     * 获取历史导航记录
     */
    @Override
    public void getHistoryNaviPoiList(int currentPage) {

        // Counts every record for this user, independent of paging, to give the view the overall
        // total.
        final String userId = UserManager.getInstance().getNevUserId();
        final int count = SQLite.select().from(PoiDbNavigationModel.class)
                .where(PoiDbNavigationModel_Table.nevUserId.eq(userId))
                .queryList().size();

        // Sorts by addTime descending, so the newest records come first, then takes one page. For
        // currentPage 2 the offset is 10 and the limit is 5, which gives rows 10 to 14.
        RXSQLite.rx(SQLite.select().from(PoiDbNavigationModel.class)
                .where(PoiDbNavigationModel_Table.nevUserId.eq(userId))
                .orderBy(PoiDbNavigationModel_Table.addTime, false )
                .limit(DEFAULT_PAGE_SIZE)
                .offset(currentPage * DEFAULT_PAGE_SIZE))
                .queryList()
                .subscribe(new Consumer<List<PoiDbNavigationModel>>() {
                    @Override
                    public void accept(@NonNull List<PoiDbNavigationModel> poiDbModels) throws Exception {
                        // The page list may be shorter than 5 or empty on the last page; count
                        // lets the view compare the rows loaded so far against the total.
                        mView.onPreGetHistoryNaviPoiList(poiDbModels, count);
                    }
                });
    }

    @Override
    public void initAMapNavi() {
        // The application context is passed so the navigation setup does not hold a reference to
        // the Activity.
        aMapRepository.initAMapNavi(((Activity)mView).getApplicationContext());
    }

    /**
     * 规划出行路线
     *
     * @param poiItem    终点item
     */
    @Override
    public void planDriverRouteByAmapNavi(final LatLng startPoint,
                                          final LatLng endPoint,
                                          final PoiItem poiItem) {
        aMapRepository.getNaviPlanRouteResult((Activity) mView, startPoint, endPoint, 0, new OnNextListener<NaviPlanResult>() {
            @Override
            public void onNext(NaviPlanResult data) {
                // poiItem is captured from the call and returned with the route so the view can
                // pair the plan with its destination.
                mView.onPreNaviPlanRouteSuccessful(data, poiItem);
            }
        }, new NetworkErrorDialog.OnNetRefreshClickListener() {
            @Override
            public void onRefreshClicked() {
                // A retry reruns planning with the same start, end and destination.
                planDriverRouteByAmapNavi(startPoint, endPoint, poiItem);
            }
        });
    }

    @Override
    public void setHomeAddress(final PoiDbModel homeAddress) {

        SetHomeOfficeReqBean homeOfficeReqBean = new SetHomeOfficeReqBean();
        homeOfficeReqBean.setNevUserId(UserManager.getInstance().getNevUserId());
        // The server stores the POI title as the address text, with lati and loti as the
        // coordinates.
        homeOfficeReqBean.setAddr(homeAddress.getTitle());
        homeOfficeReqBean.setLatitude(homeAddress.getLati());
        homeOfficeReqBean.setLongitude(homeAddress.getLoti());

        netRepository.setHomeAddress((Activity) mView, homeOfficeReqBean, new OnNextListener<Boolean>() {
            @Override
            public void onNext(Boolean data) {
                // A false result shows a network failure toast and does not notify the view.
                if (data) {
                    mView.onPreSetHomeAddressSuccessful(homeAddress);
                } else {
                    ToastUtils.showShortToast(R.string.common_error_network_fail);
                }
            }
        }, new NetworkErrorDialog.OnNetRefreshClickListener() {
            @Override
            public void onRefreshClicked() {
                // Retrying resends the same address object.
                setHomeAddress(homeAddress);
            }
        });
    }

    @Override
    public void setOfficeAddress(final PoiDbModel officeAddress) {

        // This builds the same request as setHomeAddress, but it is sent to the company endpoint
        // and reported through the company callback.
        SetHomeOfficeReqBean homeOfficeReqBean = new SetHomeOfficeReqBean();
        homeOfficeReqBean.setNevUserId(UserManager.getInstance().getNevUserId());
        homeOfficeReqBean.setAddr(officeAddress.getTitle());
        homeOfficeReqBean.setLatitude(officeAddress.getLati());
        homeOfficeReqBean.setLongitude(officeAddress.getLoti());

        netRepository.setCompanyAddress((Activity) mView, homeOfficeReqBean, new OnNextListener<Boolean>() {
            @Override
            public void onNext(Boolean data) {
                if (data) {
                    mView.onPreSetCompanyAddressSuccessful(officeAddress);
                } else {
                    ToastUtils.showShortToast(R.string.common_error_network_fail);
                }
            }
        }, new NetworkErrorDialog.OnNetRefreshClickListener() {
            @Override
            public void onRefreshClicked() {
                setOfficeAddress(officeAddress);
            }
        });
    }

    @Override
    public void getHomeAndOfficeAddress() {

        String nevUserId = UserManager.getInstance().getNevUserId();

        netRepository.getHomeAndCompanyAddress((Activity) mView, nevUserId,
                new OnNextListener<HomeOfficeResBean>() {
                    @Override
                    public void onNext(HomeOfficeResBean data) {

                        // Each address stays null unless the server returned non-empty text for
                        // it, so the view must handle either one being missing.
                        PoiDbModel homeAddress = null, officeAddress = null;

                        if (!TextUtils.isEmpty(data.getHomeAddress())) {
                            homeAddress = new PoiDbModel();
                            homeAddress.setTitle(data.getHomeAddress());
                            // Only the title and coordinates are filled in; other PoiDbModel
                            // fields, such as the POI id, are left unset.
                            homeAddress.setLati(data.getHomeAddrLat());
                            homeAddress.setLoti(data.getHomeAddrLon());
                        }

                        if (!TextUtils.isEmpty(data.getCompanyAddress())) {
                            officeAddress = new PoiDbModel();
                            officeAddress.setTitle(data.getCompanyAddress());
                            officeAddress.setLati(data.getCompanyAddrLat());
                            officeAddress.setLoti(data.getCompanyAddrLon());
                        }

                        mView.onPreGetHomeCompanySuccesful(homeAddress, officeAddress);
                    }
                }, new NetworkErrorDialog.OnNetRefreshClickListener() {
                    @Override
                    public void onRefreshClicked() {
                        getHomeAndOfficeAddress();
                    }
                });
    }

    @Override
    public void planHomeAndOfficeRouteByAmapNavi(final LatLng inPointHome,
                                                 final LatLng outPointHome,
                                                 final LatLng inPointOffice,
                                                 final LatLng outPointOffice) {
        // Both routes are planned in one repository call and delivered together as one
        // NaviPlanMutiResult.
        aMapRepository.getHomeAndCompanyNaviPlanRouteResult((Activity) mView,
                inPointHome,
                outPointHome,
                inPointOffice,
                outPointOffice,
                new OnNextListener<NaviPlanMutiResult>() {
                    @Override
                    public void onNext(NaviPlanMutiResult data) {
                        mView.onPrePlanHomeCompanyRouteSuccesful(data);
                    }
                }, new NetworkErrorDialog.OnNetRefreshClickListener() {
                    @Override
                    public void onRefreshClicked() {
                        planHomeAndOfficeRouteByAmapNavi(inPointHome, outPointHome, inPointOffice, outPointOffice);
                    }
                });
    }

    @Override
    public void regeoDefaultPoiItem(LatLonPoint latLonPointCur, LatLonPoint latLonPointCar) {
        aMapRepository.getReGeoResult((Activity) mView,
                latLonPointCur, latLonPointCar,
                new OnNextListener<List<PoiItem>>() {
                    @Override
                    public void onNext(List<PoiItem> data) {

                        // The capacity of 2 matches the two points sent for geocoding; the list
                        // still grows if more items come back.
                        List<PoiDbModel> poiDbModels = Lists.newArrayListWithCapacity(2);
                        PoiDbModel tmp;
                        // Each PoiItem is converted in order, so the output keeps the order of the
                        // repository's result.
                        for (PoiItem poiItem : data) {
                             tmp = PoiDbModel.transToDbBean(poiItem);
                            poiDbModels.add(tmp);
                        }
                        mView.onPreGeoDefaultPoiSuccessful(poiDbModels);
                    }
                }, new NetworkErrorDialog.OnNetRefreshClickListener() {
                    @Override
                    public void onRefreshClicked() {
                        regeoDefaultPoiItem(latLonPointCur, latLonPointCar);
                    }
                });
    }

    @Override
    public void regeoCarPoiItem(LatLonPoint latLonPointCar) {
        aMapRepository.getSingleReGeoResult((Activity) mView, latLonPointCar, new OnNextListener<PoiItem>() {
            @Override
            public void onNext(PoiItem data) {
                // The single geocoded item is converted to a PoiDbModel before it reaches the
                // view.
                mView.onPreGeoSingCarPoiSuccessful(PoiDbModel.transToDbBean(data));
            }
        }, () -> {
            regeoCarPoiItem(latLonPointCar);
        });
    }

    public enum NaviMapType {
        POI,
        CHARGE_PIPE
    }
}
