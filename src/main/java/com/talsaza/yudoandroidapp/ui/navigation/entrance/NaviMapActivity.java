/*
 * Shows a map screen where the user picks a start and end point, sees travel time and traffic for
 * saved home and office places, and opens route planning or a paged list of past destinations.
 * Control starts at the first valid location fix in onMyLocationChange, which asks the presenter
 * for the car position. The car position result triggers reverse geocoding of both points, whose
 * result sets the default start (my location) and end (car) and then loads home and office. Home
 * and office results start route planning, and the plan results fill in each row's time and jam
 * bar. The start and end points are kept in fields and copied into the NavigationManager singleton
 * whenever they change through search, swap, geocoding or the search results.
 */
package com.talsaza.yudoandroidapp.ui.navigation.entrance;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.amap.api.navi.AMapNavi;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.ToastUtils;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.data.db.table.PoiDbModel;
import com.talsaza.yudoandroidapp.data.db.table.PoiDbNavigationModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationResBean;
import com.talsaza.yudoandroidapp.ui.navigation.NavigationManager;
import com.talsaza.yudoandroidapp.ui.navigation.entrance.adapter.NaviLoadMoreFooter;
import com.talsaza.yudoandroidapp.ui.navigation.entrance.adapter.PoiListAdapter;
import com.talsaza.yudoandroidapp.ui.navigation.entrance.model.NaviPlanMutiResult;
import com.talsaza.yudoandroidapp.ui.navigation.entrance.model.NaviPlanResult;
import com.talsaza.yudoandroidapp.ui.navigation.poi.PoiSearchActivity;
import com.talsaza.yudoandroidapp.ui.navigation.poimap.charge.ChargePoiMapActivity;
import com.talsaza.yudoandroidapp.ui.navigation.route.RoutePlanActivity;
import com.talsaza.yudoandroidapp.util.JudgePermissionUtil;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.talsaza.yudoandroidapp.util.TimeUtil;
import com.talsaza.yudoandroidapp.widget.view.amap.TrafficStatusView;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Screen that the presenter reports back to through the NaviMapContract.View callbacks, the map
 * location listener and the history list item listener; every onPre... method here is one
 * presenter result.
 */
public class NaviMapActivity extends BaseActivity implements NaviMapContract.View, AMap.OnMyLocationChangeListener, PoiListAdapter.OnNaviPoiListItemClickListener {
    @BindView(R.id.map_v_navi_map_map)
    MapView mapVNaviMapMap;
    @BindView(R.id.tv_navi_map_home_est_time)
    TextView tvNaviMapHomeEstTime;
    @BindView(R.id.tv_navi_map_office_est_time)
    TextView tvNaviMapOfficeEstTime;
    @BindView(R.id.iv_navi_map_switch_type)
    ImageView ivNaviMapSwitchType;
    @BindView(R.id.fl_navi_map_home)
    FrameLayout llNaviMapHome;
    @BindView(R.id.fl_navi_map_office)
    FrameLayout llNaviMapOffice;
    @BindView(R.id.rl_navi_map_address_bg)
    RelativeLayout rlNaviMapAddressBg;
    @BindView(R.id.tv_navi_map_start_address)
    TextView tvNaviMapStartAddress;
    @BindView(R.id.tv_navi_map_end_address)
    TextView tvNaviMapEndAddress;
    @BindView(R.id.ll_navi_map_home_unadded_bg)
    LinearLayout llNaviMapHomeUnaddedBg;
    @BindView(R.id.ll_navi_map_office_unadded_bg)
    LinearLayout llNaviMapOfficeUnaddedBg;
    @BindView(R.id.tv_home_address)
    TextView tvHomeAddress;
    @BindView(R.id.tv_office_address)
    TextView tvOfficeAddress;
    @BindView(R.id.tsv_navi_map_office_jam_status)
    TrafficStatusView tsvNaviMapOfficeJamStatus;
    @BindView(R.id.tsv_navi_map_home_jam_status)
    TrafficStatusView tsvNaviMapHomeJamStatus;
    @BindView(R.id.cb_navi_map_traffic_status)
    CheckBox cbNaviMapTrafficStatus;
    @BindView(R.id.iv_navi_map_compass)
    ImageView ivNaviMapCompass;
    @BindView(R.id.ll_navi_map_end_point)
    LinearLayout llNaviMapEndAddress;
    @BindView(R.id.rl_navi_map_home_added_bg)
    RelativeLayout rlNaviMapHomeAddedBg;
    @BindView(R.id.rl_navi_map_office_added_bg)
    RelativeLayout rlNaviMapOfficeAddedBg;
    @BindView(R.id.rl_navi_map_bottom_sheet)
    RelativeLayout rlNaviMapBottomSheet;
    @BindView(R.id.rv_navi_map_poi_list)
    RecyclerView rvNaviMapPoiList;
    @BindView(R.id.cptr_navi_map_refresh_bg)
    PtrClassicFrameLayout cptrNaviMapRegreshBg;
    @BindView(R.id.ll_navi_map_home_office_bg)
    LinearLayout llNaviMapHomeOfficeBg;


