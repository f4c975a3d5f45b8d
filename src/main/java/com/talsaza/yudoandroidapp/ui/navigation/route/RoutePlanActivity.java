/*
 * Shows a driving route-planning screen on an AMap map between a start and an end POI taken from
 * the launching intent, lets the user compare up to three route strategies, and then hands off to
 * navigation. Setup runs from initView and initData into a chain of presenter requests (car
 * location, then driving routes, then turn-by-turn guides), and each View callback, once invoked,
 * starts the next request. Per-strategy data sits in parallel lists indexed by strategy number:
 * one list of map overlays and one of NaviRouteInfo. switchStrategy marks one entry selected and
 * syncs the titles, bottom details, guide list and visible overlay to it. Starting navigation uses
 * the selected strategy, may offer to start from the current location, and records the destination
 * once the plan succeeds.
 */
package com.talsaza.yudoandroidapp.ui.navigation.route;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.model.AMapNaviGuide;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.data.db.table.PoiDbModel;
import com.talsaza.yudoandroidapp.data.db.table.PoiDbNavigationModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationResBean;
import com.talsaza.yudoandroidapp.ui.navigation.entrance.overlay.NaviMapRouteOverlay;
import com.talsaza.yudoandroidapp.ui.navigation.navi.NavigationActivity;
import com.talsaza.yudoandroidapp.ui.navigation.route.adapter.NavigationGuideAdapter;
import com.talsaza.yudoandroidapp.ui.navigation.route.adapter.NavigationGuideModel;
import com.talsaza.yudoandroidapp.util.JudgePermissionUtil;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.talsaza.yudoandroidapp.util.SpannableUtil;
import com.talsaza.yudoandroidapp.widget.dialog.CommonConfirmDialog;
import com.google.common.collect.Lists;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 路线规划的页面
 */
public class RoutePlanActivity extends BaseActivity implements RoutePlanContract.View, AMap.OnMyLocationChangeListener {

    @BindView(R.id.map_view_route_plan_map)
    MapView mapViewRoutePlanMap;
    @BindView(R.id.iv_route_plan_compass)
    ImageView ivRoutePlanCompass;
    @BindView(R.id.tv_route_plan_traffic_light_count)
    TextView tvRoutePlanTrafficLightCount;
    @BindView(R.id.tv_route_plan_arrived_time)
    TextView tvRoutePlanArrivedTime;
    @BindView(R.id.tv_route_plan_start_address)
    TextView tvRoutePlanStartAddress;
    @BindView(R.id.tv_route_plan_end_address)
    TextView tvRoutePlanEndAddress;
    @BindView(R.id.tv_route_plan_default_title)
    TextView tvRoutePlanDefaultTitle;
    @BindView(R.id.tv_route_plan_default_distance)
    TextView tvRoutePlanDefaultDistance;
    @BindView(R.id.tv_route_plan_default_time)
    TextView tvRoutePlanDefaultTime;
    @BindView(R.id.tv_route_plan_distance_title)
    TextView tvRoutePlanDistanceTitle;
    @BindView(R.id.tv_route_plan_distance_short_distance)
    TextView tvRoutePlanDistanceShortDistance;
    @BindView(R.id.tv_route_plan_distance_short_time)
    TextView tvRoutePlanDistanceShortTime;
    @BindView(R.id.tv_route_plan_cost_short_title)
    TextView tvRoutePlanCostShortTitle;
    @BindView(R.id.tv_route_plan_cost_short_distance)
    TextView tvRoutePlanCostShortDistance;
    @BindView(R.id.tv_route_plan_cost_short_time)
    TextView tvRoutePlanCostShortTime;
    @BindView(R.id.cb_route_plan_traffic_status)
    CheckBox cbRoutePlanTrafficStatus;
    @BindView(R.id.rv_route_plan_navigation_guide_list)
    RecyclerView rvRoutePlanNavigationGuideList;
    @BindView(R.id.rl_route_plan_bottom)
    RelativeLayout rlRoutePlanBottom;
    /*常量*/
    public static final int STRATEGY_DEFAULT = 0;
    /**
     * The strategy constants double as indexes into mNaviRouteInfoList and mMapRouteOverlayList,
     * so route results must arrive in this order: default, shortest, cost.
     */
    public static final int STRATEGY_SHORTEST = 1;
    public static final int STRATEGY_COST = 2;

