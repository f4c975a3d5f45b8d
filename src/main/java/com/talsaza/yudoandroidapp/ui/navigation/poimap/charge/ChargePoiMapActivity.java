/*
 * Shows a map with the user's location, the car's position and a paged list of nearby charging
 * POIs, and keeps the list and the map markers in step when one is picked. The first valid
 * location fix centers the camera, sets the search center and asks the presenter for the car
 * location with first=true. That callback then requests page one of charging POIs around the
 * center. Each page is appended to mPoiList and advances mCurrentPage. The presenter is asked to
 * draw markers only while the whole list holds at most 10 items, and its reply replaces
 * mMarkerList. A search result (resultCode 2) calls clear() and reloads page one around the chosen
 * POI.
 */
package com.talsaza.yudoandroidapp.ui.navigation.poimap.charge;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.ToastUtils;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.data.db.table.PoiDbModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationResBean;
import com.talsaza.yudoandroidapp.ui.navigation.NavigationManager;
import com.talsaza.yudoandroidapp.ui.navigation.entrance.adapter.NaviLoadMoreFooter;
import com.talsaza.yudoandroidapp.ui.navigation.poi.PoiSearchActivity;
import com.talsaza.yudoandroidapp.ui.navigation.poimap.poi.adapter.OnPoiItemClickListener;
import com.talsaza.yudoandroidapp.ui.navigation.poimap.poi.adapter.PoiMapItemModel;
import com.talsaza.yudoandroidapp.ui.navigation.route.RoutePlanActivity;
import com.talsaza.yudoandroidapp.util.JudgePermissionUtil;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.google.common.collect.Lists;

import java.util.List;

public class ChargePoiMapActivity extends BaseActivity implements ChargePoiMapContract.View, AMap.OnMyLocationChangeListener, AMap.OnMarkerClickListener, OnPoiItemClickListener {
    @BindView(R.id.map_view_charge_poi_map_map)
    MapView mapViewChargePoiMapMap;
    @BindView(R.id.iv_charge_poi_map_compass)
    ImageView ivChargePoiMapCompass;
    @BindView(R.id.tv_poi_search_search_info)
    TextView tvPoiSearchSearchInfo;
    @BindView(R.id.cb_charge_poi_map_traffic_status)
    CheckBox cbChargePoiMapTrafficStatus;
    @BindView(R.id.rv_charge_poi_map_poi_list)
    RecyclerView rvChargePoiMapPoiList;
    @BindView(R.id.cptr_charge_poi_map_bg)
    PtrFrameLayout cptrChargePoiMapBg;
    @BindView(R.id.ll_charge_poi_map_no_result_bg)
    LinearLayout llChargePoiMapNoResultBg;