    private NaviMapContract.Presenter mPresenter;
    /**
     * Backing list shared with PoiListAdapter; it is cleared and refilled page by page, and the
     * header/footer wrapper is told to redraw after each change.
     */
    private List<PoiDbNavigationModel> mPoiList = Lists.newArrayListWithCapacity(10);
    /**
     * 需要绘制的地图元素的类型
     */
    private NaviMapPresenter.NaviMapType mNaviType = NaviMapPresenter.NaviMapType.POI;

    private AMap mAMap;
    private Marker mCarMarker;
    /**
     * Last non-zero location fix; stays null until the first valid fix arrives and is the origin
     * for every home and office route plan.
     */
    private LatLng mCurrentLocation;
    /**
     * Car position; created fresh on each car location result with only coordinates, and filled in
     * with title, snippet and id once reverse geocoding returns.
     */
    private PoiDbModel mCarPoi;
    private PoiDbModel mStartPoi;    // 起点poi
    private PoiDbModel mEndPoi;        // 终点poi
    private PoiListAdapter mPoiAdapter;
    private RecyclerAdapterWithHF mHfAdapterForPoi;
    /**
     * Footer that shows the no-more-results text when loading stops.
     */
    private NaviLoadMoreFooter mLoadMoreFooter;    // POI搜索列表刷新尾部


    private PoiDbModel mHomePoi;
    private PoiDbModel mOfficePoi;
    /**
     * Makes only the first valid fix move the camera and start the car lookup, so later fixes do
     * not keep pulling the camera back.
     */
    private boolean isFirstSetCamera = true;
    /**
     * Limits the location failure toast to one per screen instance.
     */
    private boolean isFirstToast = true;

    // 决定路径规划结果更新家还是公司的路况
    private int mCurentPlanType = 0;
    /**
     * Index of the next history page to request; it advances only when a page returns at least one
     * item, so an empty page is asked for again on the next load-more.
     */
    private int mCurrentPage = 0;    // 当前加载的页数

    private boolean firstOnResume = true;
    /**
     * Values for mCurentPlanType; onPreNaviPlanRouteSuccessful reads the field to choose the home
     * row, the office row, or neither for a single-route result.
     */
    public static final int PLAN_TYPE_HOME = 1;
    public static final int PLAN_TYPE_OFFICE = 2;
    public static final int PLAN_TYPE_POI = 3;

    private boolean firstGetCarLocation = true;

