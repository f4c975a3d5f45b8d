/*
 * Shows a full-screen AMap map with the user's position and a bottom panel for one destination,
 * either a charging station or a general POI. startSelf packs the current point, the destination
 * and its type into the Intent. initView reads them back, picks the matching panel and turns on
 * the location layer, whose fixes arrive in onMyLocationChange and update the shared mStartPoint.
 * The activity forwards its lifecycle to the MapView, and the go button on either panel opens
 * NavigationActivity.
 */
package com.talsaza.yudoandroidapp.ui.navigation.singlemap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.data.db.table.PoiDbModel;
import com.talsaza.yudoandroidapp.ui.navigation.entrance.model.NaviPlanResult;
import com.talsaza.yudoandroidapp.ui.navigation.entrance.overlay.NaviMapRouteOverlay;
import com.talsaza.yudoandroidapp.ui.navigation.navi.NavigationActivity;

/**
 * 类的介绍：单独的地图页面，包括充电站和POI
 */
public class SingleMapActivity extends BaseActivity implements SingleMapContract.View, AMap.OnMyLocationChangeListener {

    /**
     * startSelf writes these keys and initView reads them, so the two must stay in step.
     */
    public static final String INTENT_DATA_START_POINT = "start_point"; //Intent传递参数——当前位置点
    public static final String INTENT_DATA_END_POI_POINT = "end_point"; //Intent传递参数——终点位置
    public static final String INTENT_DATA_END_POI_TYPE = "poi_type";  //Intent传递参数——终点位置类型
    /**
     * 终点位置类型
     */
    public static final int POI_TYPE_CHARGE = 1;
    /**
     * initView only tests for POI_TYPE_CHARGE, which is also the default when the extra is
     * missing; POI_TYPE_POI and any other value show the POI panel.
     */
    public static final int POI_TYPE_POI = 2;

    @BindView(R.id.map_view_single_map)
    MapView mapViewSingleMap;
    @BindView(R.id.iv_charge) //充电图标
            ImageView ivCharge;
    @BindView(R.id.rl_item_navi_map_charge_list_item_bg) //充电页面
            RelativeLayout rlItemNaviMapChargeListItemBg;
    @BindView(R.id.btn_item_navi_map_charge_go) //充电——请线路
            Button btnItemNaviMapChargeGo;
    @BindView(R.id.rl_item_navi_map_poi_list_item_bg) //POI页面
            RelativeLayout rlItemNaviMapPoiListItemBg;
    @BindView(R.id.btn_item_navi_map_go) //POI——请线路
            Button btnItemNaviMapGo;
    @BindView(R.id.tv_item_navi_map_charge_name)
    TextView tvItemNaviMapChargeName;
    @BindView(R.id.tv_item_navi_map_poi_address)
    TextView tvItemNaviMapPoiAddress;
    @BindView(R.id.tv_item_navi_map_poi_name)
    TextView tvItemNaviMapPoiName;

    private SingleMapContract.Presenter mPresenter;

    private AMap mAMap; //高德地图
    /**
     * Starts as the point from the Intent, which may be null, and is replaced by each location
     * fix; the locate button centres on it.
     */
    private LatLng mStartPoint; //当前位置
    private PoiDbModel mEndPoint; //终点位置
    private NaviMapRouteOverlay mapRouteOverlay;
    private int mPoiType; //终点位置类型

    /**
     * Lets only the first fix move the camera, so later fixes do not pull the view away from where
     * the user has panned.
     */
    private boolean isFirstLocation = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_map;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The MapView must receive onCreate with the saved state before getMap is used, and it
        // needs the matching onResume, onPause and onDestroy calls below.
        mapViewSingleMap.onCreate(savedInstanceState);
        mAMap = mapViewSingleMap.getMap();

        mStartPoint = getIntent().getParcelableExtra(INTENT_DATA_START_POINT);
        // The destination must be present, because its title is read below without a null check.
        mEndPoint = (PoiDbModel) getIntent().getSerializableExtra(INTENT_DATA_END_POI_POINT);
        mPoiType = getIntent().getIntExtra(INTENT_DATA_END_POI_TYPE, POI_TYPE_CHARGE);

        mPresenter = new SingleMapPresenter(this, mAMapRepository);

