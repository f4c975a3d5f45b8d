/*
 * Shows the results of a keyword place search on an AMap map beside a paged list, and hands the
 * chosen place on according to the caller's type code. A chain of callbacks drives the search. The
 * first valid location fix asks the presenter for the car's location. That reply asks for the
 * place at the user's location, and that reply asks for the first keyword page. mPoiList is shared
 * with the adapter, and the presenter returns the markers it drew, so the list, the markers and
 * their selection flags are kept in step here.
 */
package com.talsaza.yudoandroidapp.ui.navigation.poimap.poi;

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
import com.talsaza.yudoandroidapp.ui.navigation.poi.event.PoiSelectedEvent;
import com.talsaza.yudoandroidapp.ui.navigation.poimap.poi.adapter.OnPoiItemClickListener;
import com.talsaza.yudoandroidapp.ui.navigation.poimap.poi.adapter.PoiMapAdapter;
import com.talsaza.yudoandroidapp.ui.navigation.poimap.poi.adapter.PoiMapItemModel;
import com.talsaza.yudoandroidapp.ui.navigation.route.RoutePlanActivity;
import com.talsaza.yudoandroidapp.util.JudgePermissionUtil;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Receives the presenter's results and three kinds of input: list item taps, map marker taps and
 * the map's location updates.
 */
public class PoiMapActivity extends BaseActivity implements PoiMapContract.View, AMap.OnMyLocationChangeListener, OnPoiItemClickListener, AMap.OnMarkerClickListener {
    public static final String REQ_DATA_KEYWORD = "keyword";
    public static final String REQ_DATA_FROM_TYPE = "type";
    @BindView(R.id.map_view_poi_map_map)
    MapView mapViewPoiMapMap;
    @BindView(R.id.rv_poi_map_poi_list)
    RecyclerView rvPoiMapPoiList;
    @BindView(R.id.cptr_poi_map_bg)
    PtrFrameLayout cptrPoiMapBg;
    @BindView(R.id.ll_poi_map_no_result_bg)
    LinearLayout llPoiMapNoResultBg;
    @BindView(R.id.iv_poi_map_compass)
    ImageView ivPoiMapCompass;
    @BindView(R.id.et_poi_search_search_info)
    TextView etPoiSearchSearchInfo;
    @BindView(R.id.cb_poi_map_traffic_status)
    CheckBox cbPoiMapTrafficStatus;

    private PoiMapAdapter mRvAdapter;
    private PoiItem mCurrentPoi;
    /**
     * Next page to request. It starts at 1, goes up by one after each non-empty result and is
     * reset by clearMarker.
     */
    private int mCurrentPage = DEFAULT_AMAP_PAGE_NUM;
    private String mKeyword;
    /**
     * Caller's type code read from the intent, with 0 if it is absent. onClickRoutePlan branches
     * on the values 3, 5 and 7.
     */
    private int mType;
    private RecyclerAdapterWithHF mHfAdapter;
    private LatLng mCarLocation;
    private Marker mCarMarker;
    private PoiMapContract.Presenter mPresenter;
    /**
     * Backing list passed to PoiMapAdapter. Pages are appended in place so the adapter sees each
     * change after a notify call.
     */
    private List<PoiMapItemModel> mPoiList = Lists.newArrayListWithCapacity(20);
    /**
     * Markers drawn for the results. The list is replaced wholesale by onPreAddMarkerSuccessful,
     * and each marker's object is the PoiMapItemModel it stands for.
     */
    private List<Marker> mMarkerList = Lists.newArrayListWithCapacity(20);
    /**
     * Makes sure only the first usable location fix starts the car, place and keyword lookup
     * chain.
     */
    private boolean firstLocate = true;
    private LatLng mCurrentLocation;
    /**
     * Limits the location failure toast to a single attempt.
     */
    private boolean firstToast = true;
    private AMap mAmap;
    /**
     * Extra highlighted marker for a tapped list item that has no marker of its own, which happens
     * once the list holds more than 10 results. At most one exists, because it is removed before
     * another is added.
     */
    private Marker mOtherMarker;
    public static final float DEFAULT_CAMERA_SIZE = 15F;
    public static final int DEFAULT_AMAP_PAGE_NUM = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapViewPoiMapMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapViewPoiMapMap.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapViewPoiMapMap.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_poi_map;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // MapView needs its onCreate with the saved state before getMap is used.
        mapViewPoiMapMap.onCreate(savedInstanceState);
        mAmap = mapViewPoiMapMap.getMap();