    /**
     * Zoom level applied by moveCameraToPoint whenever the camera jumps to the user or the car.
     */
    public static final float DEFAULT_CAMERA_SIZE = 15f;
    /**
     * Intent extra keys read in initView; both values must be serializable PoiDbModel instances,
     * because initView dereferences them without a null check.
     */
    public static final String INTENT_DATA_START_POI = "start_poi";
    public static final String INTENT_DATA_END_POI = "end_poi";
    /*bindResource*/
    @BindDimen(R.dimen.x30)
    float mBigCountTextSize;
    /*高德*/
    private AMap mAMap;
    /**
     * Created on the first car-location answer and moved on later ones; see showCarMarker.
     */
    private Marker mCarMarker;
    private BottomSheetBehavior mBehavior;
    /*properties*/
    private NavigationGuideAdapter mAdapter;
    private PoiDbModel mStartPoi;
    private PoiDbModel mEndPoi;
    /**
     * Stays null until a fix with non-zero latitude and longitude arrives, and onViewClicked
     * ignores every button except exit until then.
     */
    private LatLng mCurrentLocation;
    /**
     * Also required by onViewClicked, so the route buttons stay inert until the car location has
     * been fetched once.
     */
    private LatLng mCarLocation;
    /**
     * Filled by onPreGetDrivingRouteListSuccessful with one overlay per route result; index i must
     * match mNaviRouteInfoList index i.
     */
    private List<NaviMapRouteOverlay> mMapRouteOverlayList = Lists.newArrayListWithCapacity(3);
    private List<NaviRouteInfo> mNaviRouteInfoList = Lists.newArrayListWithCapacity(3);
    /**
     * This same list instance is handed to the adapter, so switchStrategy refills it in place and
     * then notifies the adapter instead of replacing it.
     */
    private List<NavigationGuideModel> mSelectedGuideList = Lists.newArrayListWithCapacity(10);
    /*标志位*/
    private boolean firstLocate = true;  //是否是第一次进行定位
    /**
     * Cleared after the first failed fix even when the permission check suppresses the toast, so
     * at most one failure toast is ever shown.
     */
    private boolean firstToast = true;   //定位失败是否需要提示，仅提示一次
    /**
     * When true, the start POI's coordinates are overwritten by the first location fix before
     * route planning begins.
     */
    private boolean startWithMyLocation = false;  //起点是否是我的位置
    /**
     * Holds only the last settled state (collapsed or expanded); dragging and settling states are
     * ignored so needSwitchStrategy can toggle between the two.
     */
    private int mCurrentBottomState = BottomSheetBehavior.STATE_COLLAPSED;  //当前底部栏的状态
    /*presenter*/
    private RoutePlanContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The AMap MapView must receive the activity lifecycle calls to run and release its map
        // correctly.
        mapViewRoutePlanMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapViewRoutePlanMap.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapViewRoutePlanMap.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_route_plan;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The MapView must get onCreate before getMap is used; the presenter is built from
        // repositories inherited from BaseActivity.
        mapViewRoutePlanMap.onCreate(savedInstanceState);
        mAMap = mapViewRoutePlanMap.getMap();
        mPresenter = new RoutePlanPresenter(this, mNetRepository, mAMapRepository);
    
        mStartPoi = (PoiDbModel) getIntent().getSerializableExtra(INTENT_DATA_START_POI);
        mEndPoi = (PoiDbModel) getIntent().getSerializableExtra(INTENT_DATA_END_POI);
        // Each address label shows the POI alias when it is non-empty and falls back to the title
        // otherwise.
        tvRoutePlanStartAddress.setText(TextUtils.isEmpty(mStartPoi.getAlias()) ? mStartPoi.getTitle() : mStartPoi.getAlias());
        tvRoutePlanEndAddress.setText(TextUtils.isEmpty(mEndPoi.getAlias()) ? mEndPoi.getTitle() : mEndPoi.getAlias());
        
        // The adapter shares mSelectedGuideList, which stays empty until a strategy is first
        // selected.
        mAdapter = new NavigationGuideAdapter(mSelectedGuideList, this);
        rvRoutePlanNavigationGuideList.setLayoutManager(mLLManager);
        rvRoutePlanNavigationGuideList.setAdapter(mAdapter);
        