        if (mPoiType == POI_TYPE_CHARGE) { //显示充电页面
            rlItemNaviMapChargeListItemBg.setVisibility(View.VISIBLE);
            rlItemNaviMapPoiListItemBg.setVisibility(View.INVISIBLE);
            tvItemNaviMapChargeName.setText(mEndPoint.getTitle());
        } else {  //显示POI页面
            rlItemNaviMapChargeListItemBg.setVisibility(View.INVISIBLE);
            rlItemNaviMapPoiListItemBg.setVisibility(View.VISIBLE);
            tvItemNaviMapPoiName.setText(mEndPoint.getTitle());
            tvItemNaviMapPoiAddress.setText(mEndPoint.getSnippet());
        }

        // The location style is set before the listener is registered, and fixes then arrive in
        // onMyLocationChange.
        showLocationMarker();
        mAMap.setOnMyLocationChangeListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean needTransNavagationBar() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapViewSingleMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapViewSingleMap.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is torn down before the base class runs its own destroy work.
        mapViewSingleMap.onDestroy();
        super.onDestroy();
    }

    @OnClick({R.id.iv_single_navi_map_exit, R.id.iv_single_navi_map_locate,
            R.id.iv_single_navi_map_north, R.id.iv_single_navi_map_2d3d,
            R.id.btn_item_navi_map_charge_go, R.id.btn_item_navi_map_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_single_navi_map_exit:
                finish();
                break;
            case R.id.iv_single_navi_map_locate:
                // No point exists until the Intent supplies one or a fix arrives; zoom 15 matches
                // the camera move made on the first fix.
                if (mStartPoint != null) {
                    mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mStartPoint, 15));
                }
                break;
            case R.id.iv_single_navi_map_north: //恢复指向正北
                // Bearing 0 rotates the map back to north up.
                mAMap.moveCamera(CameraUpdateFactory.changeBearing(0));
                break;
            case R.id.iv_single_navi_map_2d3d:  //俯视图
                mAMap.moveCamera(CameraUpdateFactory.changeTilt(0));
                break;
            case R.id.btn_item_navi_map_charge_go: //开始
            // The go buttons on the charge panel and the POI panel both open the same
            // NavigationActivity.
            case R.id.btn_item_navi_map_go:
                NavigationActivity.startSelf(SingleMapActivity.this);
                break;
            default:
                break;
        }
    }

    /**
     * 显示单独地图页面
     *
     * @param activity      活动
     * @param currentPoint  当前位置点
     * @param poiLocation   终点位置
     * @param poiType       显示来源：充电站、POI
     */
    public static void startSelf(Activity activity, LatLng currentPoint, PoiDbModel poiLocation, int poiType) {
        // LatLng travels as a Parcelable and PoiDbModel as a Serializable, which matches
        // getParcelableExtra and getSerializableExtra in initView.
        Intent intent = new Intent(activity, SingleMapActivity.class);
        intent.putExtra(INTENT_DATA_START_POINT, currentPoint);
        intent.putExtra(INTENT_DATA_END_POI_POINT, poiLocation);
        intent.putExtra(INTENT_DATA_END_POI_TYPE, poiType);
        activity.startActivity(intent);
    }

    @Override
    public void onMyLocationChange(Location location) {
        // Each fix overwrites mStartPoint, so the locate button centres on the latest known
        // position.
        mStartPoint = new LatLng(location.getLatitude(), location.getLongitude());
        if (isFirstLocation) {
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mStartPoint, 15));
            isFirstLocation = false;
        }
    }

    public void showLocationMarker() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.interval(1000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_navigation_car));// 设置小蓝点的图标
        myLocationStyle.myLocationType(5);
        // The accuracy circle takes its fill colour from a colour resource and its border from a
        // fixed hex value.
        myLocationStyle.radiusFillColor(getColorResource(R.color.blue_10_4287ff));
        myLocationStyle.strokeColor(Color.parseColor("#c5d6e6"));
        mAMap.setMyLocationStyle(myLocationStyle);
        // Fixes only reach onMyLocationChange after this call.
        mAMap.setMyLocationEnabled(true);//设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
    }

    @Override
    public void onPreNaviPlanRouteSuccessful(NaviPlanResult data) {
        // Clears any route overlay already on the map when a route plan result arrives.
        if (mapRouteOverlay != null) {
            mapRouteOverlay.removeFromMap();
        }
    }
}