        mPresenter = new PoiMapPresenter(this, mNetRepository, mAMapRepository);
        rvPoiMapPoiList.setLayoutManager(mLLManager);
        mRvAdapter = new PoiMapAdapter(mPoiList, this);
        mHfAdapter = new RecyclerAdapterWithHF(mRvAdapter);
        rvPoiMapPoiList.setAdapter(mHfAdapter);

        // Pull-to-refresh is turned off (checkCanDoRefresh returns false), so scrolling to the
        // bottom only loads more pages.
        cptrPoiMapBg.setLoadMoreEnable(true);
        NaviLoadMoreFooter loadMoreFooter = new NaviLoadMoreFooter(getString(R.string.poi_search_no_more_search_result), false, null);
        cptrPoiMapBg.setFooterView(loadMoreFooter);
        cptrPoiMapBg.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }
        });
        cptrPoiMapBg.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Requests the page held in mCurrentPage, which onPreGetPoiListSuccessful has
                // already advanced past the last loaded page.
                mPresenter.getPoiListByKeyword(mKeyword, mCurrentPage);
            }
        });

    }

    @Override
    protected void initData() {
        mKeyword = getIntent().getStringExtra(REQ_DATA_KEYWORD);
        mType = getIntent().getIntExtra(REQ_DATA_FROM_TYPE, 0);
        etPoiSearchSearchInfo.setText(mKeyword);
        // The listeners set here start the work. Results are only requested once a location update
        // arrives through onMyLocationChange.
        mAmap.setOnMyLocationChangeListener(this);
        mAmap.setOnMarkerClickListener(this);
        mAmap.getUiSettings().setZoomControlsEnabled(false);
        ivPoiMapCompass.setScaleType(ImageView.ScaleType.CENTER);
        mAmap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // Turns the compass against the map bearing so it keeps pointing north. For
                // example, a bearing of 90 gives a rotation of 270.
                ivPoiMapCompass.setRotation(360 - cameraPosition.bearing);
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

            }
        });
        showLocationMarker();
    }

    /**
     * Starts this screen with the caller's type code and the search keyword, which initData reads
     * back.
     */
    public static void startSelf(Activity activity, int fromType, String keyword) {
        Intent i = new Intent(activity, PoiMapActivity.class);
        i.putExtra(REQ_DATA_FROM_TYPE, fromType);
        i.putExtra(REQ_DATA_KEYWORD, keyword);
        activity.startActivity(i);
    }

    @OnClick({R.id.btn_poi_search_search, R.id.ll_poi_search_search_bg, R.id.iv_poi_map_exit,
            R.id.iv_poi_map_car_location, R.id.iv_poi_map_my_location, R.id.cb_poi_map_traffic_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_poi_map_exit: {
                finish();
            }
            break;
            case R.id.btn_poi_search_search: {
                // Resets paging and clears results and markers first, so the repeated search
                // starts again from page 1 rather than appending.
                clearMarker();
                mPresenter.getPoiListByKeyword(mKeyword, mCurrentPage);
            }
            break;
            case R.id.ll_poi_search_search_bg: {
                finish();
            }
            break;
            case R.id.iv_poi_map_car_location: {
                mPresenter.getCarCurrentLocation(false);
            }
            break;
            case R.id.iv_poi_map_my_location: {
                // Does nothing until a valid fix has set mCurrentLocation, because
                // moveCameraToPoint ignores null.
                moveCameraToPoint(mCurrentLocation);
            }
            break;
            case R.id.cb_poi_map_traffic_status: {
                // Called after the CheckBox has toggled, so isChecked already holds the new state.
                mAmap.setTrafficEnabled(cbPoiMapTrafficStatus.isChecked());
            }
            break;
            default: {
            }
        }
    }

    @Override
    public void onClickItem(PoiMapItemModel item) {
        // Markers are matched to the item by reference (==), not by equality, which tells whether
        // the item is drawn on the map.
        boolean isTop = false;
        for (Marker marker : mMarkerList) {
            PoiMapItemModel model = (PoiMapItemModel) marker.getObject();
            if (model == item) isTop = true;
        }
        // Any earlier extra marker is removed in both branches, so only one highlight shows at a
        // time.
        if (mOtherMarker != null && !mOtherMarker.isRemoved()) {
            mOtherMarker.remove();
        }
        if (!isTop) {
            // The item has no marker, so a separate selected marker is placed at its coordinates
            // and every drawn marker goes back to the normal icon.
            LatLonPoint tlp = item.getItem().getLatLonPoint();
            mOtherMarker = mAmap.addMarker(new MarkerOptions().position(new LatLng(tlp.getLatitude(), tlp.getLongitude())).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_poi_marker_selected)));
            mOtherMarker.setToTop();
            for (Marker marker : mMarkerList) {
                PoiMapItemModel model = (PoiMapItemModel) marker.getObject();
                model.setSelected(false);
                marker.setObject(model);
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_navigation_poi));
            }
            mAmap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(tlp.getLatitude(), tlp.getLongitude())));
        } else {
            // The item has a marker, so only that marker gets the selected icon and is raised to
            // the top. The camera moves to it, and every other marker is deselected.
            for (Marker marker : mMarkerList) {
                PoiMapItemModel model = (PoiMapItemModel) marker.getObject();
                if (model == item) {
                    model.setSelected(true);
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_poi_marker_selected));
                    mAmap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(model.getItem().getLatLonPoint().getLatitude(), model.getItem().getLatLonPoint().getLongitude())));
                    marker.setToTop();
                } else {
                    model.setSelected(false);
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_navigation_poi));
                }
                marker.setObject(model);
            }
        }
    }

    @Override
    public void onClickRoutePlan(PoiMapItemModel item) {
        // The tapped place is converted to a database model, and the caller's type decides what
        // happens to it.
        PoiDbModel poi = PoiDbModel.transToDbBean(item.getItem());
        switch (mType) {
            case 3: {
                NavigationManager.getInstance().setEndPoint(poi);
            }
            break;
            case 5: {
                NavigationManager.getInstance().setStartPoint(poi);
            }
            break;
            // Type 7 saves the place for the current user, stamped with the current time, and
            // posts it on the event bus. The screen then closes without planning a route.
            case 7: {
                poi.setNevUserId(UserManager.getInstance().getNevUserId());
                poi.setAddTime(System.currentTimeMillis());
                if (poi.exists()) {
                    poi.update();
                } else {
                    poi.save();
                }
                mBus.post(new PoiSelectedEvent(poi));
                finish();
                return;
            }
            default: {
            }
        }
        // For every type except 7, both points are read back from NavigationManager, so the
        // default case compares whatever start and end were set earlier.
        PoiDbModel startPoi = NavigationManager.getInstance().getStartPoint();
        PoiDbModel endPoi = NavigationManager.getInstance().getEndPoint();
        // Stops with a toast when NavigationManager reports the start and end as the same place,
        // and then nothing is saved.
        if (!NavigationManager.isDifferentPoi(startPoi, endPoi)) {
            ToastUtils.showShortToast(getString(R.string.navi_map_error_same_start_end));
            return;
        }
        poi.setNevUserId(UserManager.getInstance().getNevUserId());
        poi.setAddTime(System.currentTimeMillis());
        if (poi.exists()) {
            poi.update();
        } else {
            poi.save();
        }
        RoutePlanActivity.startSelf(this, startPoi, endPoi);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only result markers are handled. Taps on the car marker or the extra marker fall through
        // with no change.
        if (mMarkerList.contains(marker)) {
            if (mOtherMarker != null && !mOtherMarker.isRemoved()) {
                mOtherMarker.remove();
            }
            Marker source = mMarkerList.get(mMarkerList.indexOf(marker));
            PoiMapItemModel item = (PoiMapItemModel) source.getObject();
            item.setSelected(true);
            source.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_poi_marker_selected));
            for (Marker marker1 : mMarkerList) {
                if (marker1 != source) {
                    PoiMapItemModel model1 = (PoiMapItemModel) marker1.getObject();
                    model1.setSelected(false);
                    marker1.setObject(model1);
                    marker1.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_navigation_poi));
                }
            }
            // Selection flags on the list models are set by reference to match the tapped marker,
            // so the list highlights the same entry.
            for (PoiMapItemModel itemModel : mPoiList) {
                if (itemModel == item) {
                    itemModel.setSelected(true);
                } else {
                    itemModel.setSelected(false);
                }
            }
            mHfAdapter.notifyDataSetChanged();
            // Scrolls the list so the tapped result's row sits at the top.
            mLLManager.scrollToPositionWithOffset(mPoiList.indexOf(item), 0);
            // Returns false in both branches, which leaves the tap to the map's own marker-click
            // handling.
            return false;
        }
        return false;
    }

    @Override
    public void onPreAddMarkerSuccessful(List<Marker> markerList) {
        // Replaces the marker list with the one the presenter drew, so clearMarker and the
        // selection code work on the current markers.
        mMarkerList = markerList;
    }

    @Override
    public void onMyLocationChange(Location location) {
        // A latitude or longitude of exactly 0 is treated as a failed fix. The toast is shown only
        // on the first failure and only if location permission is held, but firstToast is cleared
        // either way.
        if (location.getLatitude() == 0 || location.getLongitude() == 0) {
            if (firstToast) {
                if (JudgePermissionUtil.hasLocationPersission(this, true)) {
                    ToastUtils.showShortToast(R.string.navi_map_error_location_fail);
                }
                firstToast = false;
            }
        } else {
            mCurrentLocation = new LatLng(location.getLatitude(), location.getLongitude());
            if (firstLocate) {
                firstLocate = false;
                moveCameraToPoint(mCurrentLocation);
                // true marks this as the start of the lookup chain, so the car location reply goes
                // on to look up the place at the user's location.
                mPresenter.getCarCurrentLocation(true);
            }
        }
    }

    @Override
    public void onPreGetCarLocationSuccessful(VehicleLocationResBean data, boolean isFirst) {
        mCarLocation = new LatLng(data.getAmapLatitude(), data.getAmapLongtitude());
        showCarMarker();
        // On the first reply the lookup chain continues. Later replies come from the car button
        // and only move the camera to the car.
        if (isFirst) {
            LoggerUtil.log("第一次车的位置回调成功，继续查询poi");
            mPresenter.getMylocationPoiItem(mCurrentLocation);
        } else {
            LoggerUtil.log("车的位置回调成功，移动镜头到车的位置");
            moveCameraToPoint(mCarLocation);
        }
    }

    @Override
    public void onPreGetMyLocationPoiSuccessful(PoiItem item) {
        mCurrentPoi = item;
        // The adapter gets the place at the user's location before the first keyword page is
        // requested.
        mRvAdapter.setCurrentPoi(mCurrentPoi);
        mPresenter.getPoiListByKeyword(mKeyword, mCurrentPage);
    }

    @Override
    public void onPreGetPoiListSuccessful(List<PoiMapItemModel> poiList) {
        int size = poiList.size();
        // The no-result view replaces the list only when the first page comes back empty. An empty
        // later page just ends load-more.
        if (mCurrentPage == DEFAULT_AMAP_PAGE_NUM && size == 0) {
            llPoiMapNoResultBg.setVisibility(View.VISIBLE);
            cptrPoiMapBg.setVisibility(View.INVISIBLE);
        } else {
            // A page with fewer than 10 results is taken as the last one. For example, 10 results
            // keep load-more on, while 7 turn it off.
            if (poiList.size() < 10) {
                cptrPoiMapBg.loadMoreComplete(false);
            } else {
                cptrPoiMapBg.loadMoreComplete(true);
            }
            mCurrentPage++;
            mPoiList.addAll(poiList);
            mHfAdapter.notifyDataSetChanged();
            // Markers are drawn only while the total number of results is 10 or fewer. With 10 on
            // page 1 and 7 on page 2, only page 1 gets markers.
            if (mPoiList.size() <= 10) {
                mPresenter.showPoiMarker(mAmap, poiList);
            }
        }
    }

    /**
     * Turns on the map's own location dot with its custom icon and colours. Enabling it is what
     * starts the onMyLocationChange callbacks.
     */
    private void showLocationMarker() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(1000);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_navigation_my_point));
        myLocationStyle.myLocationType(5);
        myLocationStyle.radiusFillColor(getColorResource(R.color.blue_10_4287ff));
        myLocationStyle.strokeColor(Color.parseColor("#c5d6e6"));
        mAmap.setMyLocationStyle(myLocationStyle);
        mAmap.setMyLocationEnabled(true);
    }

    private void showCarMarker() {
        // A new car marker is added if none exists or if the current one is hidden. Otherwise the
        // existing marker is moved.
        if (mCarMarker == null || !mCarMarker.isVisible()) {
            mCarMarker = mAmap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_navigation_car))
                    .position(new LatLng(mCarLocation.latitude, mCarLocation.longitude)));
        } else {
            mCarMarker.setPosition(new LatLng(mCarLocation.latitude, mCarLocation.longitude));
        }
    }

    /**
     * Resets bearing and tilt to 0 before centring at zoom 15, so the view is flat and north-up. A
     * null target is ignored.
     */
    private void moveCameraToPoint(LatLng target) {
        if (target != null) {
            mAmap.moveCamera(CameraUpdateFactory.changeBearing(0F));
            mAmap.moveCamera(CameraUpdateFactory.changeTilt(0F));
            mAmap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, DEFAULT_CAMERA_SIZE));
        }
    }

    private void clearMarker() {
        // Puts paging back at page 1 so the next request starts a new search.
        mCurrentPage = DEFAULT_AMAP_PAGE_NUM;
        mPoiList.clear();
        mHfAdapter.notifyDataSetChanged();
        for (Marker marker : mMarkerList) {
            marker.remove();
        }
        // Also removes the extra highlight marker, if present, since it does not belong to
        // mMarkerList.
        if (mOtherMarker != null && !mOtherMarker.isRemoved()) mOtherMarker.remove();
        mMarkerList.clear();
    }

}