    protected AMapNavi mAMapNavi;
    /**
     * Zoom level used whenever the camera is centred on my location or on the car.
     */
    public static final float DEFAULT_CAMERA_SIZE = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        // The MapView needs its own lifecycle calls forwarded from the activity, as here and in
        // onPause and onDestroy.
        super.onResume();
        mapVNaviMapMap.onResume();
        // The first resume follows initData, which already loaded page 0, so only later resumes
        // (for example back from route planning or search) reload the history from page 0 to pick
        // up new entries.
        if (firstOnResume) {
            firstOnResume = false;
        } else {
            mPoiList.clear();
            mHfAdapterForPoi.notifyDataSetChanged();
            mCurrentPage = 0;
            mPresenter.getHistoryNaviPoiList(mCurrentPage);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapVNaviMapMap.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapVNaviMapMap.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_navi_map;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before getMap and before the presenter receives the map, since the MapView
        // needs its creation call first.
        mapVNaviMapMap.onCreate(savedInstanceState);
        mAMap = mapVNaviMapMap.getMap();
        mPresenter = new NaviMapPresenter(this, mNetRepository, mAMapRepository);
        mPresenter.initAMapNavi();
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        mPoiAdapter = new PoiListAdapter(mPoiList, this);
        // Wrapping the adapter lets the pull-to-refresh layout attach its load-more footer below
        // the list.
        mHfAdapterForPoi = new RecyclerAdapterWithHF(mPoiAdapter);
        rvNaviMapPoiList.setLayoutManager(mLLManager);
        rvNaviMapPoiList.setAdapter(mHfAdapterForPoi);
        cptrNaviMapRegreshBg.setLoadMoreEnable(true);
        // Pull-to-refresh is off and checkCanDoRefresh below always returns false, so the layout
        // is used only for loading more pages.
        cptrNaviMapRegreshBg.setPullToRefresh(false);
        mLoadMoreFooter = new NaviLoadMoreFooter(getString(R.string.poi_search_no_more_search_result));
        cptrNaviMapRegreshBg.setFooterView(mLoadMoreFooter);

        cptrNaviMapRegreshBg.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }
        });
        cptrNaviMapRegreshBg.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Requests the page at mCurrentPage; the result arrives in
                // onPreGetHistoryNaviPoiList, which advances the page and decides whether more can
                // load.
                mPresenter.getHistoryNaviPoiList(mCurrentPage);    // 加载下一页历史导航poi
            }
        });
    }

    @Override
    protected void initData() {
        // 显示自己的定位
        mPresenter.showLocationMarker(mAMap);
        // Registers the fix handler that starts the whole start/end/home/office setup chain.
        mAMap.setOnMyLocationChangeListener(this);
        mAMap.getUiSettings().setZoomControlsEnabled(false);    // 设置缩放按钮是否可见
        // 设置指南针图片
        ivNaviMapCompass.setScaleType(ImageView.ScaleType.CENTER);
        mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // Turns the compass image against the map bearing so it keeps pointing north; a
                // bearing of 90 gives a rotation of 270.
                ivNaviMapCompass.setRotation(360 - cameraPosition.bearing);
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
            }
        });

        // Loads the first page of history; firstOnResume keeps onResume from loading it a second
        // time.
        mPresenter.getHistoryNaviPoiList(mCurrentPage);
    }

    /**
     * 获取家和公司的地址和路况报表
     */
    private void initHomeAndOffice() {
        // The answer arrives in onPreGetHomeCompanySuccesful; this runs only after the default
        // start and end are geocoded, so mCurrentLocation is set by then.
        mPresenter.getHomeAndOfficeAddress();
    }

    @Override
    protected boolean needTransNavagationBar() {
        return false;
    }

    @OnClick({R.id.btn_navi_map_start_navigation, R.id.ib_navi_map_switch_address, R.id.iv_navi_map_car_location, R.id.iv_navi_map_my_location, R.id.iv_office_added, R.id.iv_home_added, R.id.ll_navi_map_office_unadded_bg,
            R.id.ll_navi_map_home_unadded_bg, R.id.ll_navi_map_end_point, R.id.ll_navi_map_start_point, R.id.iv_navi_map_exit, R.id.cb_navi_map_traffic_status, R.id.iv_home_added_edit, R.id.iv_office_added_edit
            , R.id.iv_navi_map_switch_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navi_map_start_navigation:    // 开始导航
                // Both points are set by the first valid location fix.
                if (mStartPoi == null || mEndPoi == null) {
                    break;
                }
                // 判断当前的起点和终点是否一致
                if (!NavigationManager.isDifferentPoi(mStartPoi, mEndPoi)) {
                    ToastUtils.showShortToast(getString(R.string.navi_map_error_same_start_end));
                    break;
                }
                RoutePlanActivity.startSelf(this, mStartPoi, mEndPoi);
                break;
            case R.id.iv_navi_map_car_location:
                // Passing false makes the car result reverse-geocode only the car, move the camera
                // to it, and leave the start point alone.
                firstGetCarLocation = false;
                mPresenter.getCarCurrentLocation(false);    // 获取车的poi并逆地理编码
                break;
            case R.id.iv_navi_map_exit:
                finish();
                break;
            case R.id.ll_navi_map_end_point:// 搜索终点地址
                // Both endpoints are published to NavigationManager before the search opens so the
                // search screen can read the current pair.
                String endText = tvNaviMapEndAddress.getText().toString().trim();
                NavigationManager.getInstance().setStartPoint(mStartPoi);
                NavigationManager.getInstance().setEndPoint(mEndPoi);
                // When the end field still shows the car label, the search opens with no prefilled
                // text rather than the label itself.
                if (endText.equals(getString(R.string.navi_map_tx_car_location))) {
                    endText = null;
                }
                PoiSearchActivity.startSelf(this, false, 3, endText);
                break;
            case R.id.ll_navi_map_start_point:// 搜索起点
                String startText = tvNaviMapStartAddress.getText().toString().trim();
                NavigationManager.getInstance().setStartPoint(mStartPoi);
                NavigationManager.getInstance().setEndPoint(mEndPoi);
                // Same rule for the start field: the my-location label is replaced by no prefill.
                PoiSearchActivity.startSelf(this, false, 5, startText.equals(getString(R.string.navi_map_tx_my_location)) ? null : startText);
                break;
            case R.id.ll_navi_map_home_unadded_bg:// 跳转页面去添加家的位置
                PoiSearchActivity.startSelf(this, true, 1, null);
                break;
            case R.id.ll_navi_map_office_unadded_bg:    // 跳转页面去添加公司的位置
                PoiSearchActivity.startSelf(this, true, 2, null);
                break;
            case R.id.iv_home_added:    // 从我的位置导航到家
                // Home and office shortcuts always route from the current start point;
                // navigationToHf blocks a route whose start matches the place.
                navigationToHf(mHomePoi);
                break;
            case R.id.iv_office_added:    // 从我的位置导航到公司
                navigationToHf(mOfficePoi);
                break;
            case R.id.ib_navi_map_switch_address:    // 切换起点和终点
                // Both points are set by the first valid location fix.
                if (mStartPoi == null || mEndPoi == null) {
                    break;
                }
                // Swapping needs both points, which exist only after the first geocoding result or
                // after the user picks them.
                switchAddress();
                break;
            case R.id.iv_navi_map_my_location:    // 显示自己当前的位置
                if (mCurrentLocation != null) {
                    // Bearing and tilt are reset before zooming so the view returns to a flat,
                    // north-up map centred on the fix.
                    mAMap.moveCamera(CameraUpdateFactory.changeBearing(0));
                    mAMap.moveCamera(CameraUpdateFactory.changeTilt(0));
                    mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCurrentLocation, DEFAULT_CAMERA_SIZE));
                }
                break;
            case R.id.iv_home_added_edit:    // 编辑家的地址
                // Editing opens the same search as adding, prefilled with the saved title; the new
                // place comes back through onActivityResult result code 4 or 5.
                PoiSearchActivity.startSelf(this, true, 1, mHomePoi.getTitle());
                break;
            case R.id.iv_office_added_edit:    // 编辑公司的地址
                PoiSearchActivity.startSelf(this, true, 2, mOfficePoi.getTitle());
                break;

            case R.id.cb_navi_map_traffic_status:    // 开启路况
                // The checkbox state is read after the click, so the traffic layer follows the
                // box's new checked state.
                mAMap.setTrafficEnabled(cbNaviMapTrafficStatus.isChecked());
                break;
            case R.id.iv_navi_map_switch_type:
                ChargePoiMapActivity.startSelf(this);
                break;
        }
    }

    @Override
    public void onItemBgClicked(PoiDbNavigationModel poiItem) {
        // Tapping a history row makes it the end point; a new PoiDbModel is built field by field
        // from the list model, and NavigationManager is not updated here but gets the pair when a
        // search is opened.
        tvNaviMapEndAddress.setText(poiItem.getTitle());
        mEndPoi = new PoiDbModel();
        mEndPoi.setPoiId(poiItem.getPoiId());
        mEndPoi.setLati(poiItem.getLati());
        mEndPoi.setLoti(poiItem.getLoti());
        mEndPoi.setSnippet(poiItem.getSnippet());
        mEndPoi.setTitle(poiItem.getTitle());
    }

    @Override
    public void onBtnGoNavigationClicked(PoiDbNavigationModel poiItem) {
        // The row is converted to a PoiDbModel for the same-point check, then converted again for
        // route planning; an identical start only shows a toast.
        if (!NavigationManager.isDifferentPoi(mStartPoi, PoiDbModel.transToDbBean(poiItem))) {
            ToastUtils.showShortToast(getString(R.string.navi_map_error_same_start_end));
        } else {
            RoutePlanActivity.startSelf(this, mStartPoi, PoiDbModel.transToDbBean(poiItem));
        }
    }

    @Override
    public void onPreGetCarLocationSuccessful(VehicleLocationResBean bean, boolean isFirst) {
        mCarPoi = new PoiDbModel();
        mCarPoi.setLati(bean.getAmapLatitude());
        mCarPoi.setLoti(bean.getAmapLongtitude());
        // Moves the existing car marker or adds one, before geocoding, so the marker appears as
        // soon as coordinates are known.
        showCarMarker();
        // isFirst comes from the argument passed to getCarCurrentLocation: true from the first
        // location fix, false from the car button.
        if (isFirst) {
            LoggerUtil.log("第一次车的位置回调成功，开始逆地理查询我的位置和车的位置");
            // Geocodes my location and the car together; the two results come back in that order
            // in onPreGeoDefaultPoiSuccessful.
            mPresenter.regeoDefaultPoiItem(new LatLonPoint(mCurrentLocation.latitude, mCurrentLocation.longitude), new LatLonPoint(mCarPoi.getLati(), mCarPoi.getLoti()));
        } else {
            LoggerUtil.log("用户手动查询车的位置回调成功，开始逆地理查询车的位置");
            mPresenter.regeoCarPoiItem(new LatLonPoint(bean.getAmapLatitude(), bean.getAmapLongtitude()));
        }
    }

    @Override
    public void onPreGeoSingCarPoiSuccessful(PoiDbModel carPoiModel) {
        // Adds the geocoded address to the car point whose coordinates were set when the car
        // location arrived.
        mCarPoi.setTitle(carPoiModel.getTitle());
        mCarPoi.setSnippet(carPoiModel.getSnippet());
        mCarPoi.setPoiId(carPoiModel.getPoiId());
        if (mCarPoi != null) {
            mAMap.moveCamera(CameraUpdateFactory.changeBearing(0));
            mAMap.moveCamera(CameraUpdateFactory.changeTilt(0));
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mCarPoi.getLati(), mCarPoi.getLoti()), DEFAULT_CAMERA_SIZE));
        }
        // 判断当前终点是否为车的定位，若是则更新车的定位
        mAMap.moveCamera(CameraUpdateFactory.changeBearing(0));
        // The alias marks an end point that is the car; only then is the end replaced by the newly
        // geocoded car point, so a user-chosen end is kept.
        if (mEndPoi != null && !TextUtils.isEmpty(mEndPoi.getAlias()) && mEndPoi.getAlias().equals(getString(R.string.navi_map_tx_car_location))) {
            LoggerUtil.log("车的位置仍然还是终点，更新终点poi");
            mEndPoi = mCarPoi;
            // The alias is set again because mCarPoi is a new object built from the car location
            // and only has its coordinates and geocoded fields.
            mEndPoi.setAlias(getString(R.string.navi_map_tx_car_location));
            NavigationManager.getInstance().setEndPoint(mEndPoi);
        }
    }


    @Override
    public void onMyLocationChange(Location location) {
        // A fix with latitude or longitude exactly 0 is treated as a failed fix and ignored; the
        // toast shows only if the location permission check passes.
        if (location.getLatitude() == 0 || location.getLongitude() == 0) {
            if (isFirstToast) {
                LoggerUtil.log("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
                if (JudgePermissionUtil.hasLocationPersission(this, true)) {
                    ToastUtils.showShortToast(R.string.navi_map_error_location_fail);
                }
                isFirstToast = false;
            }
            return;
        }
        mCurrentLocation = new LatLng(location.getLatitude(), location.getLongitude());
        if (isFirstSetCamera) {
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCurrentLocation, DEFAULT_CAMERA_SIZE));
            LoggerUtil.log("我的位置回调成功，开始查询车辆位置");
            // true marks this as the first car lookup, which leads to the default start/end
            // geocoding in onPreGetCarLocationSuccessful.
            mPresenter.getCarCurrentLocation(true);
            isFirstSetCamera = false;
        }
    }

    @Override
    public void onPreSetHomeAddressSuccessful(PoiDbModel homePoi) {
        // Runs after a new home is saved; mCurentPlanType was set to PLAN_TYPE_HOME in
        // onActivityResult, so the single-route result updates the home row.
        mPresenter.planDriverRouteByAmapNavi(mCurrentLocation, new LatLng(homePoi.getLati(), homePoi.getLoti()), null);    // 获取家的路径规划信息及路况信息
    }

    @Override
    public void onPreSetCompanyAddressSuccessful(PoiDbModel companyPoi) {
        // Same as for home, with mCurentPlanType already set to PLAN_TYPE_OFFICE.
        mPresenter.planDriverRouteByAmapNavi(mCurrentLocation, new LatLng(companyPoi.getLati(), companyPoi.getLoti()), null); // 获取公司的路径规划信息及路况信息
    }

    @Override
    public void onPreGetHomeCompanySuccesful(PoiDbModel homePoi, PoiDbModel officePoi) {
        mHomePoi = homePoi;
        mOfficePoi = officePoi;
        // When at least one place is missing, each saved place is planned alone; at most one is
        // non-null on this path, so mCurentPlanType names the row for the one plan started.
        if (mHomePoi == null || mOfficePoi == null) {
            if (mHomePoi == null) {
                llNaviMapHomeUnaddedBg.setVisibility(View.VISIBLE);    // 让能够搜索,但此时不显示内容
            } else {
                llNaviMapHomeUnaddedBg.setVisibility(View.INVISIBLE);
                rlNaviMapHomeAddedBg.setVisibility(View.VISIBLE);
                tvHomeAddress.setText(mHomePoi.getTitle());
                mCurentPlanType = PLAN_TYPE_HOME;
                mPresenter.planDriverRouteByAmapNavi(mCurrentLocation, new LatLng(mHomePoi.getLati(), mHomePoi.getLoti()), null);    // 获取家的路径规划信息及路况信息
            }
            if (mOfficePoi == null) {
                llNaviMapOfficeUnaddedBg.setVisibility(View.VISIBLE);
            } else {
                llNaviMapOfficeUnaddedBg.setVisibility(View.INVISIBLE);
                rlNaviMapOfficeAddedBg.setVisibility(View.VISIBLE);
                tvOfficeAddress.setText(mOfficePoi.getTitle());
                mCurentPlanType = PLAN_TYPE_OFFICE;
                mPresenter.planDriverRouteByAmapNavi(mCurrentLocation, new LatLng(mOfficePoi.getLati(), mOfficePoi.getLoti()), null);    // 获取公司的路径规划信息及路况信息
            }
        } else {    // 家和公司的地址都设置了
            // With both places saved, a single combined request plans both routes and answers in
            // onPrePlanHomeCompanyRouteSuccesful, which does not read mCurentPlanType.
            mPresenter.planHomeAndOfficeRouteByAmapNavi(mCurrentLocation, new LatLng(mHomePoi.getLati(), mHomePoi.getLoti()), mCurrentLocation, new LatLng(mOfficePoi.getLati(), mOfficePoi.getLoti()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results returned with request code 3 are handled; the result code picks which slot
        // the returned "result_poi" fills.
        if (requestCode == 3) {
            switch (resultCode) {
                case 1:    // 起点poi搜索
                    mStartPoi = (PoiDbModel) data.getSerializableExtra("result_poi");// 设置为起点
                    tvNaviMapStartAddress.setText(mStartPoi.getTitle());
                    NavigationManager.getInstance().setStartPoint(mStartPoi);
                    // Start and end picks set PLAN_TYPE_POI, so any route result that follows
                    // changes neither the home nor the office row.
                    mCurentPlanType = PLAN_TYPE_POI;
                    break;
                case 2:    // 终点poi搜索
                    mEndPoi = (PoiDbModel) data.getSerializableExtra("result_poi");// 设置为终点
                    tvNaviMapEndAddress.setText(mEndPoi.getTitle());
                    NavigationManager.getInstance().setEndPoint(mEndPoi);
                    mCurentPlanType = PLAN_TYPE_POI;
                    break;
                case 4:    // 添加家
                    mHomePoi = (PoiDbModel) data.getSerializableExtra("result_poi");
                    // 让输入不可见
                    llNaviMapHomeUnaddedBg.setVisibility(View.INVISIBLE);
                    rlNaviMapHomeAddedBg.setVisibility(View.VISIBLE);
                    tvHomeAddress.setText(mHomePoi.getTitle());
                    mCurentPlanType = PLAN_TYPE_HOME;
                    // The presenter stores the place and then calls onPreSetHomeAddressSuccessful,
                    // which plans the route for the home row.
                    mPresenter.setHomeAddress(mHomePoi);    // 重新设置家的地址并获取家的路况作为回调
                    break;
                case 5:    // 添加公司
                    mOfficePoi = (PoiDbModel) data.getSerializableExtra("result_poi");
                    // 让输入不可见
                    llNaviMapOfficeUnaddedBg.setVisibility(View.INVISIBLE);
                    rlNaviMapOfficeAddedBg.setVisibility(View.VISIBLE);
                    tvOfficeAddress.setText(mOfficePoi.getTitle());
                    mCurentPlanType = PLAN_TYPE_OFFICE;
                    // Stores the office and continues in onPreSetCompanyAddressSuccessful.
                    mPresenter.setOfficeAddress(mOfficePoi);// 重新设置公司的地址并获取公司的路况作为回调
                    break;
            }
        }
    }

    @Override
    public void onPreGeoDefaultPoiSuccessful(List<PoiDbModel> poiDbModelList) {// 设置起点和车的位置为终点

        // Index 0 is my location and index 1 is the car, in the order given to
        // regeoDefaultPoiItem.
        mStartPoi = poiDbModelList.get(0);
        mEndPoi = poiDbModelList.get(1);
        mStartPoi.setAlias(getString(R.string.navi_map_tx_my_location));
        // Coordinates are copied from the car position so the end point sits at the reported car
        // location rather than the geocoded one.
        mEndPoi.setLati(mCarPoi.getLati());
        mEndPoi.setLoti(mCarPoi.getLoti());
        // These alias labels are what the search clicks, switchAddress and
        // onPreGeoSingCarPoiSuccessful match against.
        mEndPoi.setAlias(getString(R.string.navi_map_tx_car_location));
        NavigationManager.getInstance().setStartPoint(mStartPoi);
        NavigationManager.getInstance().setEndPoint(mEndPoi);
        // Home and office are loaded only now, once the default start and end exist.
        initHomeAndOffice();
    }

    @Override
    public void onPreGetHistoryNaviPoiList(List<PoiDbNavigationModel> naviPoiList, int count) {
        // An empty or null page stops load-more without advancing the page.
        if (naviPoiList == null || naviPoiList.size() == 0) {
            cptrNaviMapRegreshBg.loadMoreComplete(false);
        } else {
            mCurrentPage++;
            mPoiList.addAll(naviPoiList);
            mHfAdapterForPoi.notifyDataSetChanged();
            // Pages hold up to 5 items: with count 12, pages of 5, 5 and 2 give list sizes 5, 10
            // and 12, and the short third page stops loading.
            if (naviPoiList.size() < 5) {
                cptrNaviMapRegreshBg.loadMoreComplete(false);
            } else {
                // count is compared with the list size, so with count 10 the second full page of 5
                // brings the list to 10 and stops loading without asking for an empty third page.
                if (count == mPoiList.size()) {
                    cptrNaviMapRegreshBg.loadMoreComplete(false);
                } else {
                    cptrNaviMapRegreshBg.loadMoreComplete(true);
                }
            }
        }
    }

    @Override
    public void onPreNaviPlanRouteSuccessful(NaviPlanResult result, PoiItem data) {
        switch (mCurentPlanType) {
            case PLAN_TYPE_HOME:
                // The path's total time is formatted by TimeUtil.secToTime, and its traffic
                // statuses fill the jam bar.
                tvNaviMapHomeEstTime.setText(TimeUtil.secToTime(result.getmNaviPath().getAllTime()));
                tsvNaviMapHomeJamStatus.setStatusList(result.getmNaviPath().getTrafficStatuses());
                break;
            case PLAN_TYPE_OFFICE:
                tvNaviMapOfficeEstTime.setText(TimeUtil.secToTime(result.getmNaviPath().getAllTime()));
                tsvNaviMapOfficeJamStatus.setStatusList(result.getmNaviPath().getTrafficStatuses());
                break;
            // Routes planned after a start or end search leave the home and office rows unchanged.
            case PLAN_TYPE_POI:

                break;
        }
    }


    @Override
    public void onPrePlanHomeCompanyRouteSuccesful(NaviPlanMutiResult result) {
        // 更新家的地址的洗刷数据
        llNaviMapHomeUnaddedBg.setVisibility(View.INVISIBLE);
        rlNaviMapHomeAddedBg.setVisibility(View.VISIBLE);
        tvHomeAddress.setText(mHomePoi.getTitle());
        tvNaviMapHomeEstTime.setText(TimeUtil.secToTime(result.getmHomeNaviPath().getAllTime()));
        tsvNaviMapHomeJamStatus.setStatusList(result.getmHomeNaviPath().getTrafficStatuses());
        // 更新公司地址的刷新数据
        llNaviMapOfficeUnaddedBg.setVisibility(View.INVISIBLE);
        rlNaviMapOfficeAddedBg.setVisibility(View.VISIBLE);
        tvOfficeAddress.setText(mOfficePoi.getTitle());
        tvNaviMapOfficeEstTime.setText(TimeUtil.secToTime(result.getmOfficeNaviPath().getAllTime()));
        tsvNaviMapOfficeJamStatus.setStatusList(result.getmOfficeNaviPath().getTrafficStatuses());
    }

    /**
     * 切换起点和终点
     */
    private void switchAddress() {
        // Labels show the alias when present (my location or car) and the title otherwise, and are
        // set before the swap so each reads from the point that is about to move.
        tvNaviMapStartAddress.setText(!TextUtils.isEmpty(mEndPoi.getAlias()) ? mEndPoi.getAlias() : mEndPoi.getTitle());
        tvNaviMapEndAddress.setText(!TextUtils.isEmpty(mStartPoi.getAlias()) ? mStartPoi.getAlias() : mStartPoi.getTitle());
        PoiDbModel temp = mStartPoi;
        mStartPoi = mEndPoi;
        mEndPoi = temp;
        // Publishing the swapped pair keeps NavigationManager in step with the fields.
        NavigationManager.getInstance().setStartPoint(mStartPoi);// 设置全局起点
        NavigationManager.getInstance().setEndPoint(mEndPoi);// 设置全局终点
    }

    private void showCarMarker() {
        // A hidden or missing marker is replaced by a new one; a visible one is only moved.
        if (mCarMarker != null && mCarMarker.isVisible()) {
            mCarMarker.setPosition(new LatLng(mCarPoi.getLati(), mCarPoi.getLoti()));
        } else {
            mCarMarker = mAMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_navigation_car))
                    .position(new LatLng(mCarPoi.getLati(), mCarPoi.getLoti())));
        }
    }

    private void navigationToHf(PoiDbModel poi) {
        // Two points count as the same place when both title and snippet are equal; the map
        // coordinates are not compared.
        if (mStartPoi.getTitle().equals(poi.getTitle()) && mStartPoi.getSnippet().equals(poi.getSnippet())) {
            ToastUtils.showShortToast(R.string.navi_map_error_same_start_end);
        } else {
            RoutePlanActivity.startSelf(this, mStartPoi, poi);
        }
    }
}