        mBehavior = BottomSheetBehavior.from(rlRoutePlanBottom);
        mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                    case BottomSheetBehavior.STATE_EXPANDED:
                        // Only the two settled states are recorded; intermediate states leave the
                        // previous value in place.
                        mCurrentBottomState = newState;
                        break;
                    default:
                        break;
                }
            }
            
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            
            }
        });
    }

    @Override
    protected void initData() {
        /*设置地图基本属性*/
        mAMap.setOnMyLocationChangeListener(this);
        
        // Zoom buttons are hidden because the screen supplies its own camera controls.
        mAMap.getUiSettings().setZoomControlsEnabled(false);
    
        /*指南针模块*/
        ivRoutePlanCompass.setScaleType(ImageView.ScaleType.CENTER);
        mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // Counter-rotates the compass against the map bearing; a bearing of 90 degrees
                // gives a rotation of 270.
                ivRoutePlanCompass.setRotation(360 - cameraPosition.bearing);
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

            }
        });

        /*开启显示当前位置*/
        showLocationMarker();

        /*判断起点是否是我的位置*/
        String title = mStartPoi.getAlias();
        // The start counts as "my location" only when its alias equals the localized my-location
        // string. In that case car-location fetching waits for the first fix in
        // onMyLocationChange, so the start coordinates are real before routes are planned.
        if (!TextUtils.isEmpty(title) && title.equals(getString(R.string.navi_map_tx_my_location))) {
            startWithMyLocation = true;
        } else {
            /*开始计算车辆位置，计算成功之后计算路线*/
            startWithMyLocation = false;
            // Passing true marks this as the first request, so the car-location callback goes on
            // to plan routes instead of moving the camera.
            mPresenter.getCarCurrentLocation(true);
        }
    }

    @Override
    protected boolean needTransNavagationBar() {
        return false;
    }

    /**
     * 启动当前Activity
     *
     * @param activity  当前环境
     * @param startPoi  出发点
     * @param endPoi    终点
     */
    public static void startSelf(Activity activity, PoiDbModel startPoi, PoiDbModel endPoi) {
        Intent intent = new Intent(activity, RoutePlanActivity.class);
        intent.putExtra(INTENT_DATA_START_POI, startPoi);
        intent.putExtra(INTENT_DATA_END_POI, endPoi);
        activity.startActivity(intent);
    }

    @OnClick({R.id.iv_route_plan_exit, R.id.btn_route_plan_start_navigation, R.id.iv_route_plan_car_location,
            R.id.iv_route_plan_my_location, R.id.cb_route_plan_traffic_status, R.id.ib_route_plan_switch_address,
            R.id.ll_route_plan_default_bg, R.id.ll_route_plan_distance_bg, R.id.ll_route_plan_cost_bg})
    public void onViewClicked(View view) {
        // Exit always works; every other button needs both POIs, the user location and the car
        // location, otherwise the click is silently dropped.
        if (view.getId() == R.id.iv_route_plan_exit) {
            finish();
        } else {
            if (mStartPoi != null && mEndPoi != null && mCurrentLocation != null && mCarLocation != null) {
                switch (view.getId()) {
                    case R.id.ib_route_plan_switch_address:
                        /*切换起点与终点*/
                        switchStartAndEndAddress();
                        break;
                    case R.id.iv_route_plan_my_location:
                        /*移动镜头到我当前的定位*/
                        moveCameraToPoint(mCurrentLocation);
                        break;
                    case R.id.iv_route_plan_car_location:
                        /*获取车辆位置，然后移动镜头到车辆位置*/
                        mPresenter.getCarCurrentLocation(false);
                        break;
                    case R.id.cb_route_plan_traffic_status:
                        /*设置是否需要显示交通状态*/
                        mAMap.setTrafficEnabled(cbRoutePlanTrafficStatus.isChecked());
                        break;
                    case R.id.btn_route_plan_start_navigation:
                        /*开始导航*/
                        startPlanNavigation();
                        break;
                    case R.id.ll_route_plan_default_bg:
                        needSwitchStrategy(STRATEGY_DEFAULT);
                        break;
                    case R.id.ll_route_plan_distance_bg:
                        needSwitchStrategy(STRATEGY_SHORTEST);
                        break;
                    case R.id.ll_route_plan_cost_bg:
                        needSwitchStrategy(STRATEGY_COST);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        // A fix counts as failed when either coordinate is exactly zero; for example (0, 116.4)
        // goes to the failure branch.
        if (location.getLatitude() != 0 && location.getLongitude() != 0) {
            mCurrentLocation = new LatLng(location.getLatitude(), location.getLongitude());
            // Only the first good fix moves the camera and starts planning; later fixes just
            // refresh mCurrentLocation.
            if (firstLocate) {
                /*移动镜头到当前位置*/
                moveCameraToPoint(mCurrentLocation);
                /*更新起点位置*/
                if (startWithMyLocation) {
                    mStartPoi.setLati(mCurrentLocation.latitude);
                    mStartPoi.setLoti(mCurrentLocation.longitude);
                    /*开始计算车辆位置*/
                    mPresenter.getCarCurrentLocation(true);
                }
                /*只计算一次*/
                firstLocate = false;
            }
        } else {
            /*经纬度为0说明没有定位到位置，此时需要提示定位失败*/
            if (firstToast) {
                // The toast appears only when JudgePermissionUtil.hasLocationPersission returns
                // true.
                if (JudgePermissionUtil.hasLocationPersission(this, true)) {
                    ToastUtils.showShortToast(R.string.navi_map_error_location_fail);
                }
                firstToast = false;
            }
        }
    }

    @Override
    public void onPreGetCarLocationSuccessful(VehicleLocationResBean bean, boolean isFirst) {
        // The car location uses the bean's AMap coordinate fields, so it can be drawn directly on
        // this map.
        mCarLocation = new LatLng(bean.getAmapLatitude(), bean.getAmapLongtitude());
        /*显示车辆到地图*/
        showCarMarker();
        /*如果是第一次进行位置回调则开始计算规划路线*/
        if (isFirst) {
            LoggerUtil.log("第一次车的位置回调成功，开始规划路线");
            mPresenter.calDrivingRouteList(new LatLng(mStartPoi.getLati(), mStartPoi.getLoti()), new LatLng(mEndPoi.getLati(), mEndPoi.getLoti()));
        } else {
            LoggerUtil.log("车的位置回调成功，移动镜头到车的位置");
            /*车辆位置更新之后,移动镜头到车的位置*/
            moveCameraToPoint(mCarLocation);
        }
    }

    @Override
    public void onPreGetDrivingRouteListSuccessful(List<DriveRouteResult> driverList) {
        // Only the first path of each result is used, for both the overlay and the stored light
        // count, distance and duration. Overlays are created here but not yet added to the map;
        // showRoute adds the selected one.
        for (DriveRouteResult result : driverList) {
            NaviMapRouteOverlay overlay = new NaviMapRouteOverlay(this, mAMap, result.getPaths().get(0));
            mMapRouteOverlayList.add(overlay);
            DrivePath path = result.getPaths().get(0);
            int light = path.getTotalTrafficlights();
            float distance = path.getDistance();
            long planTime = path.getDuration();
            /*保存导航信息*/
            NaviRouteInfo info = new NaviRouteInfo();
            info.lightCount = light;
            info.distance = distance;
            info.planTime = planTime;
            mNaviRouteInfoList.add(info);
        }
        /*获取导航详情*/
        mPresenter.getAllNavigationGuideList(new LatLng(mStartPoi.getLati(), mStartPoi.getLoti()), new LatLng(mEndPoi.getLati(), mEndPoi.getLoti()));
    }

    @Override
    public void onPreGetNavigationGuideListSuccessful(List<List<AMapNaviGuide>> navigationGuideList) {
        // Guide list i is paired with route info i, so the guide results must follow the same
        // strategy order as the route results.
        for (int i = 0; i < mNaviRouteInfoList.size(); i++) {
            NaviRouteInfo info = mNaviRouteInfoList.get(i);
            /*转换guide list*/
            List<NavigationGuideModel> modelList = Lists.newArrayListWithCapacity(navigationGuideList.get(i).size());
            /*放入起点*/
            String myLocation;
            // Each route's rows are the start label, one row per guide step, then the end row. For
            // example, three guide steps give five rows.
            if (TextUtils.isEmpty(mStartPoi.getAlias())) {
                myLocation = mStartPoi.getTitle();
            } else {
                myLocation = mStartPoi.getAlias();
            }
            NavigationGuideModel firstModel = new NavigationGuideModel(myLocation);
            modelList.add(firstModel);
            /*放入中间导航*/
            for (AMapNaviGuide guide : navigationGuideList.get(i)) {
                NavigationGuideModel model = new NavigationGuideModel(guide.getIconType(), guide.getName(), guide.getLength());
                modelList.add(model);
            }
            /*放入终点*/
            NavigationGuideModel lastModel = new NavigationGuideModel(mEndPoi.getTitle());
            modelList.add(lastModel);
            info.guideList = modelList;
        }
        /*初始化所有组件的数据*/
        initAllViewData();
    }

    @Override
    public void onPreOnNavigationPlanSuccessful() {
        /*终点有POI ID则保存到数据库*/
        if (!TextUtils.isEmpty(mEndPoi.getPoiId())) {
            PoiDbNavigationModel model = PoiDbNavigationModel.transToNavigationDbBean(mEndPoi);
            if (model.exists()) {
                model.setAddTime(System.currentTimeMillis());
                model.setNevUserId(UserManager.getInstance().getNevUserId());
                model.update();
            } else {
                model.setAddTime(System.currentTimeMillis());
                model.setNevUserId(UserManager.getInstance().getNevUserId());
                model.save();
            }
        }
        /*开始启动导航*/
        NavigationActivity.startSelf(this);
    }

    /**
     * 配置显示我当前的位置
     */
    private void showLocationMarker() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The location layer refreshes every 1000 ms, and each refresh reaches onMyLocationChange
        // through the listener set in initData.
        myLocationStyle.interval(1000L);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_navigation_my_point));
        myLocationStyle.myLocationType(5);
        myLocationStyle.radiusFillColor(getColorResource(R.color.blue_10_4287ff));
        myLocationStyle.strokeColor(Color.parseColor("#c5d6e6"));
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.setMyLocationEnabled(true);  //显示点
    }

    /**
     * 显示车的位置到地图
     */
    private void showCarMarker() {
        // The existing marker is reused only while it is visible; otherwise a new car marker is
        // added at the current car location.
        if (mCarMarker != null && mCarMarker.isVisible()) {
            mCarMarker.setPosition(new LatLng(mCarLocation.latitude, mCarLocation.longitude));
        } else {
            mCarMarker = mAMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_navigation_car))
                    .position(new LatLng(mCarLocation.latitude, mCarLocation.longitude)));
        }
    }

    /**
     * 移动地图到指定点
     */
    private void moveCameraToPoint(LatLng target) {
        // A null target is ignored. Bearing and tilt are reset before the zoom so the view ends up
        // flat and facing north at zoom 15.
        if (target != null) {
            mAMap.moveCamera(CameraUpdateFactory.changeBearing(0));
            mAMap.moveCamera(CameraUpdateFactory.changeTilt(0));
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, DEFAULT_CAMERA_SIZE));
        }
    }

    /**
     * 绑定所有View的数据
     */
    private void initAllViewData() {
        /*绑定上方3个策略信息的基本数据*/
        for (int i = 0; i < mNaviRouteInfoList.size(); i++) {
            NaviRouteInfo info = mNaviRouteInfoList.get(i);
            switch (i) {
                /*默认策略*/
                case STRATEGY_DEFAULT:
                    tvRoutePlanDefaultDistance.setText(SpannableUtil.transDistanceToSpan(info.distance, (int) mBigCountTextSize));
                    tvRoutePlanDefaultTime.setText(SpannableUtil.transTimeToSpan(info.planTime, (int) mBigCountTextSize));
                    break;
                case STRATEGY_SHORTEST:
                    tvRoutePlanDistanceShortDistance.setText(SpannableUtil.transDistanceToSpan(info.distance, (int) mBigCountTextSize));
                    tvRoutePlanDistanceShortTime.setText(SpannableUtil.transTimeToSpan(info.planTime, (int) mBigCountTextSize));
                    break;
                case STRATEGY_COST:
                    tvRoutePlanCostShortDistance.setText(SpannableUtil.transDistanceToSpan(info.distance, (int) mBigCountTextSize));
                    tvRoutePlanCostShortTime.setText(SpannableUtil.transTimeToSpan(info.planTime, (int) mBigCountTextSize));
                    break;
                default:
                    break;
            }
        }
        /*绑定默认策略数据到底部策略详情*/
        switchStrategy(STRATEGY_DEFAULT);
    }

    private void needSwitchStrategy(int position) {
        // Taps on a card with no matching route are ignored; for example, tapping the cost card
        // (2) with only two routes does nothing.
        if (position >= mNaviRouteInfoList.size()) {
            return;
        }
        NaviRouteInfo info = mNaviRouteInfoList.get(position);
        // Tapping the card that is already selected toggles the bottom sheet; tapping any other
        // card switches strategy.
        if (info.isSelected) {
            /*切换展开与收起的状态*/
            if (mCurrentBottomState == BottomSheetBehavior.STATE_COLLAPSED) {
                mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else if (mCurrentBottomState == BottomSheetBehavior.STATE_EXPANDED) {
                mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        } else {
            switchStrategy(position);
        }
    }

    /**
     * 切换策略展示的详情
     */
    private void switchStrategy(int selectedStrategy) {
        switch (selectedStrategy) {
            case STRATEGY_DEFAULT:
                /*改变选中标题的背景状态*/
                tvRoutePlanDefaultTitle.setBackgroundResource(R.drawable.shape_route_plan_strategy_title_selected);
                tvRoutePlanDistanceTitle.setBackgroundResource(R.drawable.shape_route_plan_strategy_title_normal);
                tvRoutePlanCostShortTitle.setBackgroundResource(R.drawable.shape_route_plan_strategy_title_normal);
                break;
            case STRATEGY_SHORTEST:
                /*改变选中标题的背景状态*/
                tvRoutePlanDistanceTitle.setBackgroundResource(R.drawable.shape_route_plan_strategy_title_selected);
                tvRoutePlanDefaultTitle.setBackgroundResource(R.drawable.shape_route_plan_strategy_title_normal);
                tvRoutePlanCostShortTitle.setBackgroundResource(R.drawable.shape_route_plan_strategy_title_normal);
                break;
            case STRATEGY_COST:
                /*改变选中标题的背景状态*/
                tvRoutePlanCostShortTitle.setBackgroundResource(R.drawable.shape_route_plan_strategy_title_selected);
                tvRoutePlanDistanceTitle.setBackgroundResource(R.drawable.shape_route_plan_strategy_title_normal);
                tvRoutePlanDefaultTitle.setBackgroundResource(R.drawable.shape_route_plan_strategy_title_normal);
                break;
            default:
                break;
        }
        /*绑定数据到底部的导航详情*/
        tvRoutePlanTrafficLightCount.setText(SpannableUtil.transLightCountToSpan(mNaviRouteInfoList.get(selectedStrategy).lightCount,
                (int) mBigCountTextSize));
        tvRoutePlanArrivedTime.setText(SpannableUtil.transArrivedTimeToSpan(mNaviRouteInfoList.get(selectedStrategy).planTime,
                (int) mBigCountTextSize));
        mSelectedGuideList.clear();
        mSelectedGuideList.addAll(mNaviRouteInfoList.get(selectedStrategy).guideList);
        mAdapter.notifyDataSetChanged();
        /*设置所有的策略选中状态改变*/
        for (int i = 0; i < mNaviRouteInfoList.size(); i++) {
            if (i == selectedStrategy) {
                mNaviRouteInfoList.get(i).isSelected = true;
            } else {
                mNaviRouteInfoList.get(i).isSelected = false;
            }
        }
        /*显示选中的路线*/
        showRoute(selectedStrategy);
    }

    /**
     * 显示当前策略
     */
    private void showRoute(int position) {
        for (int i = 0; i < mMapRouteOverlayList.size(); i++) {
            NaviMapRouteOverlay overlay = mMapRouteOverlayList.get(i);
            // Only the overlay at the selected index is added and fitted into view; all the others
            // are removed, so one route is drawn at a time.
            if (i == position) {
                overlay.addToMap();
                overlay.zoomToSpan();
            } else {
                overlay.removeFromMap();
            }
        }
    }

    /**
     * 开始导航
     */
    private void startPlanNavigation() {
        if (mStartPoi != null && mEndPoi != null && mCurrentLocation != null) {
            // AMapUtils.calculateLineDistance returns the straight-line distance in meters between
            // the start POI and the user's current location.
            float distance = AMapUtils.calculateLineDistance(new LatLng(mStartPoi.getLati(), mStartPoi.getLoti()), new LatLng(mCurrentLocation.latitude, mCurrentLocation.longitude));
            LoggerUtil.log(distance + "");
            /*计算导航使用的策略*/
            int strategy = STRATEGY_DEFAULT;
            // The last flagged entry wins; if none is flagged, the strategy stays at the default.
            for (int i = 0; i < mNaviRouteInfoList.size(); i++) {
                if (mNaviRouteInfoList.get(i).isSelected) {
                    strategy = i;
                }
            }
            int result;
            // Maps the screen's strategy index to the value passed to startNavigation. The order
            // is not the same: the shortest card (index 1) sends 2 and the cost card (index 2)
            // sends 1.
            switch (strategy) {
                case STRATEGY_DEFAULT:
                    result = 0;
                    break;
                case STRATEGY_SHORTEST:
                    result = 2;
                    break;
                case STRATEGY_COST:
                    result = 1;
                    break;
                default:
                    result = 0;
                    break;
            }
            int finalStrategy = result;
            /*起点与我的位置超过10m则提示用户*/
            if (distance > 10.0f) {
                CommonConfirmDialog dialog = new CommonConfirmDialog(RoutePlanActivity.this, R.string.route_plan_error_start_with_my_location);
                dialog.setConfirmAction(new Consumer<Object>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                        /*以当前位置的坐标计算路径*/
                        mPresenter.startNavigation(new LatLng(mCurrentLocation.latitude, mCurrentLocation.longitude), new LatLng(mEndPoi.getLati(), mEndPoi.getLoti()), finalStrategy);
                    }
                });
                dialog.show();
            } else {
                //POI中取出的坐标计算路径
                mPresenter.startNavigation(new LatLng(mStartPoi.getLati(), mStartPoi.getLoti()), new LatLng(mEndPoi.getLati(), mEndPoi.getLoti()), finalStrategy);
            }
        }
    }

    /**
     * 切换起点和终点
     */
    private void switchStartAndEndAddress() {
        // The labels are filled crosswise from the POIs before they are swapped, so they show the
        // new order.
        tvRoutePlanStartAddress.setText(TextUtils.isEmpty(mEndPoi.getAlias()) ? mEndPoi.getTitle() : mEndPoi.getAlias());
        tvRoutePlanEndAddress.setText(TextUtils.isEmpty(mStartPoi.getAlias()) ? mStartPoi.getTitle() : mStartPoi.getAlias());
        /*交换起点和终点的POI*/
        PoiDbModel temp = mStartPoi;
        mStartPoi = mEndPoi;
        mEndPoi = temp;
        /*清理所有的overlay*/
        for (NaviMapRouteOverlay overlay : mMapRouteOverlayList) {
            if (overlay != null) {
                overlay.removeFromMap();
            }
        }
        // Both per-strategy lists are emptied before routes are planned again, so the next route
        // results fill them from index 0 and stay aligned with the strategy constants.
        mMapRouteOverlayList.clear();
        mNaviRouteInfoList.clear();
        /*重新计算路线*/
        mPresenter.calDrivingRouteList(new LatLng(mStartPoi.getLati(), mStartPoi.getLoti()), new LatLng(mEndPoi.getLati(), mEndPoi.getLoti()));
    }

    /*******************导航信息实体类************/

    /**
     * 导航信息实体类，用于暂存页面选中的路线的信息
     */
    private class NaviRouteInfo {

        /**
         * Holds one strategy's route summary; lightCount, distance and planTime come from the
         * first DrivePath of that strategy's result.
         */
        int lightCount;   //红绿灯数量
        float distance;   //路径距离
        long planTime;    //规划时间
        boolean isSelected = false;
        /**
         * Null until onPreGetNavigationGuideListSuccessful fills it; switchStrategy copies it into
         * the adapter's list.
         */
        List<NavigationGuideModel> guideList;  //导航详情

    }
}