    /**
     * Zoom level that moveCameraToPoint applies after resetting bearing and tilt.
     */
    public static final float DEFAULT_CAMERA_SIZE = 15f;//地图移动的默认尺寸
    /**
     * Page number that clear() resets to; an empty result on this page shows the no-result view
     * instead of the list.
     */
    public static final int DEFAULT_AMAP_PAGE_NUM = 1;//高德sdk中poi的初始化位置
    private AMap mAmap;
    /**
     * Next page to request; it is incremented on every successful result that is not an empty
     * first page.
     */
    private int mCurrentPage = DEFAULT_AMAP_PAGE_NUM;//加载的页码
    /**
     * Null until the first valid location fix or a search result. Load-more and the search button
     * pass it as it stands.
     */
    private LatLonPoint mCenterPoint;//搜索参考点，默认为我的位置，如果用户选择poi搜索之后，将把recommend设置为当前参考点
    private List<PoiMapItemModel> mPoiList = Lists.newArrayListWithCapacity(20);
    /**
     * Replaced as a whole by onPreAddMarkerSuccessful. Each marker's object is the PoiMapItemModel
     * it shows, matched to list rows by reference.
     */
    private List<Marker> mMarkerList = Lists.newArrayListWithCapacity(20);//列表中的marker
    private Marker mCarMarker;//车的位置
    /**
     * Temporary marker for a list row that has no marker of its own. Only one is kept; it is
     * removed before a new one is added, and by clear().
     */
    private Marker mOtherMarker;//不在列表中的marker
    private LatLng mCurrentLocation;//当前定位资源
    private LatLng mCarLocation;//当前车的位资源
    private PoiItem mCurrentPoi;//当前选中的poi
    private ChargePoiMapContract.Presenter mPresenter;
    private ChargePoiMapAdapter mRvAdapter;
    private RecyclerAdapterWithHF mHfAdapter;
    private int mType;
    /**
     * Only the first valid fix moves the camera and starts the car-then-POI loading chain.
     */
    private boolean firstLocate = true;//首次定位flag
    /**
     * Keeps the location-failure toast to one showing per screen instance.
     */
    private boolean firstToast = true;//定位失败弹出toast，显示一次即可

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view's lifecycle calls are forwarded so the map pauses, resumes and releases
        // with the activity.
        mapViewChargePoiMapMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapViewChargePoiMapMap.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapViewChargePoiMapMap.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_poi_map;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before getMap() so the map is created with the saved state.
        mapViewChargePoiMapMap.onCreate(savedInstanceState);
        mAmap = mapViewChargePoiMapMap.getMap();
        mPresenter = new ChargePoiMapPresenter(this, mNetRepository, mAMapRepository);
        rvChargePoiMapPoiList.setLayoutManager(mLLManager);
        mRvAdapter = new ChargePoiMapAdapter(mPoiList, this);
        // The list adapter is wrapped for header/footer support, so change notifications go
        // through mHfAdapter.
        mHfAdapter = new RecyclerAdapterWithHF(mRvAdapter);
        rvChargePoiMapPoiList.setAdapter(mHfAdapter);
        cptrChargePoiMapBg.setLoadMoreEnable(true);
        NaviLoadMoreFooter loadMoreFooter = new NaviLoadMoreFooter(getString(R.string.poi_search_no_more_search_result), false, null);
        cptrChargePoiMapBg.setFooterView(loadMoreFooter);
        // checkCanDoRefresh returns false, so pull-to-refresh never starts; only load-more at the
        // bottom is used.
        cptrChargePoiMapBg.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //不发送刷新
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }
        });
        cptrChargePoiMapBg.setOnLoadMoreListener(new OnLoadMoreListener() {
            // Asks for the next page around the current center; mCurrentPage was already advanced
            // by the previous successful load.
            @Override
            public void loadMore() {
                //开始下一次的加载
                mPresenter.getChargePoiListByPoint(mCenterPoint, mCurrentPage);
            }
        });
    }

    @Override
    protected void initData() {
        tvPoiSearchSearchInfo.setText(getString(R.string.navi_map_tx_my_location));
        mAmap.setOnMyLocationChangeListener(this);
        mAmap.setOnMarkerClickListener(this);
        mAmap.getUiSettings().setZoomControlsEnabled(false);//右下角缩放按钮不显示
        ivChargePoiMapCompass.setScaleType(ImageView.ScaleType.CENTER);
        mAmap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                                            @Override
                                            public void onCameraChange(CameraPosition cameraPosition) {
                                                // Counter-rotates the compass against the map
                                                // bearing, for example bearing 30 gives a rotation
                                                // of 330 so the icon keeps pointing north.
                                                ivChargePoiMapCompass.setRotation(360 - cameraPosition.bearing);
                                            }

                                            @Override
                                            public void onCameraChangeFinish(CameraPosition cameraPosition) {

                                            }
                                        }
        );
        // Turns on the my-location layer, whose periodic fixes drive onMyLocationChange.
        showLocationMarker();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 2 is handled. The picked POI is read from the "result_poi" extra and
        // becomes the new search center.
        if (resultCode == 2) {
            //从搜索返回来的，不能走pull加载，需要加载第一页，并设置搜索
            PoiDbModel poi = (PoiDbModel) data.getSerializableExtra("result_poi");
            mCenterPoint = new LatLonPoint(poi.getLati(), poi.getLoti());
            // Resets the page to 1 and drops the old rows and markers, so the new results replace
            // the old ones instead of being appended.
            clear();
            tvPoiSearchSearchInfo.setText(poi.getTitle());
            mPresenter.getChargePoiListByPoint(mCenterPoint, mCurrentPage);
        }
    }

    @OnClick({R.id.iv_charge_charge_poi_map_exit, R.id.btn_poi_search_search, R.id.iv_charge_poi_map_my_location, R.id.iv_charge_poi_map_car_location, R.id.iv_charge_poi_map_return, R.id.ll_poi_search_search_bg, R.id.cb_charge_poi_map_traffic_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_charge_charge_poi_map_exit:
            case R.id.iv_charge_poi_map_return:
                finish();
                break;
            case R.id.iv_charge_poi_map_car_location:
                // false makes the car-location callback move the camera to the car rather than
                // load POIs.
                mPresenter.getCarCurrentLocation(false);
                break;
            case R.id.ll_poi_search_search_bg:
                // The chosen POI comes back through onActivityResult.
                PoiSearchActivity.startSelf(this, true, 6, null);
                break;
            case R.id.btn_poi_search_search:
                // Reloads from page one around the current center, whether that is my location or
                // a searched POI.
                clear();
                mPresenter.getChargePoiListByPoint(mCenterPoint, mCurrentPage);
                break;
            case R.id.iv_charge_poi_map_my_location:
                // moveCameraToPoint ignores null, so before the first valid fix this does nothing.
                moveCameraToPoint(mCurrentLocation);
                break;
            case R.id.cb_charge_poi_map_traffic_status:
                // Runs after the checkbox has toggled, so the traffic layer follows its new
                // checked state.
                mAmap.setTrafficEnabled(cbChargePoiMapTrafficStatus.isChecked());
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickItem(PoiMapItemModel poiItem) {
        // Markers are only added for the first page, so a row further down may have no marker.
        // Matching is by object reference.
        boolean inTopten = false;//点中的是否在前十中
        for (Marker m : mMarkerList) {
            PoiMapItemModel model = (PoiMapItemModel) m.getObject();
            if (model == poiItem) {
                inTopten = true;
            }
        }
        // Any earlier temporary marker is removed in both branches, so at most one exists.
        if (mOtherMarker != null && !mOtherMarker.isRemoved()) {
            mOtherMarker.remove();
        }

        // The row has no marker. A selected-style marker is placed at its position, and every list
        // marker is reset to the normal icon.
        if (!inTopten) {
            LatLonPoint point = poiItem.getItem().getLatLonPoint();
            mOtherMarker = mAmap.addMarker(new MarkerOptions().position(new LatLng(point.getLatitude(), point.getLongitude())).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_charging_pile_selected)));
            mOtherMarker.setToTop();
            for (Marker m : mMarkerList) {
                PoiMapItemModel model = (PoiMapItemModel) m.getObject();
                model.setSelected(false);
                m.setObject(model);
                m.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_navigation_charging_position));
            }
            mAmap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(point.getLatitude(), point.getLongitude())));//移动到对应的位置
        } else {
            // The row has a marker. That marker alone gets the selected icon, is raised above the
            // others and becomes the camera target; all other markers are reset.
            for (Marker m : mMarkerList) {
                PoiMapItemModel model = (PoiMapItemModel) m.getObject();
                if (model == poiItem) {
                    model.setSelected(true);
                    m.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_charging_pile_selected));
                    mAmap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(model.getItem().getLatLonPoint().getLatitude(), model.getItem().getLatLonPoint().getLongitude())));//移动到对应的位置
                    m.setToTop();
                } else {
                    model.setSelected(false);
                    m.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_navigation_charging_position));
                }
                m.setObject(model);
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only POI markers are handled. The car marker and the temporary marker are not in
        // mMarkerList and fall through.
        if (mMarkerList.contains(marker)) {
            if (mOtherMarker != null && !mOtherMarker.isRemoved()) {
                mOtherMarker.remove();
            }
            // Takes the instance stored in the list for the clicked marker, so its attached model
            // is the one being updated.
            Marker metaMarker = mMarkerList.get(mMarkerList.indexOf(marker));
            PoiMapItemModel selectedItem = (PoiMapItemModel) metaMarker.getObject();
            selectedItem.setSelected(true);
            metaMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_charging_pile_selected));
            for (Marker m : mMarkerList) {
                if (m != metaMarker) {
                    PoiMapItemModel model = (PoiMapItemModel) m.getObject();
                    model.setSelected(false);
                    m.setObject(model);
                    m.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_navigation_charging_position));
                }
            }
            // The list rows' selection flags are synced by reference, so exactly the matching row
            // is marked selected.
            for (PoiMapItemModel model : mPoiList) {
                if (model != selectedItem) {
                    model.setSelected(false);
                } else {
                    model.setSelected(true);
                }
            }
            mHfAdapter.notifyDataSetChanged();
            // Scrolls so the selected row sits at the top of the list.
            mLLManager.scrollToPositionWithOffset(mPoiList.indexOf(selectedItem), 0);
        }
        // Returning false leaves the map's default marker-click handling in place.
        return false;
    }

    @Override
    public void onClickRoutePlan(PoiMapItemModel poiItem) {
        // The item is converted to a database model so it can be compared with the navigation
        // start point and stored.
        PoiDbModel dbModel = PoiDbModel.transToDbBean(poiItem.getItem());
        PoiDbModel startPoint = NavigationManager.getInstance().getStartPoint();
        // Picking the current start point as the destination only shows an error toast.
        if (!NavigationManager.isDifferentPoi(startPoint, dbModel)) {
            ToastUtils.showShortToast(getString(R.string.navi_map_error_same_start_end));
        } else {
            // Stamps the record with the user and the current time, then updates the existing row
            // or inserts a new one.
            dbModel.setNevUserId(UserManager.getInstance().getNevUserId());
            dbModel.setAddTime(System.currentTimeMillis());
            if (dbModel.exists()) {
                dbModel.update();
            } else {
                dbModel.save();
            }
            // The destination is converted again from the item, so route planning gets a fresh
            // model.
            RoutePlanActivity.startSelf(this, NavigationManager.getInstance().getStartPoint(), PoiDbModel.transToDbBean(poiItem.getItem()));
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        // A zero latitude or longitude is treated as a failed fix. The toast is shown at most
        // once, and only when JudgePermissionUtil reports that location permission is held.
        if (location.getLatitude() == 0 || location.getLongitude() == 0) {
            if (firstToast) {
                if (JudgePermissionUtil.hasLocationPersission(this, true)) {
                    ToastUtils.showShortToast(R.string.navi_map_error_location_fail);
                }
                firstToast = false;
            }
            return;
        }
        // Every valid fix refreshes the point used by the my-location button.
        mCurrentLocation = new LatLng(location.getLatitude(), location.getLongitude());
        // On the first valid fix only, the camera is centered, the search center is set and the
        // car location is requested with first=true.
        if (firstLocate) {
            moveCameraToPoint(mCurrentLocation);
            firstLocate = false;
            mCenterPoint = new LatLonPoint(mCurrentLocation.latitude, mCurrentLocation.longitude);
            //根据mCurrentLocation把mMyPoi也更新一下
            mRvAdapter.setCurrentPoi(mCurrentLocation);
            //请求车的位置，完毕之后加载周边poi列表
            mPresenter.getCarCurrentLocation(true);
        }
    }

    @Override
    public void onPreGetMyLocationPoiSuccessful(PoiItem poi) {
    }

    @Override
    public void onPreGetCarLocationSuccessful(VehicleLocationResBean bean, boolean first) {
        // Stores the car position from the bean's AMap coordinates, which showCarMarker reads.
        mCarLocation = new LatLng(bean.getAmapLatitude(), bean.getAmapLongtitude());
        //在高德地图中添加car的marker
        showCarMarker();
        // first is true only for the request made by the first location fix. That request
        // continues to POI loading, while the car button only moves the camera.
        if (first) {
            LoggerUtil.log("第一次车的位置回调成功，继续查询周边poi");
            //第一次回调，要去加载附近poi
            mPresenter.getChargePoiListByPoint(mCenterPoint, mCurrentPage);
        } else {
            LoggerUtil.log("车的位置回调成功，移动镜头到车的位置");
            moveCameraToPoint(mCarLocation);
        }
    }

    @Override
    public void onPreGetChargePoiListSuccessful(List<PoiMapItemModel> poiItemList) {
        int size = poiItemList.size();
        // An empty first page hides the list. An empty later page falls to the else branch, which
        // ends load-more and still advances the page.
        if (mCurrentPage == DEFAULT_AMAP_PAGE_NUM && size == 0) {
            llChargePoiMapNoResultBg.setVisibility(View.VISIBLE);
            cptrChargePoiMapBg.setVisibility(View.INVISIBLE);
        } else {
            llChargePoiMapNoResultBg.setVisibility(View.INVISIBLE);
            cptrChargePoiMapBg.setVisibility(View.VISIBLE);
            // A page with fewer than 10 items is taken as the last one, so load-more is turned
            // off. For example, 7 items gives loadMoreComplete(false).
            if (poiItemList.size() < 10) {
                cptrChargePoiMapBg.loadMoreComplete(false);
            } else {
                cptrChargePoiMapBg.loadMoreComplete(true);
            }
            mCurrentPage++;
            mPoiList.addAll(poiItemList);
            mHfAdapter.notifyDataSetChanged();
            // Markers are drawn only while the total list has at most 10 items. A first page of 10
            // gets markers; after a second page (20 items) no further markers are added.
            if (mPoiList.size() <= 10) {
                mPresenter.showChargePoiMarker(mAmap, poiItemList);
            }
        }
    }

    @Override
    public void onPreAddMarkerSuccessful(List<Marker> markerList) {
        // clear() removes these markers from the map, so this list must hold the markers the
        // presenter actually added.
        mMarkerList = markerList;
    }

    private void showLocationMarker() {
        MyLocationStyle locationStyle = new MyLocationStyle();
        // Sets the location refresh interval to 1000 ms, so onMyLocationChange fires about once a
        // second.
        locationStyle.interval(1000);//刷新时间设置为1s
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_navigation_my_point));
        locationStyle.myLocationType(5);
        locationStyle.radiusFillColor(getColorResource(R.color.blue_10_4287ff));
        locationStyle.strokeColor(Color.parseColor("#c5d6e6"));
        mAmap.setMyLocationStyle(locationStyle);
        // Enabling the layer starts the location updates.
        mAmap.setMyLocationEnabled(true);
    }

    private void showCarMarker() {
        // A visible car marker is moved; otherwise a new one is added and replaces the reference.
        if (mCarMarker != null && mCarMarker.isVisible()) {
            mCarMarker.setPosition(new LatLng(mCarLocation.latitude, mCarLocation.longitude));
        } else {
            mCarMarker = mAmap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_navigation_car)).position(new LatLng(mCarLocation.latitude, mCarLocation.longitude)));
        }
    }

    /**
     * 移动镜头到指定点
     */
    private void moveCameraToPoint(LatLng location) {
        // Null is ignored, so callers can pass a location that has not been set yet.
        if (location != null) {
            // Bearing and tilt are reset first, so the final move shows a north-up, top-down view
            // at zoom 15.
            mAmap.moveCamera(CameraUpdateFactory.changeBearing(0));//设置车头向上
            mAmap.moveCamera(CameraUpdateFactory.changeTilt(0));//视角变为俯视
            mAmap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, DEFAULT_CAMERA_SIZE));//缩放默认大小
        }
    }

    /**
     * 清理老数据，一般在获取新的list之前调用
     */
    private void clear() {
        mCurrentPage = DEFAULT_AMAP_PAGE_NUM;
        mPoiList.clear();
        // Markers are removed from the map before the list is emptied; otherwise they would stay
        // drawn with no reference left to remove them.
        for (Marker m : mMarkerList) {
            m.remove();
        }
        if (mOtherMarker != null && !mOtherMarker.isRemoved()) {
            mOtherMarker.remove();
        }
        mMarkerList.clear();
        mPoiList.clear();
        mCurrentPage = DEFAULT_AMAP_PAGE_NUM;
    }

    /**
     * Opens this screen with no extras; the search center comes from the first location fix.
     */
    public static void startSelf(Activity activity) {
        Intent intent = new Intent(activity, ChargePoiMapActivity.class);
        activity.startActivity(intent);
    }
}
